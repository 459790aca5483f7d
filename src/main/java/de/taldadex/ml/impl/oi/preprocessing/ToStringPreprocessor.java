/*
 * Converts any attribute value to its toString() form and records String as the class of
 * "programDataValues." + targetAttr in the backing provider's metadata, or logs a warning when
 * there is none. A null value throws NullPointerException, so in a cascade a
 * NullStringToEmptyStringPreprocessor placed first turns null into "".
 */
package de.taldadex.ml.impl.oi.preprocessing;

import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import org.apache.log4j.Logger;

public class ToStringPreprocessor extends
		AbstractAttributePreprocessingObjectInstanceProvider {

	protected static final Logger log = Logger
			.getLogger(ToStringPreprocessor.class);

	public ToStringPreprocessor(IObjectInstanceProvider oip, String attr,
			String targetAttr) {
		super(oip, attr, targetAttr);
		if (oip.getMetaData() == null)
			log.warn("OIP has no metadata! " + oip.getObjectInstanceProviderUID());
		else
			oip.getMetaData().putClassForProgramDataValue(
					"programDataValues." + targetAttr, String.class);
	}

	@Override
	protected Object processValue(Object value) {
		return value.toString();
	}

}
