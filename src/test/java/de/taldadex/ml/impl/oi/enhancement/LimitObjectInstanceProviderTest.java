/*
 * Checks a provider that caps how many instances of another provider are seen, in iteration, in
 * size and in its UID.
 */
package de.taldadex.ml.impl.oi.enhancement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import de.taldadex.ml.impl.Instances;
import de.taldadex.ml.interfaces.oi.IObjectInstance;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import java.util.Iterator;

import org.junit.Test;

public class LimitObjectInstanceProviderTest {

	@Test
	public void yieldsAtMostLimitInstances() {
		IObjectInstanceProvider oip = Instances.provider("o", "a", "b", "c");
		LimitObjectInstanceProvider limit = new LimitObjectInstanceProvider(oip, 2);
		int cnt = 0;
		// Each step calls hasNext twice, so the count of 2 also shows that a repeated hasNext does
		// not use up an instance.
		for (Iterator<IObjectInstance> it = limit.iterator(); it.hasNext() && it.hasNext(); it.next()) {
			cnt++;
		}
		assertEquals(2, cnt);
		assertEquals(2, limit.size());
		// The size is the smaller of the limit and the inner size, and a negative limit counts as
		// 0.
		assertEquals(3, new LimitObjectInstanceProvider(oip, 5).size());
		assertEquals(0, new LimitObjectInstanceProvider(oip, -1).size());
		// The UID puts "Limit:" and the limit before the inner provider's UID.
		assertEquals("Limit:2;StoreableMainMemoryObjectInstanceProvider:o", limit.getObjectInstanceProviderUID());
		assertFalse(new LimitObjectInstanceProvider(oip, 0).iterator().hasNext());
	}
}
