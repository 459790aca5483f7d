/*
 * Computes a similarity from two string bags and mapping paths, with the paths given either as
 * varargs or as a collection.
 */
package de.taldadex.ml.interfaces.matcher;

import de.taldadex.ml.impl.util.GHashBag;
import de.taldadex.ml.interfaces.mapping.ISimilarity;

import java.util.Collection;

public interface ISimMappingPathFunction {
	ISimilarity calc(final GHashBag<String> ts1, final GHashBag<String> ts2, final MappingPath... paths );

	ISimilarity calc(final GHashBag<String> ts1, final GHashBag<String> ts2, final Collection<MappingPath> path);
}
