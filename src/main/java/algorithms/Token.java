/*
 * Token identity with a document frequency; ids come from a static counter, so every token made by
 * the default constructor gets a distinct, increasing id.
 */
package algorithms;

public class Token implements Comparable<Token> {
	private static int TOKEN_COUNT;
	public int id;
	public int df;
	
	static {
		TOKEN_COUNT = 0;
	}
	
	public Token() {
		this.id = TOKEN_COUNT++;
		this.df = 1;
	}
	
	@Deprecated
	public Token(int id, int df) {
		this.id = id;
		this.df = df;
	}
	
	@Override
	public int compareTo(Token t) {
		// Orders rarer tokens first and breaks ties by creation order.
		if(this.df != t.df) {
			return this.df - t.df;
		} else {
			return this.id - t.id;
		}
	}
	
	@Override
	public int hashCode() {
		return super.hashCode();
	}
	
	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}
	
	@Override
	public String toString() {
		return String.valueOf(this.id);
	}
}
