/*
 * Checks composition of an A-to-B mapping and a B-to-C mapping into A-to-C. Each A-B-C path gets a
 * similarity from the first function, here a product. All paths that share the same end pair are
 * then reduced to one value by BEST_PATH, which also receives bags that count how often the end
 * instances occur.
 */
package de.taldadex.ml.impl.matcher.compose;

import static org.junit.Assert.assertEquals;

import de.taldadex.ml.impl.Instances;
import de.taldadex.ml.impl.MappingEntry;
import de.taldadex.ml.impl.Similarity;
import de.taldadex.ml.impl.mapping.mainmemory.MainMemoryMapping;
import de.taldadex.ml.impl.util.GHashBag;
import de.taldadex.ml.interfaces.mapping.ISimilarity;
import de.taldadex.ml.interfaces.matcher.ISimMappingPathFunction;
import de.taldadex.ml.interfaces.matcher.MappingPath;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import org.junit.Test;

public class ComposerTest {

	/**
	 * The best path wins; the occurrence bags are checked on the way.
	 */
	static final ISimMappingPathFunction BEST_PATH = new ISimMappingPathFunction() {
		@Override
		public ISimilarity calc(GHashBag<String> occA, GHashBag<String> occD, Collection<MappingPath> paths) {
			assertEquals(2, occA.get("a1").intValue());
			assertEquals(2, occD.get("c1").intValue());
			// Starting at 0 means an empty path collection yields similarity 0.
			double best = 0;
			for (MappingPath path : paths) {
				best = Math.max(best, path.getHorAD().getSim());
			}
			return new Similarity(best);
		}

		@Override
		public ISimilarity calc(GHashBag<String> occA, GHashBag<String> occD, MappingPath... paths) {
			return calc(occA, occD, Arrays.asList(paths));
		}
	};

	@Test
	public void composesAToCOverB() throws Exception {
		IObjectInstanceProvider a = Instances.provider("A", "a1", "a2");
		IObjectInstanceProvider b = Instances.provider("B", "b1", "b2");
		IObjectInstanceProvider c = Instances.provider("C", "c1");
		MainMemoryMapping ab = new MainMemoryMapping(a, b);
		ab.add(new MappingEntry(a.getInstance("a1"), b.getInstance("b1"), new Similarity(0.8)));
		ab.add(new MappingEntry(a.getInstance("a1"), b.getInstance("b2"), new Similarity(0.6)));
		ab.add(new MappingEntry(a.getInstance("a2"), b.getInstance("b2"), new Similarity(0.5)));
		MainMemoryMapping bc = new MainMemoryMapping(b, c);
		bc.add(new MappingEntry(b.getInstance("b1"), c.getInstance("c1"), new Similarity(0.5)));
		bc.add(new MappingEntry(b.getInstance("b2"), c.getInstance("c1"), new Similarity(1.0)));

		MainMemoryMapping ac = new MainMemoryMapping(a, c);
		// The paths multiply to a1-b1-c1 0.8*0.5 = 0.4, a1-b2-c1 0.6*1.0 = 0.6 and a2-b2-c1
		// 0.5*1.0 = 0.5; the best path per pair gives the expected map.
		new Composer(ab, bc).compose(ac, sims -> new Similarity(sims[0].getSim() * sims[1].getSim()), BEST_PATH);

		assertEquals(Map.of("a1c1", 0.6, "a2c1", 0.5), Instances.pairs(ac));
	}
}
