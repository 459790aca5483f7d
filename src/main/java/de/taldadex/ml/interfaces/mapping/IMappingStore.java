/*
 * Receives mapping entries, either as a left/right pair with a similarity, as a ready entry, or
 * all at once from a provider. Every write and the open/close calls may throw
 * MappingStoreException.
 */
package de.taldadex.ml.interfaces.mapping;

import de.taldadex.ml.interfaces.oi.IObjectInstance;

public interface IMappingStore {
	
	void add(final IObjectInstance left, final IObjectInstance right, final ISimilarity sim) throws MappingStoreException;
	
	void add(final IMappingEntry entry) throws MappingStoreException;
	
	void addAll(final IMappingProvider source) throws MappingStoreException;


	void openStore() throws MappingStoreException;
	
	void closeStore() throws MappingStoreException;
}
