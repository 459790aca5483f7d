/*
 * One correspondence between a left and a right instance with its similarity; compareTo is
 * declared directly.
 */
package de.taldadex.ml.interfaces.mapping;

import de.taldadex.ml.interfaces.oi.IObjectInstance;

public interface IMappingEntry {
	IObjectInstance getLeft();
	IObjectInstance getRight();

	ISimilarity getSimilarity();

	int compareTo(IMappingEntry mappingEntry);

}
