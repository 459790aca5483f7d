package de.taldadex.ml.impl.matcher;

import de.taldadex.ml.interfaces.mapping.IMappingStore;
import de.taldadex.ml.interfaces.mapping.MappingStoreException;
import de.taldadex.ml.interfaces.matcher.IObjectMatcher;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

/**
 * Adapter that allows the same code to match instances from the same source and to match instances from two different sources
 */
public abstract class ObjectMatchOneSourceAdapter implements IObjectMatcher{
	/**
	 * Creates a match using {@link IObjectMatcher#match(IObjectInstanceProvider, IObjectInstanceProvider, de.taldadex.ml.interfaces.mapping.IMappingStore)} with the given OI provider as both sources
	 */
	@Override
	public void match(IObjectInstanceProvider oip, IMappingStore mrs) throws MappingStoreException{
		// The same provider serves as both sources. Whether self-pairs or both directions appear
		// depends on the two-source match.
		match(oip, oip, mrs);
	}
}
