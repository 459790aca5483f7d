/*
 * Checks that q-grams order by token first and by location only between equal tokens, and how
 * tokens themselves order.
 */
package algorithms.edjoin;

import static org.junit.Assert.assertTrue;

import algorithms.Token;

import org.junit.Test;

public class QGramTest {

	@Test
	@SuppressWarnings("deprecation")
	public void ordersByDfThenLocation() {
		Token rare = new Token(9, 1);
		Token common = new Token(1, 2);
		assertTrue(new QGram(rare, 5).compareTo(new QGram(common, 0)) < 0);
		assertTrue(new QGram(common, 1).compareTo(new QGram(common, 3)) < 0);
		// The second constructor argument decides first; the first argument only breaks ties.
		assertTrue(rare.compareTo(common) < 0);
		assertTrue(new Token(1, 1).compareTo(rare) < 0);
	}
}
