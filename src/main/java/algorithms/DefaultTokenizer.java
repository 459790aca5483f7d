/*
 * Splits a string into words at spaces, tabs, periods, commas, question and exclamation marks;
 * runs of these never yield empty words.
 */
package algorithms;

import java.util.StringTokenizer;

public class DefaultTokenizer extends AbstractTokenizer {

	@Override
	public String[] tokenizeString(String str) {
		StringTokenizer st = new StringTokenizer(str," .,?!\t");
		String[] tokenizedString = new String[st.countTokens()];
			
		int i = 0;
		while (st.hasMoreTokens()) {
			tokenizedString[i++] = st.nextToken();
		}
		
		return tokenizedString;
	}

}
