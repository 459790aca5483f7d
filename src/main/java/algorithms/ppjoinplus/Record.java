/*
 * Wraps a tokenized string with a counter-assigned id and an optional source id; the static
 * helpers build records from strings, sort each record's tokens by ascending df then id, and sort
 * the records by token count.
 */
package algorithms.ppjoinplus;

import algorithms.AbstractTokenizer;
import algorithms.Token;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Record implements Comparable<Record> {

	private static int RECORD_COUNT = 0;
	public int id = -1;
	public Token[] tokens = null;
	public String sourceId;
	/**
	 * These three start at -1 and are not set anywhere in this class.
	 */
	public int prefixLength = -1;
	public int midPrefix = -1;
	public int minPrefix = -1;
	
	public Record(Token[] tokens) {
		this(tokens, null);
	}
	
	public Record(Token[] tokens, String sourceId) {
		this.tokens = tokens;
		this.id = RECORD_COUNT++;
		this.sourceId = sourceId;
	}
	
	@Deprecated
	public Record(int id, int tokenCount) {
		this.id = id;
		this.tokens = new Token[tokenCount];
	}
	
	@Override
	public int compareTo(Record r) {
		// Shorter records sort first; records of equal length compare as equal.
		return this.tokens.length - r.tokens.length;
	}
	
	@Override
	public String toString() {
		return Arrays.toString(this.tokens);
	}
	
	public static List<Record> tokenize(List<String> recordStrings, AbstractTokenizer tokenizer) {
		List<Record> records =  new ArrayList<Record>(recordStrings.size());
		for(String s : recordStrings) {
			records.add(new Record(tokenizer.tokenize(s)));
		}
		// Runs only after every string is tokenized, so each token's df already counts all records
		// before the sort; because the map is cleared, later calls on this tokenizer make fresh
		// Tokens with df 1.
		tokenizer.finalize();
		for(Record record : records) {
			Arrays.sort(record.tokens);
		}
		// Collections.sort is stable, so records of equal length keep their input order.
		Collections.sort(records);
		return records;
	}
	
    public static List<Record> tokenizeWithSourceIds(List<AbstractMap.SimpleEntry<String, String>> recordsWithIds, AbstractTokenizer tokenizer) {
        List<Record> records = new ArrayList<Record>(recordsWithIds.size());
        
        for (AbstractMap.SimpleEntry<String, String> entry : recordsWithIds) {
            String sourceId = entry.getKey();
            String recordString = entry.getValue();
            records.add(new Record(tokenizer.tokenize(recordString), sourceId));
        }
        tokenizer.finalize();
        
        // Sort the tokens of each record
        for (Record record : records) {
            Arrays.sort(record.tokens);
        }

        // Sort records in ascending order on token length
        Collections.sort(records);
        
        return records;
    }
	
}
