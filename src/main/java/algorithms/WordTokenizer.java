/*
 * Splits on single spaces only, so "a  b" yields "a", "", "b".
 */
package algorithms;

public class WordTokenizer extends AbstractTokenizer {
	
	@Override
	public String[] tokenizeString(String joinAttributeValue) {
		return joinAttributeValue.split(" ");
	}
}
