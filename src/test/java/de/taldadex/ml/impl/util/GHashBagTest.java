/*
 * Checks that GHashBag counts occurrences and sorts by count, and that MostHashMap keeps, per key,
 * the value its comparator favours.
 */
package de.taldadex.ml.impl.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class GHashBagTest {

	@Test
	public void countsAndSortsAscending() {
		GHashBag<String> bag = new GHashBag<>();
		for (String s : new String[] { "b", "a", "b", "c", "b", "a" }) {
			bag.add(s);
		}
		assertEquals(3, bag.get("b").intValue());
		assertEquals(6, bag.sumValues());
		List<String> keys = new ArrayList<>();
		for (Map.Entry<String, MutableInteger> e : bag.getSortedList()) {
			keys.add(e.getKey());
		}
		// getSortedList orders by count in ascending order: c (1), a (2), b (3).
		assertEquals(List.of("c", "a", "b"), keys);
	}

	@Test
	public void mostHashMapKeepsTheFavouredValue() {
		MostHashMap<String, Integer> smallest = new MostHashMap<>(Comparator.<Integer>naturalOrder());
		assertEquals(null, smallest.put("a", 3));
		// put returns the value held before the call; with natural order the smaller 1 replaces 3.
		assertEquals(Integer.valueOf(3), smallest.put("a", 1));
		// 2 is not smaller than the held 1, so 1 is kept, and the return is still the held value.
		assertEquals(Integer.valueOf(1), smallest.put("a", 2));
		smallest.put("b", 5);
		assertEquals(Map.of("a", 1, "b", 5), smallest);
	}
}
