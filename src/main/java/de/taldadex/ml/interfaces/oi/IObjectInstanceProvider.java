/*
 * Read contract shared by instance sources, whether they hold their data in memory or elsewhere.
 */
package de.taldadex.ml.interfaces.oi;

import java.util.Set;

/**
 * A source of object instances that can be iterated or looked up by id.
 */
public interface IObjectInstanceProvider extends Iterable<IObjectInstance> {

	void open() throws ObjectInstanceProviderException;

	void close() throws ObjectInstanceProviderException;

	/**
	 * Null when no instance has this id.
	 */
	IObjectInstance getInstance(String id);

	IObjectInstanceMetaData getMetaData();

	String getObjectInstanceProviderUID();

	Set<EOIProviderCapabilityHint> getCapabilities();

	/**
	 * AbstractObjectInstanceProvider may answer this by a full iteration.
	 */
	int size();
}
