/*
 * Collects mappings from several sources, keyed either by a matcher configuration or by a name.
 * Its contents are exposed as container entries, each pairing a left and a right object instance,
 * through iteration and a key set. It can also be cleared, and it gives access to both object
 * instance providers.
 */
package de.taldadex.ml.interfaces.mapping;

import de.taldadex.ml.interfaces.matcher.IMatcherConfiguration;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import java.util.Iterator;
import java.util.Set;

public interface IMappingContainer extends Iterable<IMappingContainerEntry> {
	
	void addMapping(final IMatcherConfiguration configuration, final IMappingProvider mapping);
	void addMapping(String name, IMappingProvider mapping);
	
	void removeMappingEntry(final IMappingEntry entry);
	void addMappingContainerEntry(final IMappingContainerEntry entry);
	
	Set<String> getKeySet();
	
	Iterator<IMappingContainerEntry> iterator();
	
	void clear();
	
	IObjectInstanceProvider getLeftOip();
	IObjectInstanceProvider getRightOip();
}
