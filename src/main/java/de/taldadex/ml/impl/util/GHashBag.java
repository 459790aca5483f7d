package de.taldadex.ml.impl.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * Multiset that counts the occurrences of each key.
 *
 */
public class GHashBag<K> extends HashMap<K, MutableInteger> implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Running total of all add calls, so sumValues needs no pass over the counts.
	 */
	private int sum = 0;

	public void add(K key) {
		MutableInteger mi = get(key);
		if (mi == null) {
			// A new key starts at zero and is incremented below, so its first count is 1.
			mi = new MutableInteger(0);
			put(key, mi);
		}
		mi.increment();
		sum++;
	}

	public int sumValues() {
		return sum;
	}

	/**
	 * Returns a list of this multiset's keys (and their multiplicities in the underlying multiset). The list is sorted
	 * by ascending multiplicity.
	 * 
	 * @return the entries sorted by ascending multiplicity
	 */
	public List<Entry<K, MutableInteger>> getSortedList() {
		ArrayList<Entry<K, MutableInteger>> sorted = new ArrayList<Entry<K, MutableInteger>>(entrySet());
		Collections.sort(sorted, new Comparator<Entry<K, MutableInteger>>() {
			@Override
			public int compare(Entry<K, MutableInteger> o1, Entry<K, MutableInteger> o2) {
				// Most frequent keys end up last. The sort is stable, so equal counts keep the
				// entry set's order.
				return o1.getValue().compareTo(o2.getValue());
			}
		});
		return sorted;
	}

}
