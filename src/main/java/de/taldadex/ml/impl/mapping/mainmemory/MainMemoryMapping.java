/*
 * Stores mapping entries in a HashMap keyed by the entry itself, so entries that are equal by
 * equals and hashCode are held only once. Lookup and removal are hash-based. Entries come in
 * through the copying constructor or add, are read through getMappingEntry, iterator and size or
 * getSize, and leave through removeMappingEntry, clear or closeProvider. Iteration follows HashMap
 * order, not insertion order. The other open and close calls do nothing.
 */
package de.taldadex.ml.impl.mapping.mainmemory;

import de.taldadex.ml.impl.mapping.AbstractMappingProviderStore;
import de.taldadex.ml.interfaces.mapping.IMappingEntry;
import de.taldadex.ml.interfaces.mapping.IMappingProvider;
import de.taldadex.ml.interfaces.mapping.MappingProviderException;
import de.taldadex.ml.interfaces.mapping.MappingStoreException;
import de.taldadex.ml.interfaces.oi.EOIProviderCapabilityHint;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public class MainMemoryMapping extends AbstractMappingProviderStore {
	
	/**
	 * Each key is mapped to an equal entry. The value is what lookups and iteration return.
	 */
	protected final HashMap<IMappingEntry, IMappingEntry> mapping;

	/**
	 * Static and inherited, so subclasses share it. FilterMainMemoryMapping calls super(oipLeft,
	 * oipRight), so it advances this counter and gets uids such as "MainMemoryMapping:4".
	 */
	protected final static AtomicInteger ai=new AtomicInteger();
	protected final String uid;

	/**
	 * Null when a deprecated constructor is used.
	 */
	protected final IObjectInstanceProvider leftProvider;
	protected final IObjectInstanceProvider rightProvider;
	
	/**
	 * Use MainMemoryMapping(int initialCapacity, IObjectInstanceProvider leftProvider, IObjectInstanceProvider rightProvider) instead!
	 */
	@Deprecated
	public MainMemoryMapping(final int initialCapacity) {
		super(EOIProviderCapabilityHint.MEMORY);
		this.leftProvider = null;
		this.rightProvider = null;
		this.uid = new StringBuilder().append("MainMemoryMapping").append(":").append(ai.incrementAndGet()).toString();
		// HashMap rounds the capacity up to a power of two. An initialCapacity of 100 gives 128
		// buckets, and resizing happens after 96 entries at the default 0.75 load factor. A
		// negative value throws IllegalArgumentException.
		this.mapping = new HashMap<IMappingEntry, IMappingEntry>(initialCapacity);
	}
	
	/**
	 * Use MainMemoryMapping(IObjectInstanceProvider leftProvider, IObjectInstanceProvider rightProvider) instead!
	 */
	@Deprecated
	public MainMemoryMapping() {
		super(EOIProviderCapabilityHint.MEMORY);
		this.leftProvider = null;
		this.rightProvider = null;
		this.uid = new StringBuilder().append("MainMemoryMapping").append(":").append(ai.incrementAndGet()).toString();
		this.mapping = new HashMap<IMappingEntry, IMappingEntry>();
	}
	
	/**
	 * Same sizing behaviour as the deprecated capacity constructor, with the providers kept.
	 */
	public MainMemoryMapping(final int initialCapacity, final IObjectInstanceProvider leftProvider, final IObjectInstanceProvider rightProvider) {
		super(EOIProviderCapabilityHint.MEMORY);
		this.leftProvider = leftProvider;
		this.rightProvider = rightProvider;
		this.uid = new StringBuilder().append("MainMemoryMapping").append(":").append(ai.incrementAndGet()).toString();
		this.mapping = new HashMap<IMappingEntry, IMappingEntry>(initialCapacity);
	}

	public MainMemoryMapping(final IObjectInstanceProvider leftProvider, final IObjectInstanceProvider rightProvider) {
		super(EOIProviderCapabilityHint.MEMORY);
		this.leftProvider = leftProvider;
		this.rightProvider = rightProvider;
		this.uid = new StringBuilder().append("MainMemoryMapping").append(":").append(ai.incrementAndGet()).toString();
		this.mapping = new HashMap<IMappingEntry, IMappingEntry>();
	}
	
	/**
	 * The uid is "MainMemoryMapping:" followed by the source's uid, so the counter is not
	 * advanced. Equal source entries collapse: a source of 5 entries with two equal ones gives
	 * size 4, below the presized getSize.
	 */
	@SuppressWarnings("deprecation")
	public MainMemoryMapping(final IMappingProvider mappingProvider) {
		super(EOIProviderCapabilityHint.MEMORY);
		this.leftProvider = mappingProvider.getLeftOip();
		this.rightProvider = mappingProvider.getRightOip();
		this.uid = new StringBuilder().append("MainMemoryMapping").append(":").append(mappingProvider.getUID()).toString();
		this.mapping =  new HashMap<IMappingEntry, IMappingEntry>(mappingProvider.getSize());
		for ( final IMappingEntry me : mappingProvider ) {
			this.mapping.put(me, me);
		}
	}

	/**
	 * put(me, me) on an equal key keeps the first key but replaces the value. After re-adding,
	 * this and the iterator return the newest instance.
	 */
	@Override
	public IMappingEntry getMappingEntry(final IMappingEntry me) {
		// The argument serves only as a hash key. The result is null when no equal entry is
		// stored.
		return this.mapping.get(me);
	}

	/**
	 * Returns the stored value, which can be a different instance from the argument, or null when
	 * nothing equal was present. A non-null result always means the size dropped by one.
	 */
	public IMappingEntry removeMappingEntry(final IMappingEntry me) {
		return this.mapping.remove(me);
	}

	/**
	 * An iterator over the values view. Its remove deletes from the map, and changing the map
	 * during iteration throws ConcurrentModificationException.
	 */
	@Override
	public Iterator<IMappingEntry> iterator() {
		return this.mapping.values().iterator();
	}

	/**
	 * Re-adding an equal entry leaves the size unchanged.
	 */
	@Override
	public void add(final IMappingEntry me) throws MappingStoreException {
		this.mapping.put(me, me);
	}
	

	@Override
	public String getUID() {
		return this.uid;
	}
	
	@Override
	public void closeProvider() throws MappingProviderException {
		// Unlike the ArrayList variants, nothing is trimmed: HashMap.clear keeps its bucket array,
		// so this behaves exactly like clear.
		this.mapping.clear();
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
		this.mapping.clear();
	}
	
	/**
	 * Same as getSize, which counts distinct entries.
	 */
	public int size() {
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
