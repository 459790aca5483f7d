package de.taldadex.ml.impl.mapping.mainmemory;

import de.taldadex.ml.impl.mapping.AbstractMappingProviderStore;
import de.taldadex.ml.interfaces.mapping.IMappingEntry;
import de.taldadex.ml.interfaces.mapping.MappingProviderException;
import de.taldadex.ml.interfaces.mapping.MappingStoreException;
import de.taldadex.ml.interfaces.oi.EOIProviderCapabilityHint;
import de.taldadex.ml.interfaces.oi.IObjectInstance;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.PriorityQueue;

/**
 * Top-N Mapping Storage and Mapping Provider in one (based on a Java implementation)
 */
public class TopNMainMemoryMapping extends AbstractMappingProviderStore{

	/**
	 * Queues exist only for IDs of the constructor's provider. Other left IDs throw on add.
	 */
	private final HashMap<String, PriorityQueue<IMappingEntry>> queues;
	private final int n;

	/**
	 * Creates a new Top-N Store
	 * @param n Number of allowed correspondences for each sources
	 * @param oip Domain and Range OI provider
	 */
	public TopNMainMemoryMapping(int n,
			IObjectInstanceProvider oip) {
		super(EOIProviderCapabilityHint.MEMORY);
		this.n = n;
		queues = new HashMap<String, PriorityQueue<IMappingEntry>>();
		for (IObjectInstance oi : oip) {
			queues.put(oi.getId(), new PriorityQueue<IMappingEntry>(Comparator.comparing(IMappingEntry::getSimilarity)));
		}
	}

	@Override
	public void add(IMappingEntry me) throws MappingStoreException {
		PriorityQueue<IMappingEntry> pq = queues.get(me.getLeft().getId());
		// The head is the least similar entry. A more similar new entry evicts it.
		if(pq.size() == n && me.getSimilarity().compareTo(pq.peek().getSimilarity()) > 0)
			pq.poll();
		// If n is 0 or negative, nothing is ever stored.
		if(pq.size() < n)
			pq.add(me);
	}

	/**
	 * Does nothing
	 */
	@Override
	public void openStore() throws MappingStoreException {}

	@Override
	public void closeStore() throws MappingStoreException {}

	/*
	 * Stores at most n entries for each instance.
	 * 
	 * (non-Javadoc)
	 * @see java.lang.Iterable#iterator()
	 */
	@Override
	public Iterator<IMappingEntry> iterator() {
		return new Iterator<IMappingEntry>() {
			boolean next = false;
			Iterator<PriorityQueue<IMappingEntry>> iterator = queues.values().iterator();
			PriorityQueue<IMappingEntry> pq = null;
			IMappingEntry nextME = null;

			@Override
			public boolean hasNext() {
				if (pq != null){
					nextME = null;
					next = true;
				} else {
					// Queues of instances without entries are skipped.
					next = false;
					while(!next && iterator.hasNext()){
						pq = iterator.next();
						nextME = null;
						next = pq.size() > 0;
					}
					if(!next)
						pq = null;
				}
				return next;
			}

			@Override
			public IMappingEntry next() {
				if(nextME == null && pq.size() > 0){
					// Entries are removed while iterating, so the stored result can be read only
					// once.
					nextME = pq.poll();
				}
				if(pq.size() == 0)
					pq = null;				
				
				return nextME;
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException();
			}
		};
	}

	/**
	 * @return 0
	 */
	@Override
	public int getSize() {
		return 0;
	}

	/**
	 * Does nothing
	 */
	@Override
	public void openProvider() throws MappingProviderException {}

	/**
	 * Does nothing
	 */
	@Override
	public void closeProvider() throws MappingProviderException {}

	/**
	 * TopNMainMemoryMapping
	 */
	@Override
	public String getUID() {
		return "TopNMainMemoryMapping";
	}

	/**
	 * @return null
	 */
	@Override
	public IObjectInstanceProvider getLeftOip() {
		return null;
	}

	/**
	 * @return null
	 */
	@Override
	public IObjectInstanceProvider getRightOip() {
		return null;
	}
}
