/*
 * Moves the value of attr to the program-data value targetAttr. Its own metadata declares
 * targetAttr with the source attribute's class and drops attr, and getMetaData returns this
 * object.
 */
package de.taldadex.ml.impl.oi.preprocessing;

import de.taldadex.ml.impl.ObjectInstanceMetaData;
import de.taldadex.ml.interfaces.oi.IObjectInstanceMetaData;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

public class RenameAttributePreprocessingObjectInstanceProvider extends
		AbstractAttributePreprocessingObjectInstanceProvider {

	protected ObjectInstanceMetaData meta;

	public RenameAttributePreprocessingObjectInstanceProvider(
			IObjectInstanceProvider oip, String attr, String targetAttr) {
		super(oip, attr, targetAttr);

		meta = new ObjectInstanceMetaData(oip.getMetaData());
		Class<?> sourceClass = oip.getMetaData().getClassForAttribute(attr);
		meta.putClassForProgramDataValue("programDataValues." + targetAttr,
				sourceClass);
		// Only the metadata drops attr; preprocess writes the value under targetAttr and leaves
		// attr on each instance as it was.
		meta.removeAttribute(attr);
	}

	@Override
	public IObjectInstanceMetaData getMetaData() {
		return meta;
	}

	@Override
	protected Object processValue(Object value) {
		return value;
	}

}
