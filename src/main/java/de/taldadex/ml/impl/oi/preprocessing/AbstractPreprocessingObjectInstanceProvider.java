/*
 * Wraps a backing provider so that each instance is passed through preprocess as it is iterated,
 * letting subclasses rewrite instances lazily. Nothing is cached: every next() calls preprocess on
 * the backing element again. The UID puts this class's simple name in front of the backing
 * provider's UID.
 */
package de.taldadex.ml.impl.oi.preprocessing;

import de.taldadex.ml.impl.oi.AbstractWrappingObjectInstanceProvider;
import de.taldadex.ml.interfaces.oi.IObjectInstance;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import java.util.Iterator;

public abstract class AbstractPreprocessingObjectInstanceProvider extends
		AbstractWrappingObjectInstanceProvider {

	public AbstractPreprocessingObjectInstanceProvider(IObjectInstanceProvider oip) {
		super(oip);
	}

	@Override
	public Iterator<IObjectInstance> iterator() {
		return new Iterator<IObjectInstance>() {
			// Each iterator() call opens a fresh backing iterator, so several iterations run
			// independently and each one reprocesses its elements.
			Iterator<IObjectInstance> backingIt = backing.iterator();

			@Override
			public boolean hasNext() {
				return backingIt.hasNext();
			}

			@Override
			public IObjectInstance next() {
				return preprocess(backingIt.next());
			}

			@Override
			public void remove() {
				backingIt.remove();
			}

		};
	}

	protected abstract IObjectInstance preprocess(IObjectInstance oi);

	@Override
	public String getObjectInstanceProviderUID() {
		// Nesting stacks names, e.g. a ToLowerCasePreprocessor over a backing provider whose UID
		// is "src" yields "ToLowerCasePreprocessor:src".
		return this.getClass().getSimpleName() + ":" + backing.getObjectInstanceProviderUID();
	}

}
