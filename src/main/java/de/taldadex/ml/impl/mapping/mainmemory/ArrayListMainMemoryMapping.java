/*
 * Keeps mapping entries in an ArrayList in the order they are added, together with the left and
 * right object instance providers those entries refer to. Entries enter through the copying
 * constructor, add or addAll, and are read back through iterator, getMappingEntry and size or
 * getSize. They leave through removeMappingEntry, clear or closeProvider. The other open and close
 * calls do nothing, so the list can be filled and read at any time. Equal entries are never
 * merged, and every lookup is a linear scan over the list.
 */
package de.taldadex.ml.impl.mapping.mainmemory;

import de.taldadex.ml.impl.mapping.AbstractMappingProviderStore;
import de.taldadex.ml.interfaces.mapping.IMappingEntry;
import de.taldadex.ml.interfaces.mapping.IMappingProvider;
import de.taldadex.ml.interfaces.mapping.MappingProviderException;
import de.taldadex.ml.interfaces.mapping.MappingStoreException;
import de.taldadex.ml.interfaces.oi.EOIProviderCapabilityHint;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public class ArrayListMainMemoryMapping extends AbstractMappingProviderStore {
	
	/**
	 * Holds every added entry, duplicates included, in insertion order. Adding an equal entry
	 * twice stores it twice, and getSize counts both.
	 */
	protected final ArrayList<IMappingEntry> mapping;

	/**
	 * Static, so one counter is shared by every instance. It is atomic, so instances built
	 * concurrently still get distinct numbers, starting at 1.
	 */
	protected final static AtomicInteger ai=new AtomicInteger();
	/**
	 * For example, "ArrayListMainMemoryMapping:3" for the third instance built through a
	 * counter-based constructor.
	 */
	protected final String uid;

	/**
	 * Stays null when a deprecated constructor is used, and getLeftOip and getRightOip then return
	 * null.
	 */
	protected final IObjectInstanceProvider leftProvider;
	protected final IObjectInstanceProvider rightProvider;
	/**
	 * Use ArrayListMainMemoryMapping(int initialCapacity, IObjectInstanceProvider leftProvider, IObjectInstanceProvider rightProvider) instead!
	 */
	@Deprecated
	public ArrayListMainMemoryMapping(final int initialCapacity) {
		super(EOIProviderCapabilityHint.MEMORY);
		this.leftProvider = null;
		this.rightProvider = null;
		this.uid = new StringBuilder().append("ArrayListMainMemoryMapping").append(":").append(ai.incrementAndGet()).toString();
		this.mapping = new ArrayList<IMappingEntry>(initialCapacity);
	}
	
	/**
	 * Use ArrayListMainMemoryMapping(IObjectInstanceProvider leftProvider, IObjectInstanceProvider rightProvider) instead!
	 */
	@Deprecated
	public ArrayListMainMemoryMapping() {
		super(EOIProviderCapabilityHint.MEMORY);
		this.leftProvider = null;
		this.rightProvider = null;
		this.uid = new StringBuilder().append("ArrayListMainMemoryMapping").append(":").append(ai.incrementAndGet()).toString();
		this.mapping = new ArrayList<IMappingEntry>();
	}
	
	/**
	 * initialCapacity only presizes the list. A negative value makes ArrayList throw
	 * IllegalArgumentException.
	 */
	public ArrayListMainMemoryMapping(final int initialCapacity, final IObjectInstanceProvider leftProvider, final IObjectInstanceProvider rightProvider) {
		super(EOIProviderCapabilityHint.MEMORY);
		this.leftProvider = leftProvider;
		this.rightProvider = rightProvider;
		this.uid = new StringBuilder().append("ArrayListMainMemoryMapping").append(":").append(ai.incrementAndGet()).toString();
		this.mapping = new ArrayList<IMappingEntry>(initialCapacity);
	}

	public ArrayListMainMemoryMapping(final IObjectInstanceProvider leftProvider, final IObjectInstanceProvider rightProvider) {
		super(EOIProviderCapabilityHint.MEMORY);
		this.leftProvider = leftProvider;
		this.rightProvider = rightProvider;
		this.uid = new StringBuilder().append("ArrayListMainMemoryMapping").append(":").append(ai.incrementAndGet()).toString();
		this.mapping = new ArrayList<IMappingEntry>();
	}
	
	/**
	 * Copies entry references from the source in its iteration order, presized from its getSize.
	 * The uid is "MainMemoryMapping:" followed by the source's uid, so the counter is not
	 * advanced, and two copies of one source share a uid.
	 */
	@SuppressWarnings("deprecation")
	public ArrayListMainMemoryMapping(final IMappingProvider mappingProvider) {
		super(EOIProviderCapabilityHint.MEMORY);
		this.leftProvider = mappingProvider.getLeftOip();
		this.rightProvider = mappingProvider.getRightOip();
		this.uid = new StringBuilder().append("MainMemoryMapping").append(":").append(mappingProvider.getUID()).toString();
		this.mapping =  new ArrayList<IMappingEntry>(mappingProvider.getSize());
		for ( final IMappingEntry me : mappingProvider ) {
			this.mapping.add(me);
		}
	}

	/**
	 * Appends every entry of the given provider after the current ones. Entries equal to ones
	 * already stored are added again, not merged.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public void addAll ( final IMappingProvider mappingProvider ) {
			for ( final IMappingEntry me : mappingProvider ) {
			this.mapping.add(me);
		}
	}
	
	/**
	 * Scans from the front and returns the first stored entry for which the stored entry's equals
	 * accepts the argument. That can be a different instance from the argument. Returns null on an
	 * empty list or when nothing matches.
	 */
	@Override
	public IMappingEntry getMappingEntry(final IMappingEntry me) {
		for ( final IMappingEntry ame : this.mapping ) {
			if ( ame.equals(me) ) return ame;
		}
		return null;
	}

	/**
	 * ArrayList.remove drops only the first equal element, so further duplicates stay. The
	 * argument itself is returned, not the stored instance.
	 */
	public IMappingEntry removeMappingEntry(final IMappingEntry me) {
		return (this.mapping.remove(me))? me : null;
	}

	/**
	 * Returns the list's own iterator without copying. Its remove changes this mapping, and adding
	 * while iterating makes it throw ConcurrentModificationException.
	 */
	@Override
	public Iterator<IMappingEntry> iterator() {
		return this.mapping.iterator();
	}

	@Override
	public void add(final IMappingEntry me) throws MappingStoreException {
		this.mapping.add(me);
	}
	

	@Override
	public String getUID() {
		return this.uid;
	}
	
	/**
	 * trimToSize after clear releases the backing array. The object stays usable afterwards, and
	 * later adds simply grow the list again.
	 */
	@Override
	public void closeProvider() throws MappingProviderException {
		this.mapping.clear();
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

	/**
	 * Unlike closeProvider, this keeps the allocated capacity for reuse.
	 */
	public void clear() {
		this.mapping.clear();
	}
	
	/**
	 * Same value as getSize, which is the number of stored entries including duplicates.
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
