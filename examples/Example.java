/*
 * Runs the library twice on tiny data. First a set-similarity join prints each pair of strings at
 * Jaccard 0.3 or above. Then a hand-built candidate mapping is scored against a perfect one by
 * precision, recall and F-measure. The join sees the strings only as records. The scoring builds
 * two providers of three instances each and names the instances by id throughout.
 */
import algorithms.DefaultTokenizer;
import algorithms.ppjoinplus.Correspondence;
import algorithms.ppjoinplus.PPJoinPlus;
import algorithms.ppjoinplus.Record;
import algorithms.ppjoinplus.SimpleJoin;
import de.taldadex.ml.impl.ObjectInstance;
import de.taldadex.ml.impl.ObjectInstanceMetaData;
import de.taldadex.ml.impl.Similarity;
import de.taldadex.ml.impl.mapping.mainmemory.MainMemoryMapping;
import de.taldadex.ml.impl.mapping.mainmemory.StatisticOnlyMapping;
import de.taldadex.ml.impl.oi.set.StoreableMainMemoryObjectInstanceProvider;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Joins a few record strings by Jaccard similarity, then scores a candidate mapping against a
 * perfect one.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		List<String> strings = Arrays.asList("the quick brown fox", "the quick brown dog", "a lazy dog",
				"quick brown fox jumps");
		// Record ids follow creation order, so in this run they index the strings.
		List<Record> records = Record.tokenize(strings, new DefaultTokenizer());
		// "the quick brown fox" and "the quick brown dog" share 3 of 5 distinct tokens, giving
		// 0.6. "the quick brown dog" and "quick brown fox jumps" share 2 of 6, giving 0.33, just
		// over 0.3. "a lazy dog" shares only "dog" with one string, giving 1/6, and drops out.
		for (Correspondence c : SimpleJoin.start(PPJoinPlus.SimilarityMeasure.JACCARD, 0.3, records)) {
			System.out.println(strings.get(c.getFirst().id) + " ~ " + strings.get(c.getSecond().id) + ": "
					+ c.getSimilarity());
		}

		ObjectInstanceMetaData meta = new ObjectInstanceMetaData();
		meta.put("name", String.class);
		StoreableMainMemoryObjectInstanceProvider left = new StoreableMainMemoryObjectInstanceProvider(meta, "left");
		StoreableMainMemoryObjectInstanceProvider right = new StoreableMainMemoryObjectInstanceProvider(meta, "right");
		for (String id : new String[] { "1", "2", "3" }) {
			left.add(new ObjectInstance("l" + id, Map.of("name", "item " + id)));
			right.add(new ObjectInstance("r" + id, Map.of("name", "item " + id)));
		}

		MainMemoryMapping perfect = new MainMemoryMapping(left, right);
		MainMemoryMapping candidates = new MainMemoryMapping(left, right);
		for (String id : new String[] { "1", "2", "3" }) {
			perfect.add(left.getInstance("l" + id), right.getInstance("r" + id), new Similarity(1.0));
		}
		candidates.add(left.getInstance("l1"), right.getInstance("r1"), new Similarity(0.9));
		candidates.add(left.getInstance("l2"), right.getInstance("r2"), new Similarity(0.8));
		// l1 to r3 is not a perfect pair, so 2 of 3 candidates are right and 2 of 3 perfect pairs
		// are found: precision, recall and F-measure all come out 2/3.
		candidates.add(left.getInstance("l1"), right.getInstance("r3"), new Similarity(0.4));

		StatisticOnlyMapping statistics = new StatisticOnlyMapping(perfect);
		statistics.addAll(candidates);
		statistics.closeStore();
		System.out.println("precision " + statistics.calcPrecision());
		System.out.println("recall " + statistics.calcRecall());
		System.out.println("F-measure " + statistics.calcFMeasure());
	}
}
