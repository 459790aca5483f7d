/*
 * Names the three measures a join can use and counts the shared tokens of two records by one
 * linear merge of their sorted token arrays.
 */
package algorithms.ppjoinplus;

/**
 * The similarity measures of the set similarity join and the token overlap of two records.
 */
public class PPJoinPlus {

	public enum SimilarityMeasure {
		JACCARD, COSINE, DICE
	}

	/**
	 * Counts the tokens that x and y share from xStart and yStart on. Both token arrays are sorted
	 * by Token.compareTo, and equal tokens are one object, so one merge finds them.
	 */
	public static int overlap(Record x, int xStart, Record y, int yStart) {
		int overlap = 0;
		int i = xStart;
		int j = yStart;
		// A start at or past an array's length gives 0.
		while (i < x.tokens.length && j < y.tokens.length) {
			int cmp = x.tokens[i].compareTo(y.tokens[j]);
			if (cmp == 0) {
				overlap++;
				i++;
				j++;
			} else if (cmp < 0) {
				i++;
			} else {
				j++;
			}
		}
		return overlap;
	}
}
