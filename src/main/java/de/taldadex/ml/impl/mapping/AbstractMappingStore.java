/*
 * Lets every store fill itself from any provider through its own add.
 */
package de.taldadex.ml.impl.mapping;

import de.taldadex.ml.interfaces.mapping.IMappingEntry;
import de.taldadex.ml.interfaces.mapping.IMappingProvider;
import de.taldadex.ml.interfaces.mapping.IMappingStore;
import de.taldadex.ml.interfaces.mapping.MappingStoreException;

/**
 * Base for mapping stores: addAll adds each entry of the source.
 */
public abstract class AbstractMappingStore implements IMappingStore {

	@Override
	public void addAll(final IMappingProvider source) throws MappingStoreException {
		for (final IMappingEntry me : source) {
			// Each entry goes through add, so a subclass's rules for duplicates or counting apply
			// one entry at a time.
			this.add(me);
		}
	}
}
