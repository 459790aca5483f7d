/*
 * Merges the mappings held in a container into a result store, with an optional threshold
 * argument.
 */
package de.taldadex.ml.interfaces.mapping;

public interface IMappingCombination {
	
	void combine(final IMappingContainer container, final IMappingStore resultStore) throws MappingStoreException;
	void combine(final IMappingContainer container, final IMappingStore resultStore, final double threshold) throws MappingStoreException;
}
