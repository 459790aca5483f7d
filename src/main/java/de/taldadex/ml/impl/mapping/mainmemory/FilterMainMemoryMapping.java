/*
 * Builds an in-memory mapping from another provider, keeping only entries whose left and right ids
 * both resolve in the given providers.
 */
package de.taldadex.ml.impl.mapping.mainmemory;

import de.taldadex.ml.interfaces.mapping.IMappingEntry;
import de.taldadex.ml.interfaces.mapping.IMappingProvider;
import de.taldadex.ml.interfaces.mapping.MappingStoreException;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

/**
 * Filters correspondences for given setting of OIProviders
 */
public class FilterMainMemoryMapping extends MainMemoryMapping {

	/**
	 * An entry is skipped when either getInstance lookup returns null. The kept ones go through
	 * MainMemoryMapping.add, so equal entries collapse to one.
	 */
	public FilterMainMemoryMapping(final IObjectInstanceProvider oipLeft,
			final IObjectInstanceProvider oipRight, final IMappingProvider mp) throws MappingStoreException {
		super(oipLeft, oipRight);
		for ( final IMappingEntry me : mp ) {
			if ( oipLeft.getInstance(me.getLeft().getId()) == null || 
					oipRight.getInstance(me.getRight().getId()) == null )
					continue;
			this.add(me);
		}
	}

}
