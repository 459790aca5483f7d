package de.taldadex.ml.impl.mapping.mainmemory;

import de.taldadex.ml.impl.MappingEntry;
import de.taldadex.ml.impl.mapping.AbstractMappingStore;
import de.taldadex.ml.interfaces.mapping.IMappingEntry;
import de.taldadex.ml.interfaces.mapping.IMappingStore;
import de.taldadex.ml.interfaces.mapping.ISimilarity;
import de.taldadex.ml.interfaces.mapping.MappingStoreException;
import de.taldadex.ml.interfaces.oi.IObjectInstance;

import java.util.Random;

import org.apache.log4j.Logger;

public class RandomKeepMappingStore extends AbstractMappingStore implements IMappingStore{

	protected final static Logger log = Logger.getLogger(RandomKeepMappingStore.class);
	protected final IMappingStore backingStore; 
	protected final double p;
	/**
	 * The Random is unseeded, so the kept subset differs from run to run.
	 */
	protected final Random rnd = new Random();
	
	/**
	 * Keeps each added correspondence only with probability p and passes it to the backing store
	 * @param backingStore store for the kept correspondences
	 * @param p probability with which a correspondence is kept
	 */
	public RandomKeepMappingStore(final IMappingStore backingStore, final double p) {
		this.backingStore = backingStore;
		this.p = p;
	}

	/**
	 * An entry object is built even when it ends up dropped.
	 */
	@Override
	public void add(IObjectInstance o1, IObjectInstance o2, ISimilarity sim) throws MappingStoreException {
		// delegate
		this.add(new MappingEntry(o1, o2, sim));
	}

	@Override
	public void add(IMappingEntry me) throws MappingStoreException {
		// nextDouble() lies in [0,1), so p <= 0 keeps nothing and p >= 1 keeps everything. With p
		// = 0.25, about a quarter of entries are kept. Each add draws exactly one number.
		if ( this.rnd.nextDouble() < this.p ) {
			this.backingStore.add(me);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see de.taldadex.ml.interfaces.mapping.IMappingStore#closeStore()
	 */
	@Override
	public void closeStore() throws MappingStoreException {
		// bubble up
		this.backingStore.closeStore();		
	}

	/*
	 * (non-Javadoc)
	 * @see de.taldadex.ml.interfaces.mapping.IMappingStore#openStore()
	 */
	@Override
	public void openStore() throws MappingStoreException {
		// bubble up
		this.backingStore.openStore();
	}
}
