/*
 * Converts an attribute to Double and records Double as the target's class in the backing
 * provider's metadata. Double values pass through, and Strings are parsed with Double.valueOf,
 * which ignores surrounding whitespace and throws NumberFormatException on other text. Every other
 * type, null included, becomes null.
 */
package de.taldadex.ml.impl.oi.preprocessing;

import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import org.apache.log4j.Logger;

public class ToDoublePreprocessor extends
		AbstractAttributePreprocessingObjectInstanceProvider {

	protected static final Logger log = Logger
			.getLogger(ToStringPreprocessor.class);

	public ToDoublePreprocessor(IObjectInstanceProvider oip, String attr,
			String targetAttr) {
		super(oip, attr, targetAttr);
		if (oip.getMetaData() == null)
			log.warn("OIP has no metadata! " + oip.getObjectInstanceProviderUID());
		else
			oip.getMetaData().putClassForProgramDataValue(
					"programDataValues." + targetAttr, Double.class);
	}

	@Override
	protected Object processValue(Object value) {
		if(value instanceof Double)
			return value;
		if(value instanceof String)
			return Double.valueOf(value.toString());
		else return null;
	}

}
