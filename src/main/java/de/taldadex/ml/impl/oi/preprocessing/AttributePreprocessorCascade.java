/*
 * Chains several attribute converters into one. The value read from attr is fed through each
 * stage's processValue in array order, and only the final result is written to targetAttr. The
 * stages' own backing providers and attribute names are never consulted, so stages built with a
 * null provider work here.
 */
package de.taldadex.ml.impl.oi.preprocessing;

import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

public class AttributePreprocessorCascade extends
		AbstractAttributePreprocessingObjectInstanceProvider {

	protected final AbstractAttributePreprocessingObjectInstanceProvider[] cascade;

	public AttributePreprocessorCascade(IObjectInstanceProvider oip,
			AbstractAttributePreprocessingObjectInstanceProvider... cascade) {
		super(oip);
		this.cascade = cascade;
	}

	public AttributePreprocessorCascade(IObjectInstanceProvider oip,
			String attr, String targetAttr,
			AbstractAttributePreprocessingObjectInstanceProvider... cascade) {
		super(oip, attr, targetAttr);
		this.cascade = cascade;
	}

	@Override
	protected Object processValue(Object value) {
		// The array must hold at least one stage, since cascade[0] is read without a length check.
		// For stages [NullStringToEmpty, ToLowerCase], a null value becomes "" and stays "", while
		// "AbC" passes the first stage unchanged and becomes "abc".
		int len = cascade.length;

		// first conversion
		AbstractAttributePreprocessingObjectInstanceProvider pp = cascade[0];
		Object processed = pp.processValue(value);

		// cascade
		for (int i = 1; i < len; i++) {
			pp = cascade[i];
			processed = pp.processValue(processed);
		}

		return processed;
	}

}
