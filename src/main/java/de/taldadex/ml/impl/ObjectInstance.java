/*
 * Answers attribute lookups from its own copy of the given values. It keeps a second map for
 * program data values that are attached later. getValue picks between the two maps by the
 * attribute's prefix.
 */
package de.taldadex.ml.impl;

import de.taldadex.ml.interfaces.oi.IObjectInstance;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * An object instance held in memory: its id, its attribute values and its program data values.
 * It is Serializable, so its values must be too.
 */
public class ObjectInstance implements IObjectInstance, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The prefix under which getValue answers a program data value.
	 */
	protected static final String PROGRAM_DATA_VALUES = "programDataValues.";

	protected final String id;
	protected final HashMap<String, Object> values;
	protected final HashMap<String, Object> programDataValues = new HashMap<String, Object>();

	public ObjectInstance(final String id, final Map<String, Object> values) {
		this.id = id;
		// The map is copied, so later changes to the caller's map do not reach the instance.
		this.values = new HashMap<String, Object>(values);
	}

	@Override
	public String getId() {
		return this.id;
	}

	@Override
	public Object getValue(final String attr) {
		// For "programDataValues.len" the prefix is cut off and "len" is looked up among the
		// program data values; such names never reach the attribute map.
		if (attr.startsWith(PROGRAM_DATA_VALUES))
			return this.programDataValues.get(attr.substring(PROGRAM_DATA_VALUES.length()));
		return this.values.get(attr);
	}

	@Override
	public String getStringValue(final String attr) {
		final Object value = this.getValue(attr);
		return value == null ? null : value.toString();
	}

	@Override
	public void putProgramDataValue(final String name, final Object value) {
		this.programDataValues.put(name, value);
	}
}
