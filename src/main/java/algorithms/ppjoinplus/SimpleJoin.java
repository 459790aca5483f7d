/*
 * Finds every record pair whose similarity reaches the threshold by checking all pairs i<j, using
 * the overlap that PPJoinPlus.overlap reports from position 0 of both records.
 */
package algorithms.ppjoinplus;

import java.util.LinkedList;
import java.util.List;

public class SimpleJoin {
	
	public static List<Correspondence> start(PPJoinPlus.SimilarityMeasure similarityFunction, double threshold,
			List<Record> records) {
		LinkedList<Correspondence> results = new LinkedList<Correspondence>();
		
		// An empty or one-record list skips the loop and returns no results.
		for (int i = 0; i < records.size()-1; i++) {
			for (int j = i+1; j < records.size(); j++) {
				int overlap = PPJoinPlus.overlap(records.get(i), 0, records.get(j), 0);
				double sim;
				
				switch (similarityFunction) {
					// With sizes 4 and 6 and an overlap of 3, Jaccard gives 3/7, cosine
					// 3/sqrt(24), and any other measure 6/10.
					case JACCARD:
						sim = (double)overlap /
						   		(records.get(i).tokens.length + records.get(j).tokens.length - overlap);
						break;
					case COSINE:
						sim = overlap / Math.sqrt(records.get(i).tokens.length * records.get(j).tokens.length);
						break;
					default:
						sim = overlap * 2.0 / ((double) records.get(i).tokens.length + records.get(j).tokens.length);
						break;
				}
				
				if(sim >= threshold) {
					Correspondence c = new Correspondence(records.get(i), records.get(j), sim);
					results.add(c);
				}
			}
		}
		
		return results;
	}
}
