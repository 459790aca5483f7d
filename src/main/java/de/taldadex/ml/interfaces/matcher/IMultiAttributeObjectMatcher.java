/*
 * A thresholded matcher configured with lists of attribute names for the left and right sides,
 * plus a setter that takes a single list.
 */
package de.taldadex.ml.interfaces.matcher;

import java.util.List;

public interface IMultiAttributeObjectMatcher extends
		IThresholdedObjectMatcher {
	
	List<String> getAttributeNamesLeft();
	List<String> getAttributeNamesRight();
	void setAttributeNamesLeft(final List<String> attrLeft);
	void setAttributeNamesRight(final List<String> attrRight);
	void setAttributesName(final List<String> attr);
}
