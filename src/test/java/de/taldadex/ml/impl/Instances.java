/*
 * Builds small in-memory providers and flattens mappings into maps that assertions can compare.
 */
package de.taldadex.ml.impl;

import de.taldadex.ml.impl.oi.set.StoreableMainMemoryObjectInstanceProvider;
import de.taldadex.ml.interfaces.mapping.IMappingEntry;

import java.util.Map;
import java.util.TreeMap;

/**
 * Object instances for the tests.
 */
public class Instances {

	/**
	 * A provider of instances with the given ids, each with its id as the String attribute name.
	 */
	public static StoreableMainMemoryObjectInstanceProvider provider(String uid, String... ids) {
		ObjectInstanceMetaData meta = new ObjectInstanceMetaData();
		meta.put("name", String.class);
		StoreableMainMemoryObjectInstanceProvider oip = new StoreableMainMemoryObjectInstanceProvider(meta, uid);
		for (String id : ids) {
			oip.add(new ObjectInstance(id, Map.of("name", id)));
		}
		return oip;
	}

	/**
	 * The similarity of each entry by its left and right id joined; iterates the mapping once.
	 */
	public static Map<String, Double> pairs(Iterable<IMappingEntry> mapping) {
		Map<String, Double> pairs = new TreeMap<>();
		for (IMappingEntry me : mapping) {
			// Keys are built like "a"+"x" = "ax"; a later entry with the same key replaces the
			// earlier one, and the TreeMap equals a Map.of with the same content.
			pairs.put(me.getLeft().getId() + me.getRight().getId(), me.getSimilarity().getSim());
		}
		return pairs;
	}
}
