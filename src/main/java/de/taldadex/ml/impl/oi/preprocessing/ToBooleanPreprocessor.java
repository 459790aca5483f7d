/*
 * Converts an attribute to Boolean under an optional rule, and registers Boolean as the class of
 * the target program-data value in the backing provider's metadata. Boolean values pass through
 * unchanged whatever the rule.
 */
package de.taldadex.ml.impl.oi.preprocessing;

import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import org.apache.log4j.Logger;

public class ToBooleanPreprocessor extends
		AbstractAttributePreprocessingObjectInstanceProvider {

	public enum TO_BOOLEAN_RULE {
		NONEMPTY, KEYWORDS, JAVA
	};

	/**
	 * Stays null when built with the three-argument constructor, which selects the Boolean.valueOf
	 * path below.
	 */
	TO_BOOLEAN_RULE rule;

	protected static final Logger log = Logger
			.getLogger(ToStringPreprocessor.class);

	public ToBooleanPreprocessor(IObjectInstanceProvider oip, String attr,
			String targetAttr) {
		super(oip, attr, targetAttr);
		if (oip.getMetaData() == null)
			log.warn("OIP has no metadata! " + oip.getObjectInstanceProviderUID());
		else
			oip.getMetaData().putClassForProgramDataValue(
					"programDataValues." + targetAttr, Boolean.class);
	}

	public ToBooleanPreprocessor(IObjectInstanceProvider oip, String attr,
			String targetAttr, TO_BOOLEAN_RULE rule) {
		super(oip, attr, targetAttr);
		this.rule = rule;
		if (oip.getMetaData() == null)
			log.warn("OIP has no metadata! " + oip.getObjectInstanceProviderUID());
		else
			oip.getMetaData().putClassForProgramDataValue(
					"programDataValues." + targetAttr, Boolean.class);
	}

	@Override
	protected Object processValue(Object value) {
		if (value instanceof Boolean)
			return value;

		// Boolean.valueOf(String) is true only for "true" in any letter case, so "TRUE" gives true
		// while "yes" or "1" give false; this path never yields null.
		if (rule == null) { // use Boolean.parseBoolean()
			return Boolean.valueOf(value.toString());
		}

		switch (rule) {
		case NONEMPTY:
			// Any non-empty string form gives TRUE, but an empty or null value gives null rather
			// than FALSE.
			if (value != null && !value.toString().equals(""))
				return Boolean.TRUE;
			return null;
		case KEYWORDS:
			return null;
		case JAVA:
			// A non-String value fails the cast; the ClassCastException is logged and null is
			// returned.
			if (value != null) {
				try {
					return Boolean.valueOf((String) value);
				} catch (Exception e) {
					log.warn(e, e);
				}
			}
			return null;
		default:
			return null;
		}
	}

}
