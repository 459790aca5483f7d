/*
 * Subclasses supply iteration and lookup. This base merges the constructor hints into one EnumSet
 * and falls back to walking the iterator when no size is known.
 */
package de.taldadex.ml.impl.oi;

import de.taldadex.ml.interfaces.oi.EOIProviderCapabilityHint;
import de.taldadex.ml.interfaces.oi.IObjectInstance;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * Base for providers: holds the capability hints and answers size.
 */
public abstract class AbstractObjectInstanceProvider implements IObjectInstanceProvider {

	protected final Set<EOIProviderCapabilityHint> capabilities = EnumSet.noneOf(EOIProviderCapabilityHint.class);

	/**
	 * Set by a subclass that knows its size; below 0 size() counts the instances.
	 */
	protected int size = -1;

	public AbstractObjectInstanceProvider(final EOIProviderCapabilityHint... capabilities) {
		this.capabilities.addAll(Arrays.asList(capabilities));
	}

	/**
	 * Joins the given set, such as a wrapped provider's capabilities, with the further hints.
	 */
	public AbstractObjectInstanceProvider(final Set<EOIProviderCapabilityHint> capabilities,
			final EOIProviderCapabilityHint... more) {
		// Starts from the extra hints, then adds the given set; a hint present in both appears
		// once.
		this(more);
		this.capabilities.addAll(capabilities);
	}

	@Override
	public Set<EOIProviderCapabilityHint> getCapabilities() {
		return this.capabilities;
	}

	@Override
	public int size() {
		if (this.size >= 0)
			return this.size;
		// Walks the whole provider on every call, so a provider that never sets size pays a full
		// iteration each time.
		int cnt = 0;
		for (@SuppressWarnings("unused") final IObjectInstance oi : this) {
			cnt++;
		}
		return cnt;
	}
}
