/*
 * Checks that the one-source match of the adapter pairs a single provider with itself by way of
 * the two-source match that a subclass supplies. PairMatcher supplies only that two-source match,
 * and the result is read back from an in-memory mapping.
 */
package de.taldadex.ml.impl.matcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import de.taldadex.ml.impl.Instances;
import de.taldadex.ml.impl.MappingEntry;
import de.taldadex.ml.impl.Similarity;
import de.taldadex.ml.impl.mapping.mainmemory.MainMemoryMapping;
import de.taldadex.ml.interfaces.mapping.IMappingProvider;
import de.taldadex.ml.interfaces.mapping.IMappingStore;
import de.taldadex.ml.interfaces.mapping.MappingStoreException;
import de.taldadex.ml.interfaces.matcher.IMatcherConfiguration;
import de.taldadex.ml.interfaces.oi.IObjectInstance;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import org.junit.Test;

public class ObjectMatchOneSourceAdapterTest {

	/**
	 * Pairs every two different instances of the two sources.
	 */
	static class PairMatcher extends ObjectMatchOneSourceAdapter {
		@Override
		public void match(IObjectInstanceProvider op1, IObjectInstanceProvider op2, IMappingStore store)
				throws MappingStoreException {
			for (IObjectInstance o1 : op1) {
				for (IObjectInstance o2 : op2) {
					// Skipping equal ids leaves out self-pairs, so a provider of n instances
					// yields n*(n-1) ordered pairs.
					if (!o1.getId().equals(o2.getId()))
						store.add(o1, o2, new Similarity(1));
				}
			}
		}

		@Override
		public void match(IMappingProvider input, IMappingStore store) {
		}

		@Override
		public double getProgress() {
			return 0;
		}

		@Override
		public IMatcherConfiguration getConfiguration() {
			return null;
		}

		@Override
		public int getNumberOfComparisons() {
			return 0;
		}
	}

	@Test
	public void matchesOneSourceWithItself() throws Exception {
		IObjectInstanceProvider oip = Instances.provider("o", "a", "b");
		MainMemoryMapping store = new MainMemoryMapping(oip, oip);
		new PairMatcher().match(oip, store);
		// Over {a, b} only (a, b) and (b, a) remain, so a size of 2 means the single provider was
		// used on both sides.
		assertEquals(2, store.getSize());
		// The lookup entry has a null similarity, so entries are found by their instance pair
		// alone.
		assertNotNull(store.getMappingEntry(new MappingEntry(oip.getInstance("b"), oip.getInstance("a"), null)));
	}
}
