/*
 * Pins down how each tokenizer splits strings and how DefaultTokenizer shares token objects and
 * counts document frequency.
 */
package algorithms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.Map;

import org.junit.Test;

public class TokenizerTest {

	@Test
	public void splitsRecordStrings() {
		assertArrayEquals(new String[] { "a", "b", "c" }, new DefaultTokenizer().tokenizeString("a, b!  c."));
		// Each single space is a split point, so the double space yields an empty token.
		assertArrayEquals(new String[] { "a", "", "b" }, new WordTokenizer().tokenizeString("a  b"));
		// The default pads each side with two $, so "ab" gives four trigrams. Without padding, a
		// string shorter than 3 is one gram and an empty string gives none.
		assertArrayEquals(new String[] { "$$a", "$ab", "ab$", "b$$" }, new NgramTokenizer().tokenizeString("ab"));
		assertArrayEquals(new String[] { "abc", "bcd" }, new NgramTokenizer(3, false).tokenizeString("abcd"));
		assertArrayEquals(new String[] { "ab" }, new NgramTokenizer(3, false).tokenizeString("ab"));
		assertArrayEquals(new String[0], new NgramTokenizer(3, false).tokenizeString(""));
	}

	@Test
	public void lucene() {
		// Lowercased, "The" dropped as a stop word, and "foxes" left unstemmed.
		assertArrayEquals(new String[] { "quick", "foxes" }, new LuceneTokenizer().tokenizeString("The Quick foxes"));
		assertEquals(Map.of("x", 1, "y", 2), LuceneTokenizer.decomposeWordFrequenciesLucene("x Y y"));
		assertEquals(Map.of(), LuceneTokenizer.decomposeWordFrequenciesLucene(""));
	}

	/**
	 * df counts the records that hold a string at least that many times.
	 */
	@Test
	public void documentFrequency() {
		AbstractTokenizer tokenizer = new DefaultTokenizer();
		Token[] first = tokenizer.tokenize("A b a");
		Token[] second = tokenizer.tokenize("a c");
		// The first "a" of each record is one shared object whatever its case, while a record's
		// second "a" is a different object.
		assertSame(first[0], second[0]);
		assertNotSame(first[0], first[2]);
		assertEquals(2, second[0].df);
		assertEquals(1, first[2].df);
		assertEquals(1, first[1].df);
		tokenizer.finalize();
		// finalize drops the shared tokens, so the same string then gets a new object.
		assertNotSame(first[0], tokenizer.tokenize("a")[0]);
	}
}
