/*
 * Stores rely on these rules to find, replace or remove a pair when given any entry built for the
 * same two instances, such as one carrying a dummy similarity of 0.
 */
package de.taldadex.ml.impl;

import de.taldadex.ml.interfaces.mapping.IMappingEntry;
import de.taldadex.ml.interfaces.mapping.ISimilarity;
import de.taldadex.ml.interfaces.oi.IObjectInstance;

import java.util.Objects;

/**
 * A correspondence between two instances. Entries are equal when their left and right ids are,
 * whatever their similarity, and order by left id, then right id.
 */
public class MappingEntry implements IMappingEntry, Comparable<IMappingEntry> {

	/**
	 * Held as given; this class reads only their ids.
	 */
	protected final IObjectInstance left;
	protected final IObjectInstance right;
	protected final ISimilarity sim;

	public MappingEntry(final IObjectInstance left, final IObjectInstance right, final ISimilarity sim) {
		this.left = left;
		this.right = right;
		this.sim = sim;
	}

	@Override
	public IObjectInstance getLeft() {
		return this.left;
	}

	@Override
	public IObjectInstance getRight() {
		return this.right;
	}

	@Override
	public ISimilarity getSimilarity() {
		return this.sim;
	}

	@Override
	public int compareTo(final IMappingEntry me) {
		// Ids compare as strings, so "10" sorts before "9".
		final int cmp = this.left.getId().compareTo(me.getLeft().getId());
		if (cmp != 0)
			return cmp;
		return this.right.getId().compareTo(me.getRight().getId());
	}

	/**
	 * Objects.hash gives ThinMappingEntry's formula, so both kinds of entry hash alike.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(this.left.getId(), this.right.getId());
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		// Any IMappingEntry qualifies, not only MappingEntry, so a lookup made with a MappingEntry
		// matches a stored entry of another kind that has the same ids.
		if (!(obj instanceof IMappingEntry))
			return false;
		final IMappingEntry other = (IMappingEntry) obj;
		// Objects.equals lets a null id match a null id instead of throwing.
		return Objects.equals(this.left.getId(), other.getLeft().getId())
				&& Objects.equals(this.right.getId(), other.getRight().getId());
	}
}
