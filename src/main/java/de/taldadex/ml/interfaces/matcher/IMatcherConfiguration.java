/*
 * Serializable description of a matcher: its name, matcher class, threshold as a Float, and left
 * and right attribute names.
 */
package de.taldadex.ml.interfaces.matcher;

import java.io.Serializable;

public interface IMatcherConfiguration extends Serializable {

	String getName();
	Class<? extends IObjectMatcher> getMatcherClass();
	Float getThreshold();

	String getLeftAttributeName();
	String getRightAttributeName();
}
