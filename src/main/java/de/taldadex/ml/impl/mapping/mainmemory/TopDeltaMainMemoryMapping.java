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
 * Top-Delta Mapping Storage and Mapping Provider in one (based on a Java implementation)
 */
public class TopDeltaMainMemoryMapping extends AbstractMappingProviderStore{

	/**
	 * One queue per left ID, filled only for instances of the constructor's provider. Adding an
	 * entry whose left ID is not among them throws a NullPointerException.
	 */
	private final HashMap<String, PriorityQueue<IMappingEntry>> queues;
	private final HashMap<String, Double> maxSimilarities;
	private final double delta;

	/**
	 * Creates a new Top-Delta Store
	 * @param d Delta value to keep correspondences which might be removed later
	 * @param oip Domain and Range OI provider
	 */
	public TopDeltaMainMemoryMapping(double d,
			IObjectInstanceProvider oip) {
		super(EOIProviderCapabilityHint.MEMORY);
		delta = d;
		queues = new HashMap<String, PriorityQueue<IMappingEntry>>();
		maxSimilarities = new HashMap<String, Double>();
		for (IObjectInstance oi : oip) {
			// Ordered by similarity, so the head is the lowest entry that a new maximum removes.
			queues.put(oi.getId(), new PriorityQueue<IMappingEntry>(Comparator.comparing(IMappingEntry::getSimilarity)));
			// Every instance starts with a maximum of 0. So with delta 0.1, entries scoring 0 to
			// 0.1 are not below the band and are simply queued.
			maxSimilarities.put(oi.getId(), Double.valueOf(0));
		}
	}

	@Override
	public void add(IMappingEntry me) throws MappingStoreException {
		String id = me.getLeft().getId();
		PriorityQueue<IMappingEntry> pq = queues.get(id);
		final double max = maxSimilarities.get(id).doubleValue();
		final double current = me.getSimilarity().getSim();
		// Example with delta 0.1 and max 0.8: 0.75 is kept, 0.65 is dropped. An entry exactly at
		// max-delta (0.7) is kept on this branch.
		if(current <= max){
			if(current >= max - delta){
				pq.add(me);
			}
		} else {
			// A new maximum tightens the band. With current 0.9, queued entries below 0.8 are
			// removed; an entry at 0.8 is kept, as on the other branch.
			maxSimilarities.put(id, current);
			final double maxAllowed = current - delta;
			//delete everything which does not fit the delta
			while (pq.peek() != null && pq.peek().getSimilarity().getSim() < maxAllowed)
				 pq.poll();
			pq.add(me);
		}
	}

	/**
	 * Does nothing
	 */
	@Override
	public void openStore() throws MappingStoreException {}

	@Override
	public void closeStore() throws MappingStoreException {}

	/*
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
				// A queue is loaded here, so hasNext must be called before each next; otherwise pq
				// may be null.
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
					// Polling empties the queues, so the store can be iterated only once. A second
					// iterator yields nothing.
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
	 * TopDeltaMainMemoryMapping
	 */
	@Override
	public String getUID() {
		return "TopDeltaMainMemoryMapping";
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
