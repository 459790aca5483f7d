/*
 * Adds single instances or every instance of another provider.
 */
package de.taldadex.ml.interfaces.oi;

/**
 * Write side of an object instance provider.
 */
public interface IObjectInstanceStore {

	void add(IObjectInstance oi);

	void addAll(IObjectInstanceProvider oip);
}
