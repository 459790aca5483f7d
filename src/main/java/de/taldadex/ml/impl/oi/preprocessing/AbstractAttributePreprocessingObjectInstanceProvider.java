/*
 * Turns one attribute of each streamed instance into a program-data value. preprocess reads attr,
 * hands it to the subclass's processValue and stores the result under targetAttr on the same
 * instance, which it then returns. Subclasses implement only the value conversion, so a cascade
 * can call processValue directly without going through instances.
 */
package de.taldadex.ml.impl.oi.preprocessing;

import de.taldadex.ml.interfaces.oi.IObjectInstance;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

public abstract class AbstractAttributePreprocessingObjectInstanceProvider extends
		AbstractPreprocessingObjectInstanceProvider {

	protected String attr;
	protected String targetAttr;

	public AbstractAttributePreprocessingObjectInstanceProvider(
			IObjectInstanceProvider oip, String attr, String targetAttr) {
		super(oip);
		this.attr = attr;
		this.targetAttr = targetAttr;
	}

	/**
	 * Leaves attr and targetAttr null, which suits stages used only for their processValue inside
	 * a cascade; unless they are set later, preprocess looks up a null attribute name.
	 */
	public AbstractAttributePreprocessingObjectInstanceProvider(
			IObjectInstanceProvider oip) {
		super(oip);
	}

	@Override
	protected IObjectInstance preprocess(IObjectInstance oi) {
		Object value = oi.getValue(attr);
		oi.putProgramDataValue(targetAttr, processValue(value));
		return oi;
	}

	protected abstract Object processValue(Object value);

	public String getAttr() {
		return attr;
	}

	public void setAttr(String attr) {
		this.attr = attr;
	}

	public String getTargetAttr() {
		return targetAttr;
	}

	public void setTargetAttr(String targetAttr) {
		this.targetAttr = targetAttr;
	}

}
