/*
 * Gives mapping stores generic lookups and set operations built only on iteration, entry equality
 * and the store's add. Each lookup scans every entry. Intersect, diff and union look up every
 * entry of one mapping in the other, so their time grows with the product of the two sizes. The
 * set operations only read the two operands and write their results into newMapping.
 */
package de.taldadex.ml.impl.mapping;

import de.taldadex.ml.impl.MappingEntry;
import de.taldadex.ml.interfaces.mapping.IMappingEntry;
import de.taldadex.ml.interfaces.mapping.IMappingProvider;
import de.taldadex.ml.interfaces.mapping.IMappingStore;
import de.taldadex.ml.interfaces.mapping.IMappingStoreProvider;
import de.taldadex.ml.interfaces.mapping.ISimilarity;
import de.taldadex.ml.interfaces.mapping.MappingStoreException;
import de.taldadex.ml.interfaces.matcher.ISimFunction;
import de.taldadex.ml.interfaces.oi.EOIProviderCapabilityHint;
import de.taldadex.ml.interfaces.oi.IObjectInstance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Base for mappings that are store and provider in one. Lookups and set operations work over
 * iteration and entry equality, for subclasses that have nothing faster.
 */
public abstract class AbstractMappingProviderStore extends AbstractMappingStore implements IMappingStoreProvider {

	protected final Set<EOIProviderCapabilityHint> capabilities = EnumSet.noneOf(EOIProviderCapabilityHint.class);

	public AbstractMappingProviderStore(final EOIProviderCapabilityHint... capabilities) {
		this.capabilities.addAll(Arrays.asList(capabilities));
	}

	/**
	 * Builds a MappingEntry of the pair and adds it.
	 */
	@Override
	public void add(final IObjectInstance left, final IObjectInstance right, final ISimilarity sim) throws MappingStoreException {
		this.add(new MappingEntry(left, right, sim));
	}

	/**
	 * The stored entry equal to search, or null.
	 */
	@Override
	public IMappingEntry getMappingEntry(final IMappingEntry search) {
		// Equality is by ids, so this returns the stored entry with its own similarity, not the
		// similarity of search.
		for (final IMappingEntry me : this) {
			if (me.equals(search))
				return me;
		}
		return null;
	}

	@Override
	public Iterator<IMappingEntry> valueIterator(final IObjectInstance left) {
		final ArrayList<IMappingEntry> values = new ArrayList<IMappingEntry>();
		for (final IMappingEntry me : this) {
			// Matches by id, not by object, so an instance with the same id from another provider
			// also matches; the list is filled before it is returned.
			if (me.getLeft().getId().equals(left.getId()))
				values.add(me);
		}
		return values.iterator();
	}

	/**
	 * The similarity of the stored entry equal to search, or null.
	 */
	@Override
	public ISimilarity getSimilarity(final IMappingEntry search) {
		final IMappingEntry me = this.getMappingEntry(search);
		return me == null ? null : me.getSimilarity();
	}

	@Override
	public void intersect(final IMappingProvider map2, final ISimFunction calc, final IMappingStore newMapping) throws MappingStoreException {
		for (final IMappingEntry me : this) {
			// The combined similarity takes this mapping's value first and map2's second; with
			// averaging, 0.25 here and 0.75 there give 0.5.
			final IMappingEntry other = map2.getMappingEntry(me);
			if (other != null)
				newMapping.add(me.getLeft(), me.getRight(), calc.calc(me.getSimilarity(), other.getSimilarity()));
		}
	}

	@Override
	public void diff(final IMappingProvider map2, final IMappingStore newMapping) throws MappingStoreException {
		for (final IMappingEntry me : this) {
			if (map2.getMappingEntry(me) == null)
				newMapping.add(me);
		}
	}

	/**
	 * Pairs that only one mapping holds are added as they are.
	 */
	@Override
	public void union(final IMappingProvider map2, final ISimFunction calc, final IMappingStore newMapping) throws MappingStoreException {
		// Common pairs go in first with a combined similarity, then the pairs only this mapping
		// holds, then the loop adds the pairs only map2 holds. For example, {ax 0.25, by 0.6} with
		// {ax 0.75, bx 0.2} under averaging gives ax 0.5, by 0.6 and bx 0.2.
		this.intersect(map2, calc, newMapping);
		this.diff(map2, newMapping);
		for (final IMappingEntry me : map2) {
			if (this.getMappingEntry(me) == null)
				newMapping.add(me);
		}
	}

	@Override
	public boolean hasCapability(final EOIProviderCapabilityHint capabilityHint) {
		return this.capabilities.contains(capabilityHint);
	}

	@Override
	public Set<EOIProviderCapabilityHint> getCapabilities() {
		// The live set, not a copy.
		return this.capabilities;
	}
}
