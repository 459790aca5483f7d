/*
 * Copies the value of attr unchanged into the program-data value targetAttr. Its metadata is built
 * from the backing provider's metadata plus an entry giving "programDataValues." + targetAttr the
 * source attribute's class, and getMetaData returns that object instead of the backing one.
 */
package de.taldadex.ml.impl.oi.preprocessing;

import de.taldadex.ml.impl.ObjectInstanceMetaData;
import de.taldadex.ml.interfaces.oi.IObjectInstanceMetaData;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

public class CopyAttributePreprocessingObjectInstanceProvider extends
		AbstractAttributePreprocessingObjectInstanceProvider {

	protected ObjectInstanceMetaData meta;

	public CopyAttributePreprocessingObjectInstanceProvider(
			IObjectInstanceProvider oip, String attr, String targetAttr) {
		super(oip, attr, targetAttr);

		meta = new ObjectInstanceMetaData(oip.getMetaData());
		Class<?> sourceClass = oip.getMetaData().getClassForAttribute(attr);
		meta.putClassForProgramDataValue("programDataValues." + targetAttr,
				sourceClass);
	}

	@Override
	public IObjectInstanceMetaData getMetaData() {
		return meta;
	}

	@Override
	protected Object processValue(Object value) {
		// Identity conversion; the copy itself comes from preprocess storing this value under
		// targetAttr.
		return value;
	}

}
