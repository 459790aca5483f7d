/*
 * Holds a matched pair of records and their computed similarity; the deprecated form stores bare
 * ids instead.
 */
package algorithms.ppjoinplus;

public class Correspondence {

	private Record first;
	private Record second;
	private double similarity;

	public Correspondence(Record first, Record second, double similarity) {
		this.first = first;
		this.second = second;
		this.similarity = similarity;
	}

	public Record getFirst() {
		return this.first;
	}

	public Record getSecond() {
		return this.second;
	}

	public double getSimilarity() {
		return this.similarity;
	}

	@Deprecated
	private int firstId;
	@Deprecated
	private int secondId;

	/**
	 * Leaves first and second null, so getFirst and getSecond return null for objects made this
	 * way.
	 */
	@Deprecated
	public Correspondence(int firstId, int secondId, double similarity) {
		this.firstId = firstId;
		this.secondId = secondId;
		this.similarity = similarity;
	}

	@Deprecated
	public int getFirstObject() {
		return firstId;
	}

	@Deprecated
	public int getSecondObject() {
		return secondId;
	}

}
