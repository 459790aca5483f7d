package de.taldadex.ml.impl.oi.enhancement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import de.taldadex.ml.impl.Instances;
import de.taldadex.ml.interfaces.oi.IObjectInstance;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import org.junit.Test;

public class LimitObjectInstanceProviderTest {

	@Test
	public void yieldsAtMostLimitInstances() {
		IObjectInstanceProvider oip = Instances.provider("o", "a", "b", "c");
		LimitObjectInstanceProvider limit = new LimitObjectInstanceProvider(oip, 2);
		int cnt = 0;
		for (IObjectInstance oi : limit) {
			cnt++;
		}
		assertEquals(2, cnt);
		assertEquals("Limit:2;StoreableMainMemoryObjectInstanceProvider:o", limit.getObjectInstanceProviderUID());
		assertFalse(new LimitObjectInstanceProvider(oip, 0).iterator().hasNext());
	}
}
