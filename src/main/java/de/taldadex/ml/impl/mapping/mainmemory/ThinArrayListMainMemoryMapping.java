/*
 * Stores mapping entries as ThinMappingEntry objects in an ArrayList, in insertion order and with
 * duplicates kept. Every path that adds data wraps it in a new ThinMappingEntry built with this
 * mapping's left and right providers: the copying constructor, add(entry) and add(pair,
 * similarity). Reads therefore hand out those wrappers, never the objects callers passed in.
 * Lookup is a linear scan, and closeProvider empties and trims the list. The other open and close
 * calls do nothing.
 */
package de.taldadex.ml.impl.mapping.mainmemory;

import de.taldadex.ml.impl.mapping.AbstractMappingProviderStore;
import de.taldadex.ml.interfaces.mapping.IMappingEntry;
import de.taldadex.ml.interfaces.mapping.IMappingProvider;
import de.taldadex.ml.interfaces.mapping.ISimilarity;
import de.taldadex.ml.interfaces.mapping.MappingProviderException;
import de.taldadex.ml.interfaces.mapping.MappingStoreException;
import de.taldadex.ml.interfaces.oi.EOIProviderCapabilityHint;
import de.taldadex.ml.interfaces.oi.IObjectInstance;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This IMappingProviderStore uses internal an ArrayList of {@link ThinMappingEntry}s to reduce 
 * the number of stored object (the entries only store the respective ids) and profit from the 
 * link to the IObjectInstanceProviders to use less memory at all.
 */

public class ThinArrayListMainMemoryMapping extends AbstractMappingProviderStore {
	
	/**
	 * Every element is a ThinMappingEntry made by this class, never a caller's own object.
	 */
	protected final ArrayList<ThinMappingEntry> mapping;

	/**
	 * Own static counter for this class, shared by all its instances.
	 */
	protected final static AtomicInteger ai=new AtomicInteger();
	protected final String uid;

	protected final IObjectInstanceProvider leftProvider;
	protected final IObjectInstanceProvider rightProvider;
	
	public ThinArrayListMainMemoryMapping(final int initialCapacity, final IObjectInstanceProvider leftProvider, final IObjectInstanceProvider rightProvider) {
		super(EOIProviderCapabilityHint.MEMORY);
		this.leftProvider = leftProvider;
		this.rightProvider = rightProvider;
		// getSimpleName yields the class's short name, giving uids such as
		// "ThinArrayListMainMemoryMapping:1".
		this.uid = new StringBuilder().append(ThinArrayListMainMemoryMapping.class.getSimpleName()).append(":").append(ai.incrementAndGet()).toString();
		this.mapping = new ArrayList<ThinMappingEntry>(initialCapacity);
	}

	public ThinArrayListMainMemoryMapping(final IObjectInstanceProvider leftProvider, final IObjectInstanceProvider rightProvider) {
		super(EOIProviderCapabilityHint.MEMORY);
		this.leftProvider = leftProvider;
		this.rightProvider = rightProvider;
		this.uid = new StringBuilder().append(ThinArrayListMainMemoryMapping.class.getSimpleName()).append(":").append(ai.incrementAndGet()).toString();
		this.mapping = new ArrayList<ThinMappingEntry>();
	}
	
	/**
	 * The providers are assigned from the source before the loop, because each wrapper is built
	 * with them. The uid is "MainMemoryMapping:" followed by the source's uid, so the counter is
	 * not advanced.
	 */
	public ThinArrayListMainMemoryMapping(final IMappingProvider mappingProvider) {
		super(EOIProviderCapabilityHint.MEMORY);
		this.leftProvider = mappingProvider.getLeftOip();
		this.rightProvider = mappingProvider.getRightOip();
		this.uid = new StringBuilder().append("MainMemoryMapping").append(":").append(mappingProvider.getUID()).toString();
		this.mapping =  new ArrayList<ThinMappingEntry>(mappingProvider.getSize());
		for ( final IMappingEntry me : mappingProvider ) {
			this.mapping.add(new ThinMappingEntry(me, this.leftProvider, this.rightProvider));
		}
	}

	/**
	 * Compares using the stored wrapper's equals against the argument, and returns the stored
	 * wrapper rather than the argument. Returns null when nothing matches or the list is empty.
	 */
	@Override
	public IMappingEntry getMappingEntry(final IMappingEntry me) {
		for ( final IMappingEntry ame : this.mapping ) {
			if ( ame.equals(me) ) return ame;
		}
		return null;
	}

	public IMappingEntry removeMappingEntry(final IMappingEntry me) {
		// ArrayList.remove tests the argument's own equals against each stored wrapper, the
		// reverse of getMappingEntry. Only the first match is removed, and the argument itself is
		// returned.
		return (this.mapping.remove(me))? me : null;
	}

	@Override
	public Iterator<IMappingEntry> iterator() {
		// The raw cast reuses the list without copying. The iterator's remove still deletes from
		// this mapping.
		final ArrayList<IMappingEntry> m = (ArrayList)this.mapping;
		return m.iterator();
	}

	@Override
	public void add(final IMappingEntry me) throws MappingStoreException {
		// Wraps the entry with this mapping's providers, not with any providers the entry itself
		// may refer to.
		this.mapping.add(new ThinMappingEntry(me, this.leftProvider, this.rightProvider));
	}
	
	@Override
	public void add(final IObjectInstance o1, final IObjectInstance o2, final ISimilarity sim) throws MappingStoreException {
		// Builds the wrapper directly from the pair and similarity, without creating an
		// intermediate entry first.
		this.mapping.add(new ThinMappingEntry(o1, o2, sim, this.leftProvider, this.rightProvider));
	}

	@Override
	public String getUID() {
		return this.uid;
	}
	
	@Override
	public void closeProvider() throws MappingProviderException {
		this.mapping.clear();
		// Releases the backing array. Later adds regrow the list from scratch.
		this.mapping.trimToSize();
	}

	/*
	 * (non-Javadoc)
	 * @see de.taldadex.ml.interfaces.mapping.IMappingProvider#openProvider()
	 */
	@Override
	public void openProvider() throws MappingProviderException {
		// NOP
	}

	/*
	 * (non-Javadoc)
	 * @see de.taldadex.ml.interfaces.mapping.IMappingStore#closeStore()
	 */
	@Override
	public void closeStore() throws MappingStoreException {
		// NOP
	}

	/*
	 * (non-Javadoc)
	 * @see de.taldadex.ml.interfaces.mapping.IMappingStore#openStore()
	 */
	@Override
	public void openStore() throws MappingStoreException {
		// NOP
	}

	public void clear() {
		// Keeps the allocated capacity, unlike closeProvider.
		this.mapping.clear();
	}
	
	public int size() {
		// Same as getSize, duplicates included.
		return this.mapping.size();
	}

	/* (non-Javadoc)
	 * @see de.taldadex.ml.interfaces.mapping.IMappingProvider#getSize()
	 */
	@Override
	public int getSize() {
		return this.mapping.size();
	}

	/* (non-Javadoc)
	 * @see de.taldadex.ml.interfaces.mapping.IMappingProvider#getLeftOip()
	 */
	@Override
	public IObjectInstanceProvider getLeftOip() {
		return this.leftProvider;
	}

	/* (non-Javadoc)
	 * @see de.taldadex.ml.interfaces.mapping.IMappingProvider#getRightOip()
	 */
	@Override
	public IObjectInstanceProvider getRightOip() {
		return this.rightProvider;
	}

}
