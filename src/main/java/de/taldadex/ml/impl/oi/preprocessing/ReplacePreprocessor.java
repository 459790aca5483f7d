/*
 * Cleans a string attribute with an ordered list of regular-expression substitutions. Each pair
 * holds the pattern at index 0 and the replacement at index 1.
 */
package de.taldadex.ml.impl.oi.preprocessing;

import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class ReplacePreprocessor extends
		AbstractAttributePreprocessingObjectInstanceProvider {

	protected static final Logger log = Logger
			.getLogger(ReplacePreprocessor.class);

	protected final List<String[]> replacements;

	public ReplacePreprocessor(IObjectInstanceProvider oip, String attr,
			String targetAttr, List<String[]> replacements) {
		super(oip, attr, targetAttr);
		this.replacements = replacements;
	}

	public ReplacePreprocessor(IObjectInstanceProvider oip, String attr,
			String targetAttr) {
		super(oip, attr, targetAttr);
		this.replacements = new ArrayList<String[]>();
	}

	@Override
	protected Object processValue(Object value) {
		Object retval;

		// Null, blank and non-String values all map to null, the last with a warning; strings are
		// trimmed before any pattern runs.
		if (value == null) {
			retval = null;
		} else if (value instanceof String) {
			String svalue = (String) value;
			svalue = svalue.trim();
			if (svalue.length() < 1) {
				retval = null;
			} else {

				// Pairs apply in list order, each on the previous result, and each pattern is
				// compiled anew for every value. With pairs ("\\s+", " ") then ("ä", "ae"), " Mä
				// dchen " trims to "Mä  dchen", then becomes "Mä dchen", then "Mae dchen". In
				// replacements, $ and \ are special per Matcher.replaceAll.
				for (String[] replacement : replacements) {
					Pattern whatPattern = Pattern.compile(replacement[0]);
					Matcher whatMatcher = whatPattern.matcher(svalue);
					svalue = whatMatcher.replaceAll(replacement[1]);
				}

				retval = svalue;
			}
		} else {
			log.warn("Value is not a String! " + value);
			retval = null;
		}

		return retval;
	}

}
