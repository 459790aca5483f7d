/*
 * Checks the string tokenizers and the n-gram tokenizers through their common reset and toArray
 * calls.
 */
package de.taldadex.ml.impl.util.tokenizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.StringReader;
import java.util.Arrays;
import java.util.List;

import org.apache.lucene.analysis.WhitespaceTokenizer;
import org.apache.lucene.analysis.standard.StandardTokenizer;
import org.apache.lucene.util.Version;
import org.junit.Test;

public class StringTokenizerTest {

	/**
	 * reset sets new input, so one tokenizer can be reused for several strings.
	 */
	static String[] tokens(IStringTokenizer tokenizer, String str) {
		tokenizer.reset(str);
		return tokenizer.toArray();
	}

	static List<String> sorted(String[] tokens) {
		Arrays.sort(tokens);
		return Arrays.asList(tokens);
	}

	@Test
	public void splitting() {
		JavaStringTokenizer java = new JavaStringTokenizer("", ";,");
		// Space is not a delimiter here, and empty tokens between ";;" and after the final comma
		// are dropped.
		assertArrayEquals(new String[] { "a b", "c" }, tokens(java, "a b;;c,"));
		assertArrayEquals(new String[] { "a", "b" }, new JavaStringTokenizer("a\tb").toArray());

		assertArrayEquals(new String[] { "this", "is", "an", "athlete", "test", "0815", "dr", "3", "ast", "0", "r", "43",
				"fast", "11", "drunk" }, tokens(new ComaStringTokenizer(), "this IS_an-athlete-TEST-0815dr3ast0r-43fast11drunk"));
		// An upper-case run is split before its last capital, so XMLParser gives xml and parser;
		// the second is appears only once.
		assertArrayEquals(new String[] { "xml", "parser", "is", "fast" }, tokens(new ComaStringTokenizer(), "XMLParser isFast is"));
		// Duplicates are removed regardless of case, keeping the order of first occurrence.
		assertArrayEquals(new String[] { "is", "test" }, tokens(new ComaStringTokenizer(), "is IS TEST test"));
		assertArrayEquals(new String[0], tokens(new ComaStringTokenizer(), null));

		LuceneStringTokenizer lucene = new LuceneStringTokenizer(new StandardTokenizer(Version.LUCENE_30, new StringReader("")));
		assertArrayEquals(new String[] { "Hello", "World", "42" }, tokens(lucene, "Hello World, 42"));
		// After reset only the new input is tokenised, with nothing left over from the first
		// string.
		assertArrayEquals(new String[] { "again" }, tokens(lucene, "again"));
		assertArrayEquals(new String[] { "Hello", "big", "World" },
				tokens(new LuceneStringTokenizer(new WhitespaceTokenizer(new StringReader(""))), "Hello big World"));
	}

	@Test
	public void gramsAsOftenAsTheyOccur() {
		// Repeated grams are kept, so aa appears twice.
		assertEquals(List.of("_a", "a_", "aa", "aa"), sorted(tokens(new NGramNGapStringTokenizer(2), "aaa")));
		assertEquals(List.of("  a", " aa", "a  ", "aa ", "aaa"), sorted(new Trigram2GapStringTokenizer("aaa").toArray()));
		Trigram2GapStringTokenizer trigrams = new Trigram2GapStringTokenizer();
		trigrams.reset(null);
		assertFalse(trigrams.hasMoreTokens());
		assertArrayEquals(new String[0], tokens(new NGramNGapStringTokenizer(3), ""));
	}
}
