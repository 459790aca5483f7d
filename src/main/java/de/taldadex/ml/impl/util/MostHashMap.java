package de.taldadex.ml.impl.util;

import java.util.Comparator;
import java.util.HashMap;

/**
 * A hashmap that allows at most one mapping for a given key. If a key already exists and a put() is attempted, the current 
 * value is compared with the value to put(). If the given comparator favors the new value, the mapping is updated,
 * else not.
 * 
 *
 */
public class MostHashMap<K,V> extends HashMap<K,V> {

	private static final long serialVersionUID = 1L;
	protected final Comparator<V> cmp;

	public MostHashMap(Comparator<V> cmp) {
		super();
		this.cmp = cmp;
	}

	@Override
	public V put(K key, V value) {
		V oldValue = get(key);
		// An absent key takes the value. Otherwise the new value is stored only on a positive
		// result. Either way, the previous value is returned.
		if (oldValue == null || cmp.compare(oldValue, value) > 0) {
			return super.put(key, value);
		} else {
			return oldValue;
		}
	}
	
}
