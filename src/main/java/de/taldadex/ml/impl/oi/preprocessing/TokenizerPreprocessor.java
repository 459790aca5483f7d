/*
 * Lowercases each attribute value and splits it with the supplied IStringTokenizer, returning the
 * tokens as a String array.
 */
package de.taldadex.ml.impl.oi.preprocessing;

import de.taldadex.ml.impl.util.tokenizer.IStringTokenizer;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

/**
 * 
 * Sample class on how to implement an {@link IObjectInstanceProvider} which 
 * preprocesses some information before reporting them as an OI.
 * 
 */
public class TokenizerPreprocessor extends AbstractAttributePreprocessingObjectInstanceProvider {

	final IStringTokenizer tokenizer; 
	/**
	 * Shared zero-length result for null values, so callers get an empty array rather than null.
	 */
	static final String [] EMPTY = new String[0];
	
	
	public TokenizerPreprocessor(IStringTokenizer tokenizer) {
		super(null);
		this.tokenizer = tokenizer;
	}
	
	public TokenizerPreprocessor(IObjectInstanceProvider oip, IStringTokenizer tokenizer) {
		super(oip);
		this.tokenizer = tokenizer;
	}
	
	public TokenizerPreprocessor(IObjectInstanceProvider oip, String attr, String targetAttr,IStringTokenizer tokenizer) {
		super(oip, attr, targetAttr);
		this.tokenizer = tokenizer;
	}

	@Override
	protected Object processValue(Object value) {
		if (value == null) {
			return EMPTY;
		}
		String sv = value.toString().toLowerCase();
		// The one tokenizer is reused for every value, so it must be reset to the new text before
		// toArray.
		tokenizer.reset(sv);
		return tokenizer.toArray();
	}

}
