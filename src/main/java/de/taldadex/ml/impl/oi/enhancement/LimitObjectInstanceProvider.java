/*
 * Caps a wrapped provider at a fixed number of instances: the reported size and the iterator both
 * stop once the limit is reached.
 */
package de.taldadex.ml.impl.oi.enhancement;

import de.taldadex.ml.impl.oi.AbstractWrappingObjectInstanceProvider;
import de.taldadex.ml.interfaces.oi.IObjectInstance;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import java.util.Iterator;

public class LimitObjectInstanceProvider extends AbstractWrappingObjectInstanceProvider {

	final int limit;

	/**
	 * Each next call counts toward the limit; with limit 0 or below nothing is returned.
	 */
	public LimitObjectInstanceProvider(IObjectInstanceProvider oip, int limit) {
		super(oip);
		this.limit = limit;
	}

	@Override
	public String getObjectInstanceProviderUID() {
		// The limit is part of the UID, so the same backing provider under limits 10 and 20 gets
		// two different UIDs, "Limit:10;" or "Limit:20;" followed by the backing UID.
		return "Limit:" + this.limit + ";" + this.backing.getObjectInstanceProviderUID();
	}

	@Override
	public int size() {
		// Clamped to the range 0 to the backing size: limit 5 over 3 instances gives 3, and limit
		// -2 gives 0.
		return Math.max(0, Math.min(this.limit, this.backing.size()));
	}

	@Override
	public Iterator<IObjectInstance> iterator() {
		return new Iterator<>() {
			Iterator<IObjectInstance> backIt = backing.iterator();
			int cnt = 0;

			@Override
			public boolean hasNext() {
				// Checked before the backing iterator, so once cnt reaches the limit no further
				// instance is requested from it.
				if (cnt >= limit)
					return false;
				return this.backIt.hasNext();
			}

			@Override
			public IObjectInstance next() {
				cnt++;
				return this.backIt.next();
			}

			@Override
			public void remove() {
				this.backIt.remove();
			}
		};
	}
}
