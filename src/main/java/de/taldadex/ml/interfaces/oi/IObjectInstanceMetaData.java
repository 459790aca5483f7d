/*
 * Describes a provider's schema by attribute name.
 */
package de.taldadex.ml.interfaces.oi;

import java.util.Set;

/**
 * The attributes of a provider's instances and the class of each value.
 */
public interface IObjectInstanceMetaData {

	Set<String> getAttributes();

	/**
	 * ObjectInstanceMetaData returns null for a name that was never declared.
	 */
	Class<?> getClassForAttribute(String attr);

	/**
	 * Declares a program data value; its name is "programDataValues." + the value's name.
	 */
	void putClassForProgramDataValue(String name, Class<?> cls);
}
