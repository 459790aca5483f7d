/*
 * Checks how the main-memory mappings treat repeated pairs, removal, thin entries resolved through
 * providers, and filtering by providers.
 */
package de.taldadex.ml.impl.mapping.mainmemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.taldadex.ml.impl.Instances;
import de.taldadex.ml.impl.MappingEntry;
import de.taldadex.ml.impl.Similarity;
import de.taldadex.ml.interfaces.mapping.IMappingEntry;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class MainMemoryMappingTest {

	final IObjectInstanceProvider left = Instances.provider("l", "a", "b");
	final IObjectInstanceProvider right = Instances.provider("r", "x", "y");

	IMappingEntry entry(String l, String r, double sim) {
		return new MappingEntry(left.getInstance(l), right.getInstance(r), new Similarity(sim));
	}

	@Test
	public void keepsEachPairOnce() throws Exception {
		MainMemoryMapping m = new MainMemoryMapping(left, right);
		m.add(entry("a", "x", 0.5));
		m.add(left.getInstance("a"), right.getInstance("x"), new Similarity(0.7));
		m.add(entry("b", "y", 0.2));
		// ax was added twice; the later 0.7 replaced 0.5 and the pair counts once.
		assertEquals(2, m.getSize());
		assertEquals(0.7, m.getMappingEntry(entry("a", "x", 0)).getSimilarity().getSim(), 0);
		assertEquals(Map.of("ax", 0.7, "by", 0.2), Instances.pairs(m));
		// Removal returns non-null while the pair is present and null once it is gone.
		assertNotNull(m.removeMappingEntry(entry("b", "y", 0)));
		assertNull(m.getMappingEntry(entry("b", "y", 0)));
		assertNull(m.removeMappingEntry(entry("b", "y", 0)));
		assertEquals(1, m.getSize());
	}

	@Test
	public void arrayListKeepsCopiesInOrder() throws Exception {
		ArrayListMainMemoryMapping m = new ArrayListMainMemoryMapping(left, right);
		m.add(entry("b", "y", 0.2));
		m.add(entry("a", "x", 0.5));
		m.add(entry("b", "y", 0.9));
		List<Double> sims = new ArrayList<>();
		for (IMappingEntry me : m) {
			sims.add(me.getSimilarity().getSim());
		}
		// The list keeps duplicates in insertion order, so by appears twice.
		assertEquals(List.of(0.2, 0.5, 0.9), sims);
		// Lookup finds the first copy, 0.2; removing drops that copy and leaves the 0.9 one.
		assertEquals(0.2, m.getMappingEntry(entry("b", "y", 0)).getSimilarity().getSim(), 0);
		m.removeMappingEntry(entry("b", "y", 0));
		assertEquals(0.9, m.getMappingEntry(entry("b", "y", 0)).getSimilarity().getSim(), 0);
	}

	@Test
	public void thinResolvesIdsThroughItsProviders() throws Exception {
		ThinArrayListMainMemoryMapping m = new ThinArrayListMainMemoryMapping(left, right);
		m.add(left.getInstance("a"), right.getInstance("y"), new Similarity(0.4));
		m.add(entry("b", "x", 0.3));
		IMappingEntry me = m.iterator().next();
		// Stored entries are thin, yet getLeft and getRight return the provider's own instance
		// objects.
		assertTrue(me instanceof ThinMappingEntry);
		assertSame(left.getInstance("a"), me.getLeft());
		assertSame(right.getInstance("y"), me.getRight());
		// Looking up a stored entry returns that same object.
		assertSame(me, m.getMappingEntry(me));
		// A MappingEntry with the same ids removes the thin entry.
		assertNotNull(m.removeMappingEntry(entry("a", "y", 0)));
		assertEquals(1, m.getSize());
	}

	@Test
	public void filterKeepsPairsWhoseIdsResolveInBothProviders() throws Exception {
		MainMemoryMapping all = new MainMemoryMapping(left, right);
		all.add(entry("a", "x", 0.5));
		all.add(entry("b", "x", 0.5));
		all.add(entry("a", "y", 0.5));
		// Providers that hold only a and x let through only ax of the three pairs.
		FilterMainMemoryMapping filtered = new FilterMainMemoryMapping(Instances.provider("l2", "a"),
				Instances.provider("r2", "x"), all);
		assertEquals(1, filtered.getSize());
		assertNotNull(filtered.getMappingEntry(entry("a", "x", 0)));
	}
}
