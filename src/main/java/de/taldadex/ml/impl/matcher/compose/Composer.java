package de.taldadex.ml.impl.matcher.compose;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import de.taldadex.ml.impl.oi.set.DomainMainMemoryObjectInstanceProvider;
import de.taldadex.ml.impl.util.GHashBag;
import de.taldadex.ml.interfaces.mapping.IMappingEntry;
import de.taldadex.ml.interfaces.mapping.IMappingProvider;
import de.taldadex.ml.interfaces.mapping.IMappingStore;
import de.taldadex.ml.interfaces.mapping.ISimilarity;
import de.taldadex.ml.interfaces.mapping.MappingStoreException;
import de.taldadex.ml.interfaces.matcher.ISimFunction;
import de.taldadex.ml.interfaces.matcher.ISimMappingPathFunction;
import de.taldadex.ml.interfaces.matcher.MappingPath;
import de.taldadex.ml.interfaces.oi.IObjectInstance;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Generic composer to create a new mapping based on the composition of two other mappings.
 */
public class Composer {
	
	public Composer(IMappingProvider left, IMappingProvider right){
		this.left = left; 
		this.right = right; 
	}
	
	/**
	 * Create a mapping based on the composition of two other mappings. Depending on the chosen functions the resulting mapping can be 
	 * e.g. a join or a union. The number of paths can grow with the product of the sizes of both mappings
	 * and might put a heavy load on the memory usage of the system.
	 * 
	 * @param mrs Result Mapping
	 * @param funcHor Similarity function used to combine the similarities along a path
	 * @param funcVer Similarity function used to combine all paths between two connections
	 * @throws MappingStoreException Something went wrong on the store
	 */
	public void compose (IMappingStore mrs, ISimFunction funcHor, ISimMappingPathFunction funcVer) throws MappingStoreException{
		// Counts how often each domain ID of the left mapping occurs, and each range ID of the
		// right mapping occurs. Both counts are passed to funcVer.
		GHashBag<String> occA = new GHashBag<String>();
		GHashBag<String> occD = new GHashBag<String>();
		
		for (IMappingEntry me : right) {
			occD.add(me.getRight().getId());
		}
		for (IMappingEntry me : left) {
			occA.add(me.getLeft().getId());
		}
		
		IObjectInstanceProvider oisFromA = new DomainMainMemoryObjectInstanceProvider(left);
		for (IObjectInstance oiA : oisFromA) {
			// One multimap per domain instance keeps memory bounded by that instance's paths.
			// Because it is a HashMultimap, paths that are equal collapse into one.
			Multimap<IObjectInstance,MappingPath> map = HashMultimap.create();
			Iterator<IMappingEntry> it = left.valueIterator(oiA);
			while(it.hasNext()){
				IMappingEntry ab = it.next();
				// Follows the intermediate instance b into the right mapping. If a maps to b1 and
				// b2, and both map to d, then (a,d) receives two paths.
				Iterator<IMappingEntry> itCD = right.valueIterator(ab.getRight());				
				while(itCD.hasNext()){
					IMappingEntry cd = itCD.next();
					map.put(cd.getRight(), new MappingPath(ab, cd, funcHor.calc(ab.getSimilarity(), cd.getSimilarity())));
				}
			}				
			Map<IObjectInstance, Collection<MappingPath>> colMap = map.asMap();
			
			for (Map.Entry<IObjectInstance, Collection<MappingPath>> e : colMap.entrySet()) {
				Collection<MappingPath> paths = e.getValue();
				// Combines all paths between oiA and the target into one similarity, which is
				// stored once per pair.
				ISimilarity sim = funcVer.calc(occA, occD, paths);
				mrs.add(oiA, e.getKey(), sim);
			}			
		}
	}
	
	final IMappingProvider left; 
	final IMappingProvider right;
}
