/*
 * Checks the n-gram bags built from padded strings and the trigram similarity between bags.
 */
package de.taldadex.ml.impl.util.string;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.taldadex.ml.impl.util.GHashBag;

import java.util.Set;

import org.junit.Test;

public class NGramFunctionsTest {

	@Test
	public void paddedGramBags() {
		// "ab" gets two padding spaces at each end, and the four three-character windows are the
		// keys.
		assertEquals(Set.of("  a", " ab", "ab ", "b  "), NGramFunctions.generateTriGramHashBag("ab").keySet());
		assertNull(NGramFunctions.generateTriGramHashBag(""));
		GHashBag<String> bigrams = NGramFunctions.generateNGramHashBag("aaa", 2);
		// With n = 2 the padding is one underscore at each end, so "_aaa_" yields aa twice.
		assertEquals(Set.of("_a", "aa", "a_"), bigrams.keySet());
		assertEquals(2, bigrams.get("aa").intValue());
		assertEquals(NGramFunctions.generateTriGramHashBag("abc"), NGramFunctions.generateNGramHashBag("abc", 3));
		assertEquals(Set.of(" _ a", "_ ab", " ab ", "ab _", "b _ "),
				NGramFunctions.generateNGramHashBag("ab", 4).keySet());
		// For n = 5 no padding is added, so "abcdef" has just two windows.
		assertEquals(Set.of("abcde", "bcdef"), NGramFunctions.generateNGramHashBag("abcdef", 5).keySet());
		// Input shorter than n gives an empty bag, while null input gives null.
		assertEquals(0, NGramFunctions.generateNGramHashBag("abc", 5).size());
		assertNull(NGramFunctions.generateNGramHashBag(null, 2));
	}

	@Test
	public void triGramSimilarity() {
		GHashBag<String> bag = new GHashBag<>();
		NGramFunctions.addGenerateTriGram("ab", bag);
		NGramFunctions.addGenerateTriGram("ab", bag);
		// Each call adds four trigrams to the same bag, so two calls sum to 8.
		assertEquals(8, bag.sumValues());
		// The doubled counts still score 1 against a single pass, so scaling every count leaves
		// the score unchanged.
		assertEquals(1f, NGramFunctions.computeTriGramSimilarity(bag, NGramFunctions.generateTriGramHashBag("ab")), 0);

		GHashBag<String> a2 = new GHashBag<>();
		a2.add("a");
		a2.add("a");
		GHashBag<String> ab = new GHashBag<>();
		ab.add("a");
		ab.add("b");
		assertEquals(0.75f, NGramFunctions.computeTriGramSimilarity(a2, ab), 0);
		// The score does not depend on argument order, and a null or empty bag scores 0.
		assertEquals(0.75f, NGramFunctions.computeTriGramSimilarity(ab, a2), 0);
		assertEquals(0f, NGramFunctions.computeTriGramSimilarity(null, ab), 0);
		assertEquals(0f, NGramFunctions.computeTriGramSimilarity(new GHashBag<>(), ab), 0);
	}
}
