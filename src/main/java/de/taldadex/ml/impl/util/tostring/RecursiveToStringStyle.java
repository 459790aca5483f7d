/*
 * Formats objects for commons-lang ToStringBuilder output without class names or identity hash
 * codes, and prints array contents in full. Any value whose class name does not start with java is
 * expanded again by reflection using the same style. Two shared styles exist: getInstance puts
 * each field on its own indented line, while getShortStyleInstance keeps the inherited default
 * separator. Map fields are written entry by entry through the same value handling, so map values
 * recurse as well.
 */
package de.taldadex.ml.impl.util.tostring;

import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.SystemUtils;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Formats java types with their own toString and other objects recursively by reflection.
 */
public class RecursiveToStringStyle extends ToStringStyle {

	private static final long serialVersionUID = 1L;
	private static final ToStringStyle instance = new RecursiveToStringStyle();
	private static final ToStringStyle noMultiLine = new RecursiveToStringStyle(false);

	public RecursiveToStringStyle() {
		this.setArrayContentDetail(true);
		this.setUseShortClassName(true);
		this.setUseClassName(false);
		this.setUseIdentityHashCode(false);
		// The separator is ", " followed by a line break and two spaces, so each field after the
		// first starts on a new indented line.
		setFieldSeparator(new StringBuilder(", ").append(SystemUtils.LINE_SEPARATOR).append("  ").toString());
	}

	public RecursiveToStringStyle(boolean lineFieldSeparation) {
		this.setArrayContentDetail(true);
		this.setUseClassName(false);
		this.setUseShortClassName(true);
		this.setUseIdentityHashCode(false);
		// When false, the inherited default separator stays in place, which keeps the output on
		// one line.
		if (lineFieldSeparation) {
			setFieldSeparator(new StringBuilder(", ").append(SystemUtils.LINE_SEPARATOR).append("  ").toString());
		}
	}

	public static ToStringStyle getInstance() {
		return instance;
	}
	
	public static ToStringStyle getShortStyleInstance() {
		return noMultiLine;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
		protected void appendDetail(StringBuffer buffer, String fieldName, Object value) {
		// Map values are passed here without a check, so a null value is printed as the text
		// <NULL>.
		if (value == null) {
			super.appendDetail(buffer, fieldName, "<NULL>");
		} else if (! value.getClass().getName().startsWith("java")) {
			// A non-JDK object, such as a nested bean, is expanded field by field with this same
			// style, and its own fields recurse the same way.
			buffer.append(ReflectionToStringBuilder.toString(value, this ));
		} else {
			super.appendDetail(buffer, fieldName, value);
		}
	}

	@Override
	/**
	 * {@inheritDoc}
	 */
	protected void appendDetail(StringBuffer buffer, String fieldName, Map map) {
		buffer.append(getArrayStart());
		Set<Map.Entry<?, ?>> entries = map.entrySet();
		for (final Map.Entry<?, ?> e : entries) {
			// The key's toString becomes the field name, so key 1 with value "x" is written as 1=x
			// and then the field separator.
			String key = e.getKey().toString();
			appendFieldStart(buffer, key);
			appendDetail(buffer, key, e.getValue());
			appendFieldEnd(buffer, key);
		}
		buffer.append(getArrayEnd());
	}

}
