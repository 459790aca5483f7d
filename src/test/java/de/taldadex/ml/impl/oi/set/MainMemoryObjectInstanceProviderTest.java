/*
 * Checks the in-memory providers: a storeable one that keeps instances by id and merges another
 * provider into itself, and two views that hold the instances on the left or right side of a
 * mapping's entries.
 */
package de.taldadex.ml.impl.oi.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import de.taldadex.ml.impl.Instances;
import de.taldadex.ml.impl.ObjectInstance;
import de.taldadex.ml.impl.ObjectInstanceMetaData;
import de.taldadex.ml.impl.Similarity;
import de.taldadex.ml.impl.mapping.mainmemory.MainMemoryMapping;
import de.taldadex.ml.interfaces.oi.IObjectInstance;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class MainMemoryObjectInstanceProviderTest {

	/**
	 * Declares each named attribute as a String.
	 */
	static ObjectInstanceMetaData meta(String... attrs) {
		ObjectInstanceMetaData meta = new ObjectInstanceMetaData();
		for (String attr : attrs) {
			meta.put(attr, String.class);
		}
		return meta;
	}

	@Test
	public void storeableKeepsInstancesByIdAndMergesMetadata() {
		StoreableMainMemoryObjectInstanceProvider left = new StoreableMainMemoryObjectInstanceProvider(meta("a", "b"));
		left.add(new ObjectInstance("1", Map.of("a", "x")));
		left.add(new ObjectInstance("2", Map.of("a", "y")));
		StoreableMainMemoryObjectInstanceProvider right = new StoreableMainMemoryObjectInstanceProvider(meta("b", "c"));
		right.add(new ObjectInstance("2", Map.of("c", "z")));
		right.add(new ObjectInstance("3", Map.of("c", "w")));

		left.addAll(right);
		// addAll adds the other provider's attributes to the target's metadata and leaves the
		// source's metadata as it was.
		assertEquals(Set.of("a", "b", "c"), left.getMetaData().getAttributes());
		assertEquals(Set.of("b", "c"), right.getMetaData().getAttributes());
		// Id 2 is in both providers, and the added instance replaces the existing one, so c now
		// reads z.
		assertEquals("z", left.getInstance("2").getValue("c"));
		Set<String> ids = new HashSet<>();
		for (IObjectInstance oi : left) {
			ids.add(oi.getId());
		}
		assertEquals(Set.of("1", "2", "3"), ids);
		assertEquals(3, left.size());
	}

	@Test
	public void domainAndRangeHoldTheInstancesOfAMapping() throws Exception {
		IObjectInstanceProvider left = Instances.provider("l", "a", "b");
		IObjectInstanceProvider right = Instances.provider("r", "x", "y", "z");
		MainMemoryMapping m = new MainMemoryMapping(left, right);
		m.add(left.getInstance("a"), right.getInstance("x"), new Similarity(1));
		m.add(left.getInstance("a"), right.getInstance("y"), new Similarity(1));

		RangeMainMemoryObjectInstanceProvider range = new RangeMainMemoryObjectInstanceProvider(m);
		// The range has only the right instances used in entries, x and y, not the unmapped z.
		assertEquals(2, range.size());
		assertSame(right.getInstance("y"), range.getInstance("y"));
		assertNull(range.getInstance("a"));
		// The range shares the right provider's metadata object instead of building its own.
		assertSame(right.getMetaData(), range.getMetaData());

		DomainMainMemoryObjectInstanceProvider domain = new DomainMainMemoryObjectInstanceProvider(m);
		// a is the left side of two entries but is counted once.
		assertEquals(1, domain.size());
		assertSame(left.getInstance("a"), domain.iterator().next());
	}
}
