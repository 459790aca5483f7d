package de.taldadex.ml.impl.oi.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import de.taldadex.ml.impl.Instances;
import de.taldadex.ml.impl.Similarity;
import de.taldadex.ml.impl.mapping.mainmemory.MainMemoryMapping;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import org.junit.Test;

public class MainMemoryObjectInstanceProviderTest {

	@Test
	public void domainAndRangeHoldTheInstancesOfAMapping() throws Exception {
		IObjectInstanceProvider left = Instances.provider("l", "a", "b");
		IObjectInstanceProvider right = Instances.provider("r", "x", "y", "z");
		MainMemoryMapping m = new MainMemoryMapping(left, right);
		m.add(left.getInstance("a"), right.getInstance("x"), new Similarity(1));
		m.add(left.getInstance("a"), right.getInstance("y"), new Similarity(1));

		RangeMainMemoryObjectInstanceProvider range = new RangeMainMemoryObjectInstanceProvider(m);
		assertEquals(2, range.size());
		assertSame(right.getInstance("y"), range.getInstance("y"));
		assertNull(range.getInstance("a"));
		assertSame(right.getMetaData(), range.getMetaData());

		DomainMainMemoryObjectInstanceProvider domain = new DomainMainMemoryObjectInstanceProvider(m);
		assertEquals(1, domain.size());
		assertSame(left.getInstance("a"), domain.iterator().next());
	}
}
