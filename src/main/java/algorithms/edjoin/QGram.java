package algorithms.edjoin;

import algorithms.Token;

/**
 * A QGram represents a token together with its location.
 *
 */
public class QGram implements Comparable<QGram> {
	public Token token = null;
	public int loc = -1;
	
	public QGram(Token t, int l) {
		this.token = t;
		this.loc = l;
	}

	@Override
	public int compareTo(QGram qgram) {
		if(this.token.df != qgram.token.df) {
			return this.token.df - qgram.token.df;
		} else {
			return this.loc - qgram.loc;
		}
	}
}
