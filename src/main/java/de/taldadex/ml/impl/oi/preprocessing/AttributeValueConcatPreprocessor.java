/*
 * Joins the values of several source attributes into one string and stores it as program data
 * under targetAttr. The constructor without a delimiter uses a single space.
 */
package de.taldadex.ml.impl.oi.preprocessing;

import de.taldadex.ml.interfaces.oi.IObjectInstance;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

public class AttributeValueConcatPreprocessor extends
		AbstractPreprocessingObjectInstanceProvider {

	private final String[] sourceAttrs;
	private final String targetAttr;
	private final String delimiter;

	public AttributeValueConcatPreprocessor(String targetAttr, String delimiter,
			IObjectInstanceProvider oip, String... sourceAttr) {
		super(oip);
		this.sourceAttrs = sourceAttr;
		this.targetAttr = targetAttr;
		this.delimiter = delimiter;
	}

	public AttributeValueConcatPreprocessor(String targetAttr,
			IObjectInstanceProvider oip, String... sourceAttr) {
		this(targetAttr, " ", oip, sourceAttr);
	}

	@Override
	protected IObjectInstance preprocess(IObjectInstance oi) {
		StringBuilder sb = new StringBuilder();
		// Null values are skipped entirely, so they leave no empty slot; each kept value is
		// followed by the delimiter.
		for (String sourceAttr : sourceAttrs) {
			Object value = oi.getValue(sourceAttr);
			if (value != null)
				sb.append(value).append(delimiter);
		}
		String concatString = sb.toString();
		// Strips the single trailing delimiter: sources "x", null, "y" with " " give "x y " and
		// then "x y"; if all values are null the result is "".
		if (concatString.endsWith(delimiter))
			concatString = concatString.substring(0, concatString.length()
					- delimiter.length());
		oi.putProgramDataValue(targetAttr, concatString);
		return oi;
	}

}
