/*
 * Replaces a null attribute value with the empty string and passes every other value through
 * unchanged, including non-String ones.
 */
package de.taldadex.ml.impl.oi.preprocessing;

import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

public class NullStringToEmptyStringPreprocessor extends
		AbstractAttributePreprocessingObjectInstanceProvider {

	protected static final String EMPTY = "";

	public NullStringToEmptyStringPreprocessor(IObjectInstanceProvider oip,
			String attr, String targetAttr) {
		super(oip, attr, targetAttr);
	}

	/**
	 * Takes no backing provider, for use as a stage whose processValue is called directly, as in a
	 * cascade.
	 */
	public NullStringToEmptyStringPreprocessor() {
		super(null);
	}

	@Override
	protected Object processValue(Object value) {
		if (value == null)
			return EMPTY;
		else
			return value;
	}

}
