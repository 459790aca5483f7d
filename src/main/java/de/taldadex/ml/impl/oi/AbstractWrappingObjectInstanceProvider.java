/*
 * Subclasses implement iterator. Every other method here makes one call on the wrapped provider
 * and returns its answer unchanged. The wrapper holds no state beyond that reference.
 */
package de.taldadex.ml.impl.oi;

import de.taldadex.ml.interfaces.oi.EOIProviderCapabilityHint;
import de.taldadex.ml.interfaces.oi.IObjectInstance;
import de.taldadex.ml.interfaces.oi.IObjectInstanceMetaData;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;
import de.taldadex.ml.interfaces.oi.ObjectInstanceProviderException;

import java.util.Set;

/**
 * Base for providers that wrap another one; everything but iteration goes to the backing
 * provider. The backing provider may be null for a wrapper that is never iterated.
 */
public abstract class AbstractWrappingObjectInstanceProvider implements IObjectInstanceProvider {

	protected final IObjectInstanceProvider backing;

	public AbstractWrappingObjectInstanceProvider(final IObjectInstanceProvider backing) {
		this.backing = backing;
	}

	@Override
	public void open() throws ObjectInstanceProviderException {
		this.backing.open();
	}

	@Override
	public void close() throws ObjectInstanceProviderException {
		this.backing.close();
	}

	@Override
	public IObjectInstance getInstance(final String id) {
		// Lookup bypasses the subclass's iteration, so an id the wrapper would not iterate can
		// still be found.
		return this.backing.getInstance(id);
	}

	@Override
	public IObjectInstanceMetaData getMetaData() {
		return this.backing.getMetaData();
	}

	@Override
	public String getObjectInstanceProviderUID() {
		return this.backing.getObjectInstanceProviderUID();
	}

	@Override
	public int size() {
		// This is the backing provider's count, not a count of this wrapper's iteration; the two
		// differ when the subclass's iterator skips instances.
		return this.backing.size();
	}

	@Override
	public Set<EOIProviderCapabilityHint> getCapabilities() {
		return this.backing.getCapabilities();
	}
}
