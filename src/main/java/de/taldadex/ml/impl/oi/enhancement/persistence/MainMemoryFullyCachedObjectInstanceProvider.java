/*
 * Wraps a provider and keeps each instance it hands out in a HashMap keyed by instance id. Until
 * one iterator has run the wrapped provider to its end, iteration goes to the wrapped provider and
 * records every instance, and getInstance asks it for ids not yet held and stores the result.
 * After that, both are answered from the map alone. cacheNow runs that full pass at once, and
 * close empties the map so the next pass starts over.
 */
package de.taldadex.ml.impl.oi.enhancement.persistence;

import de.taldadex.ml.impl.oi.AbstractObjectInstanceProvider;
import de.taldadex.ml.interfaces.oi.EOIProviderCapabilityHint;
import de.taldadex.ml.interfaces.oi.IObjectInstance;
import de.taldadex.ml.interfaces.oi.IObjectInstanceMetaData;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;
import de.taldadex.ml.interfaces.oi.ObjectInstanceProviderException;

import java.util.HashMap;
import java.util.Iterator;

public class MainMemoryFullyCachedObjectInstanceProvider extends AbstractObjectInstanceProvider {

	private final IObjectInstanceProvider backing;

	/**
	 * Keyed by getId, so of two instances with the same id only the last one kept survives; after
	 * a full pass its values are what iteration returns.
	 */
	final HashMap<String, IObjectInstance> fullCache = new HashMap<>();

	/**
	 * Set once the wrapped iterator is exhausted; from then on a miss in getInstance returns null
	 * without asking the wrapped provider.
	 */
	private boolean isFullyCached = false;

	public MainMemoryFullyCachedObjectInstanceProvider(IObjectInstanceProvider oip) {
		super(oip.getCapabilities(), EOIProviderCapabilityHint.MEMORY);
		this.backing = oip;
	}

	@Override
	public void close() throws ObjectInstanceProviderException {
		this.fullCache.clear();
		this.isFullyCached = false;
		this.backing.close();
	}

	@Override
	public IObjectInstance getInstance(final String id) {
		IObjectInstance oi = this.fullCache.get(id);
		if (oi != null)
			return oi;
		if (!this.isFullyCached) {
			oi = this.backing.getInstance(id);
			if (oi != null)
				this.fullCache.put(oi.getId(), oi);
			return oi;
		}
		return null;
	}

	@Override
	public IObjectInstanceMetaData getMetaData() {
		return this.backing.getMetaData();
	}

	@Override
	public String getObjectInstanceProviderUID() {
		return this.backing.getObjectInstanceProviderUID();
	}

	public IObjectInstanceProvider cacheNow() throws ObjectInstanceProviderException {
		this.open();
		// The loop body is empty on purpose: it is the final hasNext returning false that marks
		// the cache complete.
		for (IObjectInstance instance : this) {
			// iterating through the caching iterator fills the cache
		}
		return this;
	}

	@Override
	public Iterator<IObjectInstance> iterator() {
		if (!this.isFullyCached)
			return this.getCachingIterator();
		// Order follows the HashMap, not the order of the wrapped provider.
		return this.fullCache.values().iterator();
	}

	protected Iterator<IObjectInstance> getCachingIterator() {
		return new Iterator<IObjectInstance>() {
			Iterator<IObjectInstance> backingIt;
			{
				this.backingIt = MainMemoryFullyCachedObjectInstanceProvider.this.backing.iterator();
			}

			@Override
			public boolean hasNext() {
				final boolean backingHasNext = this.backingIt.hasNext();
				if (!backingHasNext)
					MainMemoryFullyCachedObjectInstanceProvider.this.isFullyCached = true;
				return backingHasNext;
			}

			@Override
			public IObjectInstance next() {
				final IObjectInstance next = this.backingIt.next();
				MainMemoryFullyCachedObjectInstanceProvider.this.fullCache.put(next.getId(), next);
				return next;
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException();
			}
		};
	}

	@Override
	public void open() throws ObjectInstanceProviderException {
		this.backing.open();
		// size is taken from the wrapped provider at open and is not recomputed from the map.
		this.size = this.backing.size();
	}

}
