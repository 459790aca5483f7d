/*
 * Fills the replacement map inherited from WordReplacer from a second provider. Each entry is
 * keyed by a dictionary instance's wordAttr value and holds its replAttr value; how the map is
 * applied to attribute values is left to WordReplacer.
 */
package de.taldadex.ml.impl.oi.preprocessing;

import de.taldadex.ml.interfaces.oi.IObjectInstance;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;
import de.taldadex.ml.interfaces.oi.ObjectInstanceProviderException;

import org.apache.log4j.Logger;

public class OipWordReplacer extends WordReplacer {

	protected static final Logger log = Logger.getLogger(OipWordReplacer.class);

	protected final String wordAttr;
	protected final String replAttr;
	protected final IObjectInstanceProvider dict;

	public OipWordReplacer(IObjectInstanceProvider oip, String sourceAttr,
			String targetAttr, IObjectInstanceProvider dict, String wordAttr,
			String replAttr) {
		super(oip, sourceAttr, targetAttr);
		this.dict = dict;
		this.wordAttr = wordAttr;
		this.replAttr = replAttr;
	}

	/**
	 * Reloads the replacement map from the dictionary provider.
	 */
	public OipWordReplacer load() throws ObjectInstanceProviderException {
		// Clearing first makes load repeatable. The dictionary is closed in finally even when
		// reading fails, leaving any entries already put. Returns this so the call can follow the
		// constructor directly.
		replacementMap.clear();
		dict.open();
		try {
			for (IObjectInstance o : dict) {
				replacementMap.put(o.getStringValue(wordAttr),
						o.getStringValue(replAttr));
			}
		} finally {
			dict.close();
		}

		return this;
	}

}
