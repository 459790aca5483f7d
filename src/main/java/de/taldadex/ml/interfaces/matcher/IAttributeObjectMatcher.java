/*
 * A thresholded matcher that compares one named attribute on each side; setAttributeName takes a
 * single name.
 */
package de.taldadex.ml.interfaces.matcher;

public interface IAttributeObjectMatcher extends IThresholdedObjectMatcher {
	
	String getAttributeNameLeft();
	String getAttributeNameRight();
	void setAttributeNameLeft(final String attrLeft);
	void setAttributeNameRight(final String attrRight);
	void setAttributeName(final String attr);

}
