/*
 * Holds two mapping entries and a similarity in final, package-visible fields. The constructor
 * stores its arguments unchanged, with ab becoming abc, cd becoming bcd, and horAD keeping its
 * name.
 */
package de.taldadex.ml.interfaces.matcher;

import de.taldadex.ml.interfaces.mapping.IMappingEntry;
import de.taldadex.ml.interfaces.mapping.ISimilarity;

public class MappingPath {
	final IMappingEntry abc;
	final IMappingEntry bcd;
	final ISimilarity horAD;

	public MappingPath(final IMappingEntry ab, final IMappingEntry cd, final ISimilarity horAD) {
		this.abc = ab;
		this.bcd = cd;
		this.horAD = horAD;
	}

	public IMappingEntry getAbc() {
		return abc;
	}

	public IMappingEntry getBcd() {
		return bcd;
	}

	public ISimilarity getHorAD() {
		return horAD;
	}
}
