/*
 * Converts an attribute to Float and records Float as the target's class in the backing provider's
 * metadata. Float values pass through, and Strings are parsed with Float.valueOf, which throws
 * NumberFormatException on non-numeric text. Every other type, null included, becomes null.
 */
package de.taldadex.ml.impl.oi.preprocessing;

import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import org.apache.log4j.Logger;

public class ToFloatPreprocessor extends
		AbstractAttributePreprocessingObjectInstanceProvider {

	protected static final Logger log = Logger
			.getLogger(ToStringPreprocessor.class);

	public ToFloatPreprocessor(IObjectInstanceProvider oip, String attr,
			String targetAttr) {
		super(oip, attr, targetAttr);
		if (oip.getMetaData() == null)
			log.warn("OIP has no metadata! " + oip.getObjectInstanceProviderUID());
		else
			oip.getMetaData().putClassForProgramDataValue(
					"programDataValues." + targetAttr, Float.class);
	}

	@Override
	protected Object processValue(Object value) {
		if(value instanceof Float)
			return value;
		// Only String input is parsed, so a Double such as 1.5 yields null, not 1.5f.
		if(value instanceof String)
			return Float.valueOf(value.toString());
		else return null;
	}

}
