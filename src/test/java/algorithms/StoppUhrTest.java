/*
 * Times a 60 ms sleep and expects at least 0.05, so Laufzeit reports seconds, with room for a
 * coarse timer.
 */
package algorithms;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StoppUhrTest {

	@Test
	public void measuresSeconds() throws Exception {
		StoppUhr uhr = new StoppUhr();
		uhr.Starten();
		Thread.sleep(60);
		uhr.Stoppen();
		assertTrue(String.valueOf(uhr.Laufzeit()), uhr.Laufzeit() >= 0.05f);
	}
}
