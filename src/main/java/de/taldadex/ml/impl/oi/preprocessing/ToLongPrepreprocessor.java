/*
 * Converts an attribute to Long without throwing: null, blank strings, unparsable strings and
 * non-String values all yield null, the last two with a logged warning. Unlike the Double
 * converter, it records nothing in metadata.
 */
package de.taldadex.ml.impl.oi.preprocessing;

import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import org.apache.log4j.Logger;

public class ToLongPrepreprocessor extends
		AbstractAttributePreprocessingObjectInstanceProvider {

	protected static final Logger log = Logger
			.getLogger(ToLongPrepreprocessor.class);

	public ToLongPrepreprocessor(IObjectInstanceProvider oip, String attr,
			String targetAttr) {
		super(oip, attr, targetAttr);
	}

	@Override
	protected Object processValue(Object value) {
		Object retval;

		if (value == null) {
			retval = null;
		} else if (value instanceof Long) {
			retval = value;
		} else if (value instanceof String) {
			String svalue = (String) value;
			// Trimming lets " 42 " parse to 42, while "4.2" fails Long.parseLong and becomes null.
			svalue = svalue.trim();
			if (svalue.length() < 1) {
				retval = null;
			} else {
				try {
					retval = Long.parseLong(svalue);
				} catch (NumberFormatException e) {
					log.warn(e,e);
					retval = null;
				}
			}
		} else {
			log.warn("Value is not a String! " + value);
			retval = null;
		}

		return retval;
	}

}
