/*
 * Fills ReplacePreprocessor's pattern list from a second provider. Each dictionary instance
 * contributes its wordAttr value as the regular expression and its replAttr value as the
 * replacement. The list starts empty, so until load runs, values are only trimmed and blank ones
 * nulled.
 */
package de.taldadex.ml.impl.oi.preprocessing;

import de.taldadex.ml.interfaces.oi.IObjectInstance;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;
import de.taldadex.ml.interfaces.oi.ObjectInstanceProviderException;

public class OipReplacePreprocessor extends ReplacePreprocessor {

	protected final String wordAttr;
	protected final String replAttr;
	protected final IObjectInstanceProvider dict;

	public OipReplacePreprocessor(IObjectInstanceProvider oip, String attr,
			String targetAttr, IObjectInstanceProvider dict, String wordAttr,
			String replAttr) {
		super(oip, attr, targetAttr);
		this.dict = dict;
		this.wordAttr = wordAttr;
		this.replAttr = replAttr;
	}

	/**
	 * Reloads the replacement list from the dictionary provider.
	 */
	public OipReplacePreprocessor load()
			throws ObjectInstanceProviderException {
		// Clearing first makes repeated loads replace the list rather than append to it. The
		// dictionary is closed in finally even if iteration throws, which leaves the pairs read so
		// far in place. Returning this allows construction and loading in one expression.
		replacements.clear();
		dict.open();
		try {
			for (IObjectInstance o : dict) {
				replacements.add(new String[] { o.getStringValue(wordAttr),
						o.getStringValue(replAttr) });
			}
		} finally {
			dict.close();
		}
		return this;
	}

}
