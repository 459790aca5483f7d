/*
 * Shows the counts and scores a StatisticOnlyMapping reports against a perfect mapping. It also
 * shows that a CountOnlyMapping logs and counts without keeping entries, and that a
 * RandomKeepMappingStore with 0 or 1 passes nothing or everything.
 */
package de.taldadex.ml.impl.mapping.mainmemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.taldadex.ml.impl.Instances;
import de.taldadex.ml.impl.MappingEntry;
import de.taldadex.ml.impl.Similarity;
import de.taldadex.ml.interfaces.mapping.IMappingEntry;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import java.io.StringWriter;

import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

/**
 * The stores that count, sample or score entries instead of keeping them.
 */
public class StatisticOnlyMappingTest {

	final IObjectInstanceProvider left = Instances.provider("l", "a", "b");
	final IObjectInstanceProvider right = Instances.provider("r", "x", "y");

	IMappingEntry entry(String l, String r, double sim) {
		return new MappingEntry(left.getInstance(l), right.getInstance(r), new Similarity(sim));
	}

	/**
	 * Two true pairs, ax and by, each at similarity 1.
	 */
	MainMemoryMapping perfect() throws Exception {
		MainMemoryMapping perfect = new MainMemoryMapping(left, right);
		perfect.add(entry("a", "x", 1));
		perfect.add(entry("b", "y", 1));
		return perfect;
	}

	@Test
	public void scoresAgainstThePerfectMapping() throws Exception {
		StatisticOnlyMapping s = new StatisticOnlyMapping(perfect());
		s.add(left.getInstance("a"), right.getInstance("x"), new Similarity(0.9));
		s.add(entry("a", "y", 0.8));
		s.add(entry("a", "x", 0.7));
		s.closeStore();
		// All three adds are tested, but the repeated ax counts as right only once. So ay and the
		// second ax make the 2 wrong, and by is the 1 missing.
		assertEquals(3, s.getCntToTest());
		assertEquals(1, s.getCntRightCorrect());
		assertEquals(2, s.getCntWrong());
		assertEquals(1, s.getCntMissing());
		// Precision is 1/3 and recall is 1/2, so F-measure is 2*(1/3)*(1/2)/(1/3+1/2) = 0.4.
		assertEquals(1.0 / 3, s.calcPrecision(), 1e-9);
		assertEquals(0.5, s.calcRecall(), 1e-9);
		assertEquals(0.4, s.calcFMeasure(), 1e-9);
	}

	@Test
	public void countsThePerfectPairsOnce() throws Exception {
		ArrayListMainMemoryMapping perfect = new ArrayListMainMemoryMapping(left, right);
		perfect.addAll(perfect());
		perfect.add(entry("b", "y", 1));
		StatisticOnlyMapping s = new StatisticOnlyMapping(perfect);
		s.add(entry("a", "x", 1));
		s.add(entry("b", "y", 1));
		s.closeStore();
		// by appears twice in the perfect list but counts as one perfect pair, so the two found
		// pairs give recall and F-measure 1.
		assertEquals(2, s.getCntPerfect());
		assertEquals(1.0, s.calcRecall(), 1e-9);
		assertEquals(1.0, s.calcFMeasure(), 1e-9);
	}

	@Test
	public void countOnlyCountsEveryAddAndLogsBothInstances() throws Exception {
		StringWriter log = new StringWriter();
		// Captures the logger's output in memory to check what each add writes.
		CountOnlyMapping.log.addAppender(new WriterAppender(new SimpleLayout(), log));
		CountOnlyMapping c = new CountOnlyMapping(true, left, right);
		c.add(left.getInstance("a"), right.getInstance("x"), new Similarity(0.5));
		c.add(entry("a", "x", 0.5));
		c.add(entry("b", "y", 0.25));
		// Every add counts, duplicates included, yet nothing is kept for iteration or lookup.
		assertEquals(3, c.getSize());
		assertFalse(c.iterator().hasNext());
		assertNull(c.getMappingEntry(entry("a", "x", 0)));
		// The log names the left and right instance ids and the similarity.
		assertTrue(log.toString(), log.toString().contains("id=a"));
		assertTrue(log.toString(), log.toString().contains("id=y"));
		assertTrue(log.toString(), log.toString().contains(":0.25"));
	}

	@Test
	public void randomKeepPassesAllOrNothing() throws Exception {
		MainMemoryMapping none = new MainMemoryMapping(left, right);
		ArrayListMainMemoryMapping all = new ArrayListMainMemoryMapping(left, right);
		new RandomKeepMappingStore(none, 0).addAll(perfect());
		RandomKeepMappingStore keepAll = new RandomKeepMappingStore(all, 1);
		keepAll.addAll(perfect());
		keepAll.add(left.getInstance("a"), right.getInstance("y"), new Similarity(0.5));
		keepAll.closeStore();
		// With 0 nothing reaches none, and with 1 all three adds reach all, so the assertions do
		// not depend on chance.
		assertEquals(0, none.getSize());
		assertEquals(3, all.getSize());
	}
}
