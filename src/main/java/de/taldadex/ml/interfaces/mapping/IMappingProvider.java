/*
 * A readable set of mapping entries between a left and a right object instance provider. Entries
 * can be iterated in full or for one left instance, and looked up by an example entry.
 */
package de.taldadex.ml.interfaces.mapping;

import de.taldadex.ml.interfaces.matcher.ISimFunction;
import de.taldadex.ml.interfaces.oi.EOIProviderCapabilityHint;
import de.taldadex.ml.interfaces.oi.IObjectInstance;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import java.util.Iterator;
import java.util.Set;

public interface IMappingProvider extends Iterable<IMappingEntry> {

	IObjectInstanceProvider getLeftOip();
	IObjectInstanceProvider getRightOip();

	Iterator<IMappingEntry> iterator();
	Iterator<IMappingEntry> valueIterator(final IObjectInstance left);

	ISimilarity getSimilarity(final IMappingEntry search);
	IMappingEntry getMappingEntry(final IMappingEntry search);

	/**
	 * Set operations take a second provider and write their result into the given store. Intersect
	 * and union combine similarities with an ISimFunction, while diff takes none.
	 */
	void intersect(final IMappingProvider map2, final ISimFunction calc, final IMappingStore newMapping) throws MappingStoreException;

	void diff(final IMappingProvider map2, final IMappingStore newMapping) throws MappingStoreException;
	
	void union(final IMappingProvider map2, final ISimFunction calc, final IMappingStore newMapping) throws MappingStoreException;

	int getSize();
	
	/**
	 * Opening and closing can both fail with MappingProviderException.
	 */
	void openProvider() throws MappingProviderException;
	void closeProvider() throws MappingProviderException;
	
	String getUID();
	
	boolean hasCapability(EOIProviderCapabilityHint capabilityHint);
	Set<EOIProviderCapabilityHint> getCapabilities();
}
