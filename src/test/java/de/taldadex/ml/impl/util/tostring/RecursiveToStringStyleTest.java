/*
 * Checks that RecursiveToStringStyle writes nested objects recursively and null map values as
 * <NULL>, on one line in the short style and across lines in the default style.
 */
package de.taldadex.ml.impl.util.tostring;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.SystemUtils;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.junit.Test;

public class RecursiveToStringStyleTest {

	static class Inner {
		int x = 7;
	}

	static class Outer {
		Inner inner = new Inner();
		Map<String, Object> map = new HashMap<>();
	}

	@Test
	public void formatsNestedObjectsAndNullMapValues() {
		Outer outer = new Outer();
		outer.map.put("k", null);
		String oneLine = ToStringBuilder.reflectionToString(outer, RecursiveToStringStyle.getShortStyleInstance());
		// startsWith is used so the rest of the map output does not matter; the nested Inner is
		// rendered in full as [x=7].
		assertTrue(oneLine, oneLine.startsWith("[inner=[x=7],map={k=<NULL>"));
		assertFalse(oneLine, oneLine.contains(SystemUtils.LINE_SEPARATOR));
		String lines = ToStringBuilder.reflectionToString(outer, RecursiveToStringStyle.getInstance());
		// The default style ends a field with a line separator and indents the next field by two
		// spaces.
		assertTrue(lines, lines.startsWith("[inner=[x=7], " + SystemUtils.LINE_SEPARATOR + "  map={k=<NULL>"));
	}
}
