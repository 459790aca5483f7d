/*
 * Pairs a left and a right object instance with a map of similarities keyed by string.
 */
package de.taldadex.ml.interfaces.mapping;

import de.taldadex.ml.interfaces.oi.IObjectInstance;

import java.io.Serializable;
import java.util.Map;

public interface IMappingContainerEntry extends Serializable {

	IObjectInstance getLeft();
	IObjectInstance getRight();

	Map<String, ISimilarity> getSimilarityMap();
}
