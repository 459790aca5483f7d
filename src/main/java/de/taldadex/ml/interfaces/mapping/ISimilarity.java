/*
 * A similarity score read as a double, comparable and serializable.
 */
package de.taldadex.ml.interfaces.mapping;

import java.io.Serializable;

public interface ISimilarity extends Comparable<ISimilarity>, Serializable {
	double getSim();
}
