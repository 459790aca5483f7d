/*
 * Turns text into terms with one Lucene StandardAnalyzer shared by every instance, either as an
 * ordered term array for the inherited Token mapping or as a count per distinct term.
 */
package algorithms;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.analysis.tokenattributes.TermAttribute;
import org.apache.lucene.util.Version;

public class LuceneTokenizer extends AbstractTokenizer {
	/**
	 * Static, so all instances and the static counting method use the same analyzer.
	 */
	protected static StandardAnalyzer analyzer = new StandardAnalyzer(Version.LUCENE_CURRENT);
	
	@Override
	public String[] tokenizeString(String s1) {
		TokenStream tokenStream = analyzer.tokenStream(null, new StringReader(s1));
		TermAttribute termAttribute = tokenStream.getAttribute(TermAttribute.class);
		List<String> stringList = new LinkedList<String>();
		try {
			// Each call advances the stream and refills termAttribute with the next term's text.
			while (tokenStream.incrementToken()) {
				stringList.add(termAttribute.term());
			}
		} catch (IOException e) {
			// An IOException while reading is rethrown unchecked and carries the input text.
			throw new RuntimeException("Tokenizing attribute value " + s1 + " failed", e);
		}
		
		return stringList.toArray(new String[stringList.size()]);
	}
	
	public static Map<String, Integer> decomposeWordFrequenciesLucene(String s1) {
		Map<String, Integer> result = new HashMap<String, Integer>();
		TokenStream tokenStream = analyzer.tokenStream(null, new StringReader(s1));
		TermAttribute termAttribute = tokenStream.getAttribute(TermAttribute.class);

		try {
			while (tokenStream.incrementToken()) {
				String word = termAttribute.term();
				
				// For example, "red car red" gives red=2 and car=1; this map never touches the
				// inherited Token state.
				if (result.containsKey(word)) {
					result.put(word, result.get(word) + 1);
				} else {
					result.put(word, 1);
				}
			}
		} catch (Exception e) {
			throw new RuntimeException("Tokenizing attribute value " + s1 + " failed", e);
		}

		return result;
	}
}
