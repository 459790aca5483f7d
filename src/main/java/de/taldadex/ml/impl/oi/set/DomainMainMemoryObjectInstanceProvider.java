/*
 * Collects the left-hand instances of every entry of a mapping into a map keyed by instance id and
 * serves them as an in-memory provider. All data is gathered in a constructor, so getInstance and
 * iteration only read the map, and open and close do nothing. Metadata comes either from the
 * mapping's left provider or from the caller.
 */
package de.taldadex.ml.impl.oi.set;

import de.taldadex.ml.impl.oi.AbstractObjectInstanceProvider;
import de.taldadex.ml.interfaces.mapping.IMappingEntry;
import de.taldadex.ml.interfaces.mapping.IMappingProvider;
import de.taldadex.ml.interfaces.oi.EOIProviderCapabilityHint;
import de.taldadex.ml.interfaces.oi.IObjectInstance;
import de.taldadex.ml.interfaces.oi.IObjectInstanceMetaData;
import de.taldadex.ml.interfaces.oi.ObjectInstanceProviderException;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 
 * A domain OIP stores all domain instances of a Mapping IMP
 *
 */

public class DomainMainMemoryObjectInstanceProvider extends AbstractObjectInstanceProvider {
	
	private String uid = "DomainMainMemoryObjectInstanceProvider-Domain:";
	private final HashMap<String, IObjectInstance> domain = new HashMap<String, IObjectInstance>();
	private final IObjectInstanceMetaData meta;
	
	public DomainMainMemoryObjectInstanceProvider(IMappingProvider mapping) {
		super(EOIProviderCapabilityHint.MEMORY);
		
		// The UID is the fixed prefix with the mapping's UID appended, so two providers built from
		// mappings with different UIDs report different UIDs.
		uid += mapping.getUID();
		meta = mapping.getLeftOip().getMetaData();
   
	    for (IMappingEntry me : mapping)
	    {

	        // An instance that appears on the left of several entries is stored once; a later
	        // entry with the same id replaces the earlier one.
	        domain.put(me.getLeft().getId(), me.getLeft());

	    }
	}
    
    
    public DomainMainMemoryObjectInstanceProvider(IMappingProvider mapping, IObjectInstanceMetaData metaData) {
        super(EOIProviderCapabilityHint.MEMORY);
        
        uid += mapping.getUID();
        meta = metaData;
   
        for (IMappingEntry me : mapping)
        {

            domain.put(me.getLeft().getId(), me.getLeft());

        }
    }
	

	public IObjectInstance getInstance(String id) {
		return domain.get(id);
	}

	public Iterator<IObjectInstance> iterator() {
		return domain.values().iterator();
	}

	public IObjectInstanceMetaData getMetaData() {
		return meta;
	}


	public String getObjectInstanceProviderUID() {
		return uid;
	}


	public void close() throws ObjectInstanceProviderException {
		// intentionally do nothing
		
	}


	public void open() throws ObjectInstanceProviderException {
		// intentionally do nothing
		
	}
	
}
