/*
 * A matcher that writes the correspondences it finds into a mapping store. It can compare two
 * object instance providers, a single provider, or work from an existing mapping provider. It also
 * reports progress, its configuration and a count of comparisons.
 */
package de.taldadex.ml.interfaces.matcher;

import de.taldadex.ml.interfaces.mapping.IMappingProvider;
import de.taldadex.ml.interfaces.mapping.IMappingStore;
import de.taldadex.ml.interfaces.mapping.MappingStoreException;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

public interface IObjectMatcher {

	void match(IObjectInstanceProvider op1, IObjectInstanceProvider op2, final IMappingStore store) throws MappingStoreException;
	void match(IObjectInstanceProvider op1, final IMappingStore store) throws MappingStoreException;
	void match(IMappingProvider input, final IMappingStore store)  throws MappingStoreException;
	
	double getProgress();
	
	IMatcherConfiguration getConfiguration();
	int getNumberOfComparisons();
}
