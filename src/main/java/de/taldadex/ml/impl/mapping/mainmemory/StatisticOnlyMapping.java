package de.taldadex.ml.impl.mapping.mainmemory;

import de.taldadex.ml.impl.MappingEntry;
import de.taldadex.ml.impl.mapping.AbstractMappingStore;
import de.taldadex.ml.interfaces.mapping.IMappingEntry;
import de.taldadex.ml.interfaces.mapping.IMappingProvider;
import de.taldadex.ml.interfaces.mapping.IMappingStore;
import de.taldadex.ml.interfaces.mapping.ISimilarity;
import de.taldadex.ml.interfaces.mapping.MappingStoreException;
import de.taldadex.ml.interfaces.oi.IObjectInstance;

import org.apache.log4j.Logger;

/**
 * Counts the number of correspondences and the number of correct, wrong and missing correspondences 
 * but does not store them.
 * 
 * Use the closeStore() method to calculate the number of correct and missing correspondences.
 * This method has to be called before you can use any other methods to get the counts or calculate
 * precision, recall or f-measure.
 */
public class StatisticOnlyMapping extends AbstractMappingStore implements  IMappingStore{
	
	protected final static Logger log = Logger.getLogger(StatisticOnlyMapping.class);
	/**
	 * This is a private copy of the perfect mapping. Matched entries are removed from it, so after
	 * all adds it holds only the missing ones.
	 */
	protected final MainMemoryMapping perfectMapping;
	protected boolean logging = false;
	
	long cntPerfect = 0;
	long cntToTest = 0;
	double cntCorrect = 0;
	long cntRightCorrect = 0;
	long cntWrong = 0;
	long cntMissing = 0;
	
	public StatisticOnlyMapping ( final IMappingProvider perfectMapping ) {
		this.perfectMapping = new MainMemoryMapping(perfectMapping);
		this.cntPerfect = this.perfectMapping.size();
	}

	public StatisticOnlyMapping ( final IMappingProvider perfectMapping, final boolean logging) {
		this(perfectMapping);
		this.logging = logging;
	}
	
	@Override
	public void add(IObjectInstance o1, IObjectInstance o2, ISimilarity sim) throws MappingStoreException {
		this.add(new MappingEntry(o1, o2, sim));
	}

	/**
	 * cntCorrect stays 0 until closeStore(), so all three measures read 0 before then.
	 */
	public double calcPrecision() {
		if ( this.cntToTest == 0 ) return 0;
		return this.cntCorrect/this.cntToTest;
	}

	public double calcRecall() {
		if ( this.cntPerfect == 0 ) return 0;
		return this.cntCorrect/this.cntPerfect;
	}

	/**
	 * The ratio simplifies to 2c/(perfect+tested). For example, c=8, perfect=10, tested=16 gives
	 * P=0.5, R=0.8 and F=16/26≈0.615. With both counts at 0 the result is NaN.
	 */
	public double calcFMeasure() {
		/*
		 *  2*( precision * recall )
		 * --------------------------
		 *      precision + recall 
		 */
		return 2*this.cntCorrect/(this.cntPerfect + this.cntToTest);
	}

	/* (non-Javadoc)
	 * @see de.taldadex.ml.interfaces.mapping.IMappingStore#add(de.taldadex.ml.interfaces.mapping.IMappingEntry)
	 */
	@Override
	public void add(final IMappingEntry me) throws MappingStoreException {
		this.cntToTest++;
		// Removing on a match counts each perfect entry at most once. A repeated correct entry
		// counts as wrong the second time.
		if ( this.perfectMapping.removeMappingEntry(me) == null ) {
			// wrong correspondence
			this.cntWrong++;
		} else {
			// yeah a right correspondence
			this.cntRightCorrect++;
		}
		// Logs only every 1000th tested entry.
		if ( this.logging && this.cntToTest % 1000 == 0 ) {
			log.info(me);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see de.taldadex.ml.interfaces.mapping.IMappingStore#closeStore()
	 */
	@Override
	public void closeStore() throws MappingStoreException {
		// correct correspondences are only the non duplicate correct correspondences
		this.cntCorrect = this.cntRightCorrect;
		// correspondences that are missing are left in the perfect match mapping
		this.cntMissing = this.perfectMapping.size();
	}

	/*
	 * (non-Javadoc)
	 * @see de.taldadex.ml.interfaces.mapping.IMappingStore#openStore()
	 */
	@Override
	public void openStore() throws MappingStoreException {
		// NOP
	}

	public long getCntPerfect() {
		return this.cntPerfect;
	}

	public long getCntToTest() {
		return this.cntToTest;
	}

	public long getCntRightCorrect() {
		return this.cntRightCorrect;
	}

	public long getCntWrong() {
		return this.cntWrong;
	}

	public long getCntMissing() {
		return this.cntMissing;
	}
	
	/**
	 * Returns the internal copy itself. After adds it holds only the unmatched entries.
	 */
	public MainMemoryMapping getPerfectMapping() {
		return perfectMapping;
	}
}
