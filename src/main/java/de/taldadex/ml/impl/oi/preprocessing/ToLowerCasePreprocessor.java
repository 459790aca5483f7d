/*
 * Lower-cases a String attribute value in the default locale, leaving null as null. The
 * no-argument constructor serves cascade stages.
 */
package de.taldadex.ml.impl.oi.preprocessing;

import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

public class ToLowerCasePreprocessor extends
		AbstractAttributePreprocessingObjectInstanceProvider {

	public ToLowerCasePreprocessor(IObjectInstanceProvider oip, String attr,
			String targetAttr) {
		super(oip, attr, targetAttr);
	}

	public ToLowerCasePreprocessor() {
		super(null);
	}

	@Override
	protected Object processValue(Object value) {
		if (value != null) {
			// The cast means a non-String value throws ClassCastException.
			String s = (String) value;
			s = s.toLowerCase();
			return s;
		} else
			return null;
	}

}
