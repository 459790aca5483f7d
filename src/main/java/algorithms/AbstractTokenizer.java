package algorithms;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractTokenizer {
	
	/**
	 * Keys are token strings, then the occurrence number of that string within a record, so the
	 * second "a" in one record maps to a different Token than the first.
	 */
	private Map<String,Map<Integer, Token>> allTokens;
	
	public AbstractTokenizer() {
		this.allTokens = new HashMap<String, Map<Integer, Token>>();
	}
	
	public abstract String[] tokenizeString(String record);
	
	/**
	 * This methods create a token array from an String array. Before the end of life
	 * of the tokenizer finalize() should be called to free tokens. 
	 * @param tokenizedString String array of a string tokenized through tokenizeString()
	 * @return a token array
	 */
	public final Token[] tokenize(String[] tokenizedString) {
		
		int tokensNumber = tokenizedString.length;
		
		Token[] tokens = new Token[tokensNumber];
		HashMap<String, Integer> recordTokens = new HashMap<String, Integer>(); // Storage for token occurences inside a record
		
		for(int i = 0; i < tokensNumber; i++) {
			String tokenString = tokenizedString[i];
			
			Token t;
			
			// The first occurrence in a record uses key 1, and repeats use 2, 3 and so on. For
			// example, "a b a" yields (a,1), (b,1), (a,2).
			if(!recordTokens.containsKey(tokenString)) {
				recordTokens.put(tokenString, 1);
				if(allTokens.containsKey(tokenString) && 
					  allTokens.get(tokenString).containsKey(1)) {
					t = allTokens.get(tokenString).get(1);
					// recordTokens is new for each call, so df rises at most once per record. It
					// counts the records holding at least this many copies.
					t.df++;
				}
				else {
					t = new Token();
					Map<Integer,Token> innerMap = new HashMap<Integer, Token>(1);
					innerMap.put(1, t);
					allTokens.put(tokenString, innerMap);
				}
			}
			else {
				Integer occurenceOfTokenStringInRecord = recordTokens.get(tokenString)+1; 
				recordTokens.put(tokenString, occurenceOfTokenStringInRecord);
				if(allTokens.containsKey(tokenString) && 
					allTokens.get(tokenString).containsKey(occurenceOfTokenStringInRecord)) {
					t = allTokens.get(tokenString).get(occurenceOfTokenStringInRecord);
					t.df++;
				}
				else {
					t = new Token();
					// The inner map exists here because key 1 was added for this string earlier in
					// the same record.
					allTokens.get(tokenString).put(occurenceOfTokenStringInRecord, t);
				}
			}
			tokens[i] = t;
		}
		return tokens;
	}
	
	public final Token[] tokenize(String recordString) {
		String[] tokenizedString = tokenizeString(recordString.toLowerCase()); 
		return tokenize(tokenizedString);
	}
	
	@Override
	public void finalize() {
		// Later calls create fresh Tokens with new ids, even for strings seen before.
		this.allTokens.clear();
	}
}
