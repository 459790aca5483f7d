/*
 * Measures elapsed wall-clock time between a Starten call and a Stoppen call.
 */
package algorithms;

public class StoppUhr {
	
	private long StartZeit;
	private long StoppZeit;
	
	public void Starten(){
		StartZeit = System.currentTimeMillis();
	}
	
	public void Stoppen(){
		StoppZeit = System.currentTimeMillis();
	}
	
	public float Laufzeit(){
		// Milliseconds become seconds, so 1500 ms yields 1.5.
		return (float) (StoppZeit-StartZeit)/1000;
	}

}
