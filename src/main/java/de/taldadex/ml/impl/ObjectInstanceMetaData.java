/*
 * Collects attribute declarations in one ordered map that getAttributes and getClassForAttribute
 * read back; program data values share that map.
 */
package de.taldadex.ml.impl;

import de.taldadex.ml.interfaces.oi.IObjectInstanceMetaData;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Maps each attribute name to the class of its values. Program data values are declared under
 * their full name, "programDataValues." + the value's name.
 */
public class ObjectInstanceMetaData implements IObjectInstanceMetaData {

	/**
	 * Insertion order, so getAttributes lists attributes in the order they were first declared;
	 * putting an existing name again keeps its place.
	 */
	protected final LinkedHashMap<String, Class<?>> classes = new LinkedHashMap<String, Class<?>>();

	public ObjectInstanceMetaData() {
	}

	/**
	 * Copies the declarations of meta; later changes to either leave the other as it is.
	 */
	public ObjectInstanceMetaData(final IObjectInstanceMetaData meta) {
		for (final String attr : meta.getAttributes()) {
			this.classes.put(attr, meta.getClassForAttribute(attr));
		}
	}

	public void put(final String attr, final Class<?> cls) {
		this.classes.put(attr, cls);
	}

	public void removeAttribute(final String attr) {
		this.classes.remove(attr);
	}

	@Override
	public Set<String> getAttributes() {
		// A live key view: it follows later puts, and removing a name from it drops that
		// declaration.
		return this.classes.keySet();
	}

	@Override
	public Class<?> getClassForAttribute(final String attr) {
		return this.classes.get(attr);
	}

	@Override
	public void putClassForProgramDataValue(final String name, final Class<?> cls) {
		this.classes.put(name, cls);
	}
}
