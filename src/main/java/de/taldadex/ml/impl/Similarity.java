/*
 * Wraps one double as a similarity that prints and compares as that number.
 */
package de.taldadex.ml.impl;

import de.taldadex.ml.interfaces.mapping.ISimilarity;

/**
 * A plain similarity value; similarities order by their value.
 */
public class Similarity implements ISimilarity {

	private static final long serialVersionUID = 1L;

	protected final double sim;

	public Similarity(final double sim) {
		this.sim = sim;
	}

	@Override
	public double getSim() {
		return this.sim;
	}

	@Override
	public int compareTo(final ISimilarity other) {
		// Double.compare sorts NaN above every number and -0.0 below 0.0.
		return Double.compare(this.sim, other.getSim());
	}

	@Override
	public String toString() {
		return String.valueOf(this.sim);
	}
}
