/*
 * Checks the set measures over two word-frequency maps.
 */
package de.taldadex.ml.impl.util.string;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import algorithms.LuceneTokenizer;

import java.util.Map;

import org.junit.Test;

public class StringSetComparatorTest {

	@Test
	public void comparesWordSets() {
		Map<String, Integer> first = LuceneTokenizer.decomposeWordFrequenciesLucene("x y z z");
		Map<String, Integer> second = LuceneTokenizer.decomposeWordFrequenciesLucene("y z w v");
		// count gives the common words (y, z), the distinct words in the first (3) and the
		// distinct words in the second (4).
		assertArrayEquals(new int[] { 2, 3, 4 }, StringSetComparator.count(first, second));
		// Dice is 2*2/(3+4) = 4/7, and Jaccard is 2/(3+4-2) = 0.4.
		assertEquals(4f / 7, StringSetComparator.dice(first, second), 1e-6);
		assertEquals(0.4f, StringSetComparator.jaccard(first, second), 1e-6);
		// Cosine is 2/sqrt(3*4), so the second z does not weigh in.
		assertEquals(2 / Math.sqrt(12), StringSetComparator.cosine(first, second), 1e-6);
	}
}
