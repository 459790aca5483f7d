/*
 * Checks two in-memory mappings that prune entries as they are added, grouped by left instance:
 * one keeps the N most similar right partners, the other keeps the partners within a fixed
 * distance below the best similarity.
 */
package de.taldadex.ml.impl.mapping.mainmemory;

import static org.junit.Assert.assertEquals;

import de.taldadex.ml.impl.Instances;
import de.taldadex.ml.impl.Similarity;
import de.taldadex.ml.interfaces.mapping.IMappingStoreProvider;
import de.taldadex.ml.interfaces.mapping.MappingStoreException;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import java.util.Map;

import org.junit.Test;

public class TopNMainMemoryMappingTest {

	final IObjectInstanceProvider oip = Instances.provider("o", "a", "b", "c", "d", "e");

	void add(IMappingStoreProvider m, String l, String r, double sim) throws MappingStoreException {
		m.add(oip.getInstance(l), oip.getInstance(r), new Similarity(sim));
	}

	@Test
	public void topNKeepsTheMostSimilarEntriesPerLeftInstance() throws Exception {
		TopNMainMemoryMapping m = new TopNMainMemoryMapping(2, oip);
		add(m, "a", "b", 0.9);
		add(m, "a", "d", 0.2);
		add(m, "a", "c", 0.5);
		add(m, "a", "a", 0.7);
		add(m, "b", "a", 0.5);
		// With N = 2, left a keeps b (0.9) and a (0.7) and drops c (0.5) and d (0.2); left b has
		// only one entry, so it stays.
		assertEquals(Map.of("aa", 0.7, "ab", 0.9, "ba", 0.5), Instances.pairs(m));
	}

	@Test
	public void topDeltaKeepsTheBandBelowTheMaximum() throws Exception {
		TopDeltaMainMemoryMapping m = new TopDeltaMainMemoryMapping(0.1, oip);
		add(m, "a", "b", 0.85);
		add(m, "a", "c", 0.78);
		add(m, "a", "e", 0.7);
		add(m, "c", "a", 0.05);
		// The maximum for a is 0.85, so the band starts at 0.75: c (0.78) stays and e (0.7) goes;
		// c's single 0.05 is its own maximum.
		assertEquals(Map.of("ab", 0.85, "ac", 0.78, "ca", 0.05), Instances.pairs(m));

		m = new TopDeltaMainMemoryMapping(0.1, oip);
		add(m, "a", "b", 0.85);
		add(m, "a", "c", 0.78);
		add(m, "a", "d", 0.9);
		// d (0.9) arrives last and raises the maximum, so the band moves to 0.8 and the earlier c
		// (0.78) is dropped.
		assertEquals(Map.of("ab", 0.85, "ad", 0.9), Instances.pairs(m));

		m = new TopDeltaMainMemoryMapping(0.25, oip);
		add(m, "a", "c", 0.75);
		add(m, "a", "b", 1.0);
		// 1.0 - 0.25 is exactly 0.75, so c lies on the edge of the band and is kept.
		assertEquals(Map.of("ab", 1.0, "ac", 0.75), Instances.pairs(m));
	}
}
