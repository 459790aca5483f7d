/*
 * Checks a provider that reads its backing provider once into memory and then serves only that
 * snapshot, with the same instance objects.
 */
package de.taldadex.ml.impl.oi.enhancement.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import de.taldadex.ml.impl.Instances;
import de.taldadex.ml.impl.ObjectInstance;
import de.taldadex.ml.impl.oi.set.StoreableMainMemoryObjectInstanceProvider;
import de.taldadex.ml.interfaces.oi.IObjectInstance;

import java.util.Map;

import org.junit.Test;

public class MainMemoryFullyCachedObjectInstanceProviderTest {

	@Test
	public void cachesInOnePassAndServesFromMemory() throws Exception {
		StoreableMainMemoryObjectInstanceProvider backing = Instances.provider("o", "a", "b");
		MainMemoryFullyCachedObjectInstanceProvider cached = new MainMemoryFullyCachedObjectInstanceProvider(backing);
		// cacheNow returns the provider itself, so it can be chained.
		assertSame(cached, cached.cacheNow());
		// what the backing provider gets later is not seen any more
		backing.add(new ObjectInstance("c", Map.of()));
		int cnt = 0;
		for (IObjectInstance oi : cached) {
			// The cached objects are the backing provider's own, not copies.
			assertSame(backing.getInstance(oi.getId()), oi);
			cnt++;
		}
		assertEquals(2, cnt);
		assertSame(backing.getInstance("a"), cached.getInstance("a"));
		assertNull(cached.getInstance("c"));
		assertEquals(2, cached.size());
	}
}
