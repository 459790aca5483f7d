/*
 * Converts an attribute to BigDecimal. When the backing provider has metadata, it records
 * BigDecimal as the class of "programDataValues." + targetAttr in that metadata; without metadata
 * it only logs a warning.
 */
package de.taldadex.ml.impl.oi.preprocessing;

import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class ToBigDecimalPreprocessor extends
		AbstractAttributePreprocessingObjectInstanceProvider {

	protected static final Logger log = Logger
			.getLogger(ToStringPreprocessor.class);

	public ToBigDecimalPreprocessor(IObjectInstanceProvider oip, String attr,
			String targetAttr) {
		super(oip, attr, targetAttr);
		if (oip.getMetaData() == null)
			log.warn("OIP has no metadata! " + oip.getObjectInstanceProviderUID());
		else
			oip.getMetaData().putClassForProgramDataValue(
					"programDataValues." + targetAttr, BigDecimal.class);
	}

	@Override
	protected Object processValue(Object value) {
		if(value instanceof BigDecimal)
			return value;
		// BigDecimal.valueOf on a Double goes through its shortest decimal string, so 0.1 gives
		// 0.1 rather than the exact binary expansion; a Long gives a scale-zero value.
		if(value instanceof Double)
			return BigDecimal.valueOf((Double) value);
		if(value instanceof Long)
			return BigDecimal.valueOf((Long) value);
			
		// Other types are parsed from their trimmed string form, so " 0.1 " yields 0.1. A null value
		// throws NullPointerException, and non-numeric text throws NumberFormatException.
		return new BigDecimal(value.toString().trim());
	}

}
