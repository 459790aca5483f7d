/*
 * Keeps a correspondence as two instance IDs plus a similarity, and looks up the instances only
 * when getLeft or getRight is called, through the left and right providers. Each public
 * constructor reduces its input to IDs via the protected constructor, then attaches the providers.
 * Hash code, equality and ordering depend on the IDs alone, and the hash is fixed at construction.
 */
package de.taldadex.ml.impl.mapping.mainmemory;

import de.taldadex.ml.impl.Similarity;
import de.taldadex.ml.interfaces.mapping.IMappingEntry;
import de.taldadex.ml.interfaces.mapping.ISimilarity;
import de.taldadex.ml.interfaces.oi.IObjectInstance;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

/**
 * {@link IMappingEntry} which only stores the IDs of the instances and resolves
 * the IDs if {@link #getLeft()} or {@link #getRight()} are used.
 */
public class ThinMappingEntry implements IMappingEntry {
	/**
	 * Cached because it depends only on the IDs; with both IDs null it is 31 * (31 * 1 + 0) + 0 =
	 * 961.
	 */
	private final int hashCode;

	protected String idLeft;
	protected String idRight;
	protected ISimilarity sim;
	protected IObjectInstanceProvider oipLeft;
	protected IObjectInstanceProvider oipRight;

	
	public ThinMappingEntry(IMappingEntry me, IObjectInstanceProvider oipLeft, IObjectInstanceProvider oipRight){
		// The given entry's instances are resolved once here to read their IDs, and only the IDs
		// are kept.
		this(me.getLeft().getId(), me.getRight().getId(), me.getSimilarity());
		this.oipLeft = oipLeft;
		this.oipRight = oipRight;
	}
	
	public ThinMappingEntry(IObjectInstance oiLeft, IObjectInstance oiRight,
			ISimilarity sim, IObjectInstanceProvider oipLeft,
			IObjectInstanceProvider oipRight) {
		this(oiLeft.getId(),oiRight.getId(),sim);
		this.oipLeft = oipLeft;
		this.oipRight = oipRight;
	}

	public ThinMappingEntry(String idLeft, String idRight, double sim,
			IObjectInstanceProvider oipLeft, IObjectInstanceProvider oipRight) {
		this(idLeft, idRight, new Similarity(sim));
		this.oipLeft = oipLeft;
		this.oipRight = oipRight;
	}

	/**
	 * Leaves both providers null, so getLeft and getRight need a public constructor or a subclass
	 * to set them.
	 */
	protected ThinMappingEntry(String idLeft, String idRight, ISimilarity sim) {
		this.idLeft = idLeft;
		this.idRight = idRight;
		this.sim = sim;

		final int prime = 31;
		int result = 1;
		result = prime * result + ((idLeft == null) ? 0 : idLeft.hashCode());
		result = prime * result + ((idRight == null) ? 0 : idRight.hashCode());
		hashCode = result;
	}

	@Override
	public IObjectInstance getLeft() {
		// Each call asks the provider again, since nothing is cached here.
		return oipLeft.getInstance(idLeft);
	}

	@Override
	public IObjectInstance getRight() {
		return oipRight.getInstance(idRight);
	}

	@Override
	public ISimilarity getSimilarity() {
		return sim;
	}

	@Override
	public int hashCode() {
		return hashCode;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Any entry with the same IDs matches. The similarity is ignored, so entries with equal IDs
		// but different scores are equal.
		if (!(obj instanceof IMappingEntry))
			return false;
		IMappingEntry other = (IMappingEntry) obj;
		if (idLeft == null) {
			// The other entry's ID is read through getLeft, so for another ThinMappingEntry this
			// resolves an instance via its provider.
			if (other.getLeft().getId() != null)
				return false;
		} else if (!idLeft.equals(other.getLeft().getId()))
			return false;
		if (idRight == null) {
			if (other.getRight().getId() != null)
				return false;
		} else if (!idRight.equals(other.getRight().getId()))
			return false;
		return true;
	}

	@Override
	public int compareTo(IMappingEntry me) {
		// Orders by left ID, then by right ID, the same fields that equals compares.
		int cmp = idLeft.compareTo(me.getLeft().getId());
		if (cmp != 0)
			return cmp;

		cmp = idRight.compareTo(me.getRight().getId());
		return cmp;
	}

}
