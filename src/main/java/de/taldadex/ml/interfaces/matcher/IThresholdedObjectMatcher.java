/*
 * An object matcher that also carries a float threshold, which can be read and set.
 */
package de.taldadex.ml.interfaces.matcher;

public interface IThresholdedObjectMatcher extends IObjectMatcher {
	
	void setThreshold(final float threshold);
	float getThreshold();

}
