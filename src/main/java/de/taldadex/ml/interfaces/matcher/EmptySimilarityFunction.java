/*
 * A similarity function that ignores its inputs and always returns one shared similarity of 0.0.
 * Its single instance is exposed through getInstance.
 */
package de.taldadex.ml.interfaces.matcher;

import de.taldadex.ml.impl.Similarity;
import de.taldadex.ml.interfaces.mapping.ISimilarity;

public class EmptySimilarityFunction implements ISimFunction {

	/**
	 * Protected, so subclasses can return the same zero object.
	 */
	protected final static ISimilarity ZERO = new Similarity(0.0);
	private final static EmptySimilarityFunction EMPTY  = new EmptySimilarityFunction();

	public static ISimFunction getInstance() {
		return EMPTY;
	}
	
	@Override
	public ISimilarity calc(final ISimilarity ... sims) {
		return ZERO;
	}

}
