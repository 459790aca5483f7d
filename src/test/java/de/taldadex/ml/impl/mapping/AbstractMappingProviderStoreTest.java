/*
 * Checks intersect, union and diff on small mappings over two fixed providers, including against
 * thin entries, and also the lookup helpers.
 */
package de.taldadex.ml.impl.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import de.taldadex.ml.impl.Instances;
import de.taldadex.ml.impl.MappingEntry;
import de.taldadex.ml.impl.Similarity;
import de.taldadex.ml.impl.mapping.mainmemory.MainMemoryMapping;
import de.taldadex.ml.impl.mapping.mainmemory.ThinArrayListMainMemoryMapping;
import de.taldadex.ml.interfaces.mapping.IMappingEntry;
import de.taldadex.ml.interfaces.matcher.EmptySimilarityFunction;
import de.taldadex.ml.interfaces.matcher.ISimFunction;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

public class AbstractMappingProviderStoreTest {

	final IObjectInstanceProvider left = Instances.provider("l", "a", "b");
	final IObjectInstanceProvider right = Instances.provider("r", "x", "y");
	/**
	 * Averages the two similarities in the order calc receives them: this mapping's first, the
	 * other's second.
	 */
	final ISimFunction average = sims -> new Similarity((sims[0].getSim() + sims[1].getSim()) / 2);

	IMappingEntry entry(String l, String r, double sim) {
		// Instances come from the providers, so entries built here equal stored entries by id.
		return new MappingEntry(left.getInstance(l), right.getInstance(r), new Similarity(sim));
	}

	MainMemoryMapping mapping(IMappingEntry... entries) throws Exception {
		MainMemoryMapping m = new MainMemoryMapping(left, right);
		for (IMappingEntry me : entries) {
			m.add(me);
		}
		return m;
	}

	@Test
	public void setOperationsWriteIntoANewStore() throws Exception {
		MainMemoryMapping m1 = mapping(entry("a", "x", 0.25), entry("b", "y", 0.6));
		MainMemoryMapping m2 = mapping(entry("a", "x", 0.75), entry("b", "x", 0.2));

		MainMemoryMapping result = mapping();
		m1.intersect(m2, average, result);
		// Only ax is in both mappings: (0.25 + 0.75) / 2 = 0.5.
		assertEquals(Map.of("ax", 0.5), Instances.pairs(result));

		result = mapping();
		m1.union(m2, average, result);
		// by is only in m1 and bx only in m2, so each keeps its own similarity.
		assertEquals(Map.of("ax", 0.5, "by", 0.6, "bx", 0.2), Instances.pairs(result));

		result = mapping();
		m1.diff(m2, result);
		assertEquals(Map.of("by", 0.6), Instances.pairs(result));

		result = mapping();
		// EmptySimilarityFunction gives the common pair 0.0, while one-sided pairs keep their own
		// values.
		m1.union(m2, EmptySimilarityFunction.getInstance(), result);
		assertEquals(Map.of("ax", 0.0, "by", 0.6, "bx", 0.2), Instances.pairs(result));
		// Each operand still holds its two entries; only the result store is written.
		assertEquals(2, m1.getSize());
		assertEquals(2, m2.getSize());
	}

	@Test
	public void setOperationsMatchThinEntries() throws Exception {
		MainMemoryMapping m1 = mapping(entry("a", "x", 0.75), entry("b", "y", 0.6));
		ThinArrayListMainMemoryMapping t2 = new ThinArrayListMainMemoryMapping(
				mapping(entry("a", "x", 0.25), entry("b", "x", 0.5)));

		MainMemoryMapping result = mapping();
		// Equality works across entry kinds in both directions: a MappingEntry finds a thin entry
		// and the reverse.
		m1.intersect(t2, average, result);
		assertEquals(Map.of("ax", 0.5), Instances.pairs(result));

		result = mapping();
		t2.intersect(m1, average, result);
		assertEquals(Map.of("ax", 0.5), Instances.pairs(result));
		// The stored thin entry answers with its own 0.5, although the lookup entry carries 0.
		assertEquals(0.5, t2.getSimilarity(entry("b", "x", 0)).getSim(), 0);
	}

	@Test
	public void valueIteratorAndSimilarityLookUpStoredEntries() throws Exception {
		MainMemoryMapping m = mapping(entry("a", "x", 0.4), entry("b", "y", 0.6), entry("b", "x", 0.2));
		Iterator<IMappingEntry> it = m.valueIterator(left.getInstance("a"));
		// Only entries whose left id is a come back.
		assertEquals("x", it.next().getRight().getId());
		assertFalse(it.hasNext());
		assertEquals(0.6, m.getSimilarity(entry("b", "y", 0)).getSim(), 0);
		// There is no stored ay pair, so the result is null, not a zero similarity.
		assertNull(m.getSimilarity(entry("a", "y", 0)));
	}
}
