/*
 * Combines any number of similarities into one similarity.
 */
package de.taldadex.ml.interfaces.matcher;

import de.taldadex.ml.interfaces.mapping.ISimilarity;

public interface ISimFunction {
	
	ISimilarity calc(final ISimilarity ... sims);
}
