/*
 * Holds object instances in memory keyed by id, accepting them one at a time through add or in
 * bulk from another provider through addAll. Bulk adds also grow the metadata: the first
 * provider's metadata is adopted, and later providers with a different attribute set contribute
 * only their extra attributes.
 */
package de.taldadex.ml.impl.oi.set;

import de.taldadex.ml.impl.ObjectInstanceMetaData;
import de.taldadex.ml.impl.oi.AbstractObjectInstanceProvider;
import de.taldadex.ml.interfaces.oi.EOIProviderCapabilityHint;
import de.taldadex.ml.interfaces.oi.IObjectInstance;
import de.taldadex.ml.interfaces.oi.IObjectInstanceMetaData;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;
import de.taldadex.ml.interfaces.oi.IObjectInstanceStore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 
 * An in-memory {@link IObjectInstanceProvider} that holds a set of IOI objects
 * 
 */

public class StoreableMainMemoryObjectInstanceProvider extends AbstractObjectInstanceProvider implements IObjectInstanceStore {
	
	
	private final HashMap<String, IObjectInstance> set = new HashMap<String, IObjectInstance>();
	private IObjectInstanceMetaData meta;
	private String uid = "StoreableMainMemoryObjectInstanceProvider";


	public StoreableMainMemoryObjectInstanceProvider() {
		super(EOIProviderCapabilityHint.MEMORY);
	}
	
	public StoreableMainMemoryObjectInstanceProvider(IObjectInstanceMetaData meta) {
		super(EOIProviderCapabilityHint.MEMORY);
		this.meta = meta;
	}
	
	public StoreableMainMemoryObjectInstanceProvider(IObjectInstanceMetaData meta, String uidAddition) {
		super(EOIProviderCapabilityHint.MEMORY);
		this.meta = meta;
		// With an addition of x the UID becomes the base name, a colon, then x.
		uid += ":"+uidAddition;
	}


	
	public StoreableMainMemoryObjectInstanceProvider(IObjectInstanceProvider oip) {
		// Starts with no metadata, so addAll adopts the given provider's metadata outright.
		this();
		addAll(oip); // meta-daten werden korrekt gemergt
	}


	public void addAll(IObjectInstanceProvider oip) {
		addAllReturn(oip);
	}

	public StoreableMainMemoryObjectInstanceProvider addAllReturn(IObjectInstanceProvider oip) {
		if (meta != null) {
			// Attribute sets are compared as a whole; equal sets leave the current metadata
			// untouched.
			if (!meta.getAttributes().equals(oip.getMetaData().getAttributes())) {
				meta = merge(meta, oip.getMetaData());				
			}
		} else {
			meta = oip.getMetaData();
		}
		for (IObjectInstance oi : oip) {
			// Instances whose id is already held are replaced, not duplicated.
			set.put(oi.getId(), oi);
		}
		return this;
	}
	
	/**
	 * Left wins on shared attributes: for left {a,b} and right {b,c}, only c is added, with
	 * right's class, so b keeps what was built from left.
	 */
	protected IObjectInstanceMetaData merge(IObjectInstanceMetaData left, IObjectInstanceMetaData right) {
		ObjectInstanceMetaData merged = new ObjectInstanceMetaData(left);
		HashSet<String> fehlende = new HashSet<String>(right.getAttributes());
		fehlende.removeAll(left.getAttributes());
		for (String attr : fehlende) {
			merged.put(attr, right.getClassForAttribute(attr));
		}
		return merged;
	}



	/**
	 * Single adds never change the metadata.
	 */
	public void add(IObjectInstance oi) {
		set.put(oi.getId(), oi);
	}


	public void close() {
		// do nothing
	}


	public IObjectInstance getInstance(String id) {
		return set.get(id);
	}


	public IObjectInstanceMetaData getMetaData() {
		return meta;
	}


	public String getObjectInstanceProviderUID() {
		return uid;
	}


	public Iterator<IObjectInstance> iterator() {
		return set.values().iterator();
	}

	public void open() {
		// do nothing
	}
	

}
