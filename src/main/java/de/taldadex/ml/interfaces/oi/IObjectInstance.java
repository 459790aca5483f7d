/*
 * Gives matchers read access to a record's values and one write path for values computed later.
 */
package de.taldadex.ml.interfaces.oi;

/**
 * One record: an id, its attribute values, and program data values written by preprocessors.
 */
public interface IObjectInstance {

	String getId();

	/**
	 * A program data value is read under "programDataValues." + its name.
	 */
	Object getValue(String attr);

	/**
	 * The value's toString, or null when there is no value.
	 */
	String getStringValue(String attr);

	/**
	 * Stored under the bare name.
	 */
	void putProgramDataValue(String name, Object value);
}
