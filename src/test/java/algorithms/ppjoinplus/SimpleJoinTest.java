/*
 * Checks the join result and its similarity under each measure, and how overlap counts repeated
 * tokens and respects its start positions.
 */
package algorithms.ppjoinplus;

import static org.junit.Assert.assertEquals;

import algorithms.DefaultTokenizer;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SimpleJoinTest {

	/**
	 * Sizes 4 and 6 share 3 tokens; the third record shares none and stays out.
	 */
	private static double joinOnce(PPJoinPlus.SimilarityMeasure measure) {
		List<Record> records = Record.tokenize(Arrays.asList("a b c d", "a b c e f g", "x y"), new DefaultTokenizer());
		List<Correspondence> result = SimpleJoin.start(measure, 0.3, records);
		assertEquals(1, result.size());
		assertEquals(4, result.get(0).getFirst().tokens.length);
		assertEquals(6, result.get(0).getSecond().tokens.length);
		return result.get(0).getSimilarity();
	}

	@Test
	public void joinsUnderEachMeasure() {
		// Jaccard is 3/(4+6-3) = 3/7, cosine is 3/sqrt(4*6) and Dice is 2*3/(4+6) = 0.6; all three
		// clear the 0.3 threshold.
		assertEquals(3.0 / 7, joinOnce(PPJoinPlus.SimilarityMeasure.JACCARD), 1e-9);
		assertEquals(3 / Math.sqrt(24), joinOnce(PPJoinPlus.SimilarityMeasure.COSINE), 1e-9);
		assertEquals(0.6, joinOnce(PPJoinPlus.SimilarityMeasure.DICE), 1e-9);
	}

	/**
	 * The second "a" of a record is its own token, so "a a b" and "a a c" share two.
	 */
	@Test
	public void overlapCountsEachOccurrenceFromTheStartPositions() {
		List<Record> records = Record.tokenize(Arrays.asList("a a b", "a a c", "a b"), new DefaultTokenizer());
		// Records come back ordered by token count, so the two-token "a b" is first.
		Record ab = records.get(0);
		Record aab = records.get(1);
		Record aac = records.get(2);
		assertEquals(2, ab.tokens.length);
		assertEquals(2, PPJoinPlus.overlap(aab, 0, aac, 0));
		// Starting aab at its second token leaves out one shared "a".
		assertEquals(1, PPJoinPlus.overlap(aab, 1, aac, 0));
		assertEquals(1, PPJoinPlus.overlap(ab, 0, aac, 0));
		// A start equal to the array length gives 0 without reading either array.
		assertEquals(0, PPJoinPlus.overlap(ab, 2, aac, 0));
	}

	@Test
	public void tokenizeWithSourceIdsKeepsEachKey() {
		List<Record> records = Record.tokenizeWithSourceIds(List.of(new AbstractMap.SimpleEntry<>("long", "a b c"),
				new AbstractMap.SimpleEntry<>("short", "a")), new DefaultTokenizer());
		assertEquals("short", records.get(0).sourceId);
		// The input order is long then short, yet short comes first, and each record keeps its key
		// as sourceId.
		assertEquals("long", records.get(1).sourceId);
		assertEquals(1, PPJoinPlus.overlap(records.get(0), 0, records.get(1), 0));
	}
}
