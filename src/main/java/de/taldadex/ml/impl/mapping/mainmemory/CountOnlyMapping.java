/*
 * Counts how many entries are added without keeping any of them, and can log each added pair at
 * info level. Both add overloads only increment one int counter. getSize reads that counter, clear
 * and setSize overwrite it, and the copying constructor seeds it from another provider's size.
 * Because nothing is held, lookups return null and iteration yields nothing, whatever getSize
 * reports. Opening and closing do nothing, so the count survives a close.
 */
package de.taldadex.ml.impl.mapping.mainmemory;

import de.taldadex.ml.impl.mapping.AbstractMappingProviderStore;
import de.taldadex.ml.impl.util.tostring.RecursiveToStringStyle;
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

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.log4j.Logger;

/**
 * Counts the number of correspondences but does not keep them in memory.
 */
public class CountOnlyMapping extends AbstractMappingProviderStore {
	/**
	 * Written to only when logging is true.
	 */
	protected final static Logger log = Logger.getLogger(CountOnlyMapping.class);
	/**
	 * Current count. It is an int, so adds beyond Integer.MAX_VALUE wrap it to a negative value.
	 */
	protected int countMapping = 0;
	
	/**
	 * Own static counter for this class, shared by all its instances and independent of the
	 * counters in the other mapping classes.
	 */
	protected final static AtomicInteger ai=new AtomicInteger();
	protected final String uid;

	/**
	 * Set only by the constructors and false by default, which skips the costly reflection in both
	 * add methods.
	 */
	protected boolean logging = false;

	protected final IObjectInstanceProvider leftProvider;

	protected final IObjectInstanceProvider rightProvider;
	/**
	 * Use CountOnlyMapping(IObjectInstanceProvider leftProvider, IObjectInstanceProvider rightProvider) instead!
	 */
	@Deprecated
	public CountOnlyMapping() {
		// Leaves both providers null, so getLeftOip and getRightOip return null.
		super(EOIProviderCapabilityHint.MEMORY);
		this.leftProvider = null;
		this.rightProvider = null;
		this.uid = new StringBuilder().append("CountOnlyMapping").append(":").append(ai.incrementAndGet()).toString();
	}

	
	/**
	 * Use CountOnlyMapping(boolean logging, IObjectInstanceProvider leftProvider, IObjectInstanceProvider rightProvider) instead!
	 */
	@Deprecated
	public CountOnlyMapping(final boolean logging) {
		// this() assigns the providers and uid first. The flag is set afterwards because it is not
		// final.
		this();
		this.logging = logging;
	}

	public CountOnlyMapping(final IObjectInstanceProvider leftProvider, final IObjectInstanceProvider rightProvider) {
		super(EOIProviderCapabilityHint.MEMORY);
		this.leftProvider = leftProvider;
		this.rightProvider = rightProvider;
		this.uid = new StringBuilder().append("CountOnlyMapping").append(":").append(ai.incrementAndGet()).toString();
	}

	public CountOnlyMapping(final boolean logging, final IObjectInstanceProvider leftProvider, final IObjectInstanceProvider rightProvider) {
		this(leftProvider, rightProvider);
		this.logging = logging;
	}
	
	/**
	 * Takes only the source's getSize and never iterates it, so no entries are read or kept.
	 * Unlike the copying constructors in the other mapping classes, the uid still comes from this
	 * class's counter.
	 */
	public CountOnlyMapping(final IMappingProvider mappingProvider) {
		this(mappingProvider.getLeftOip(), mappingProvider.getRightOip());
		this.countMapping = mappingProvider.getSize();
	}

	/**
	 * Always null, because no entries are stored.
	 */
	@Override
	public IMappingEntry getMappingEntry(final IMappingEntry me) {
		return null;
	}

	/**
	 * A fresh empty list on each call, so iterating yields nothing even when getSize is positive.
	 */
	@Override
	public Iterator<IMappingEntry> iterator() {
		// An empty list is only the easiest way out of this problem
		return new ArrayList<IMappingEntry>(1).iterator();
	}

	/**
	 * reflectionToString walks the fields of o1 and o2 with the recursive short style, which is
	 * why it runs only when logging. The logged line is left text, "<->", right text, ":" and the
	 * similarity's toString.
	 */
	@Override
	public void add(IObjectInstance o1, IObjectInstance o2, final ISimilarity sim) {
		if(this.logging){
			final String o1Text = ToStringBuilder.reflectionToString(o1, RecursiveToStringStyle.getShortStyleInstance());
			final String o2Text = ToStringBuilder.reflectionToString(o2, RecursiveToStringStyle.getShortStyleInstance());		
			log.info(new StringBuilder(o1Text).append("<->").append(o2Text).append(":").append(sim).toString());
		}
		this.countMapping++;
	}

	/**
	 * Same as the pair overload, except that the logged line ends with the numeric value from
	 * getSim, not the similarity's toString.
	 */
	@Override
	public void add(IMappingEntry me) throws MappingStoreException {
		if(this.logging){
			final String o1Text = ToStringBuilder.reflectionToString(me.getLeft(), RecursiveToStringStyle.getShortStyleInstance());
			final String o2Text = ToStringBuilder.reflectionToString(me.getRight(), RecursiveToStringStyle.getShortStyleInstance());		
			log.info(new StringBuilder(o1Text).append("<->").append(o2Text).append(":").append(me.getSimilarity().getSim()).toString());
		}
		this.countMapping++;
	}

	@Override
	public String getUID() {
		return this.uid;
	}

	/**
	 * Keeps the count, since there is nothing to release.
	 */
	@Override
	public void closeProvider() throws MappingProviderException {
		// NOP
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
	 * Resets only the counter. The uid, providers and logging flag are unchanged.
	 */
	public void clear() {
		this.countMapping = 0;
	}

	/* (non-Javadoc)
	 * @see de.taldadex.ml.interfaces.mapping.IMappingProvider#getSize()
	 */
	@Override
	public int getSize() {
		return this.countMapping;
	}

	/**
	 * Overwrites the count without any range check, and later adds continue from it. For example,
	 * setSize(10) followed by two adds makes getSize return 12.
	 */
	public void setSize(final int size) {
		this.countMapping = size;
	}
	@Override
	public IObjectInstanceProvider getLeftOip() {
		return this.leftProvider;
	}

	@Override
	public IObjectInstanceProvider getRightOip() {
		return this.rightProvider;
	}
}
