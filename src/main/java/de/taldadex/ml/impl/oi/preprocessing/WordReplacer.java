package de.taldadex.ml.impl.oi.preprocessing;

import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * This class wraps an {@link IObjectInstanceProvider} and changes the specified source attribute intelligently:
 * A mapping table contains synonyms/word variants to replace by one of the terms of the variant group. All
 * words in the source attribute are compared against the mapping table and a new value for the target attribute
 * is generated.
 * 
 **/
public class WordReplacer extends AbstractAttributePreprocessingObjectInstanceProvider {

	/**
	 * The map stores for each word to replace a term of which is to be used instead of the given word.
	 * So, the keys of this map contain all possible terms to replace, while the values are the desired terms to use instead.
	 */
	protected final Map<String, String> replacementMap;



	public WordReplacer(IObjectInstanceProvider oip, Map<String, String> replacementMap,	String sourceAttr, String targetAttr) {
		super(oip, sourceAttr, targetAttr);
		this.replacementMap = replacementMap;
	}

	/**
	 * Starts with an empty map for subclasses to fill.
	 */
	protected WordReplacer(IObjectInstanceProvider oip, String sourceAttr, String targetAttr) {
		super(oip, sourceAttr, targetAttr);
		this.replacementMap = new HashMap<String, String>();
	}



	@Override
	protected Object processValue(Object ov) {
		//setup
		String value = ov.toString();
		// A sorted set, so repeated words collapse to one and the output is in alphabetical order,
		// not input order. Example: "b a b" gives "a b".
		TreeSet<String> tokens = new TreeSet<String>();
		// Space, period, comma, question mark, exclamation mark and tab only separate words and
		// never appear in the result.
		StringTokenizer st = new StringTokenizer(value, " .,?!\t");
		while (st.hasMoreTokens()) tokens.add(st.nextToken().toLowerCase());
		TreeSet<String> resultTokens =  new TreeSet<String>();
		
		// work
		for (String word : tokens) {
			word = word.toLowerCase();
			// Lookups use the lowercased word, so map keys must be lowercase to match.
			String replacement = replacementMap.get(word);
			if (replacement == null) {
				resultTokens.add(word);
			} else {
				// Replacements also go into the set, so two variants mapped to the same term
				// appear once.
				resultTokens.add(replacement);
			}
		}
		// An input with no words yields an empty string.
		return StringUtils.join(resultTokens, ' ');
	}


}
