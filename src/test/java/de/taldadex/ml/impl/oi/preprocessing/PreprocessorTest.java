/*
 * Checks preprocessors that wrap a provider and, for each instance, derive a value from one
 * attribute and expose it as "programDataValues." plus a target name, declaring the target's type
 * in the metadata. Every check runs against one instance whose attributes cover padded, empty,
 * mixed-case and non-numeric text. Copy, rename, concat, replace, word replacement, cascades and
 * tokenising are each tested on that same instance.
 */
package de.taldadex.ml.impl.oi.preprocessing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.taldadex.ml.impl.ObjectInstance;
import de.taldadex.ml.impl.ObjectInstanceMetaData;
import de.taldadex.ml.impl.oi.set.StoreableMainMemoryObjectInstanceProvider;
import de.taldadex.ml.impl.util.tokenizer.JavaStringTokenizer;
import de.taldadex.ml.interfaces.oi.IObjectInstanceProvider;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class PreprocessorTest {

	/**
	 * Only text and number are declared in the metadata; the other attributes exist only as values
	 * of the instance.
	 */
	final StoreableMainMemoryObjectInstanceProvider oip = new StoreableMainMemoryObjectInstanceProvider(
			new ObjectInstanceMetaData());

	public PreprocessorTest() {
		ObjectInstanceMetaData meta = (ObjectInstanceMetaData) oip.getMetaData();
		meta.put("text", String.class);
		meta.put("number", String.class);
		oip.add(new ObjectInstance("1", Map.of("text", " Grey colour, GREY! ", "long", " 42 ", "number", "0.1", "padded", " 2.5 ",
				"double", 2.5, "a", "x", "b", "y", "empty", "", "flag", "TRUE")));
	}

	/**
	 * Runs the preprocessor over the one instance and reads the program data value back.
	 */
	static Object value(IObjectInstanceProvider preprocessor, String target) {
		// Each call starts a new iteration, so a preprocessor changed with setAttr is read again.
		return preprocessor.iterator().next().getValue("programDataValues." + target);
	}

	Class<?> declared(String target) {
		// This reads the base provider's metadata, so the conversion checks expect each
		// preprocessor to declare its target there.
		return oip.getMetaData().getClassForAttribute("programDataValues." + target);
	}

	@Test
	public void conversions() {
		assertEquals("2.5", value(new ToStringPreprocessor(oip, "double", "s"), "s"));
		assertEquals(String.class, declared("s"));
		// Lower-casing keeps the leading and trailing spaces.
		assertEquals(" grey colour, grey! ", value(new ToLowerCasePreprocessor(oip, "text", "lower"), "lower"));
		assertEquals("", value(new NullStringToEmptyStringPreprocessor(oip, "missing", "e"), "e"));
		assertEquals("x", value(new NullStringToEmptyStringPreprocessor(oip, "a", "e"), "e"));
		// " 42 " is trimmed before parsing, while "0.1" is not a whole number and gives null
		// instead of an error.
		assertEquals(42L, value(new ToLongPrepreprocessor(oip, "long", "l"), "l"));
		assertNull(value(new ToLongPrepreprocessor(oip, "number", "l"), "l"));
		assertEquals(0.1, value(new ToDoublePreprocessor(oip, "number", "d"), "d"));
		assertEquals(Double.class, declared("d"));
		assertEquals(0.1f, value(new ToFloatPreprocessor(oip, "number", "f"), "f"));
		assertEquals(Float.class, declared("f"));
		assertEquals(new BigDecimal("0.1"), value(new ToBigDecimalPreprocessor(oip, "number", "bd"), "bd"));
		// A Double input of 2.5 becomes BigDecimal 2.5 with the same scale as the one parsed from
		// text.
		assertEquals(new BigDecimal("2.5"), value(new ToBigDecimalPreprocessor(oip, "double", "bd"), "bd"));
		assertEquals(new BigDecimal("2.5"), value(new ToBigDecimalPreprocessor(oip, "padded", "bd"), "bd"));
		assertEquals(BigDecimal.class, declared("bd"));
		assertEquals(true, value(new ToBooleanPreprocessor(oip, "flag", "t"), "t"));
		// By default only text that reads as true gives true, here "TRUE" regardless of case, and
		// any other text gives false.
		assertEquals(false, value(new ToBooleanPreprocessor(oip, "a", "t"), "t"));
		assertEquals(Boolean.class, declared("t"));
		ToBooleanPreprocessor.TO_BOOLEAN_RULE nonEmpty = ToBooleanPreprocessor.TO_BOOLEAN_RULE.NONEMPTY;
		assertEquals(true, value(new ToBooleanPreprocessor(oip, "a", "n", nonEmpty), "n"));
		// Under NONEMPTY a non-empty value gives true, but an empty one gives null, not false.
		assertNull(value(new ToBooleanPreprocessor(oip, "empty", "n", nonEmpty), "n"));
		assertEquals(Boolean.class, declared("n"));
	}

	@Test
	public void copyAndRename() {
		CopyAttributePreprocessingObjectInstanceProvider copy = new CopyAttributePreprocessingObjectInstanceProvider(
				oip, "text", "copy");
		assertEquals(" Grey colour, GREY! ", value(copy, "copy"));
		// The copy takes the declared type of text and keeps the source attribute.
		assertEquals(String.class, copy.getMetaData().getClassForAttribute("programDataValues.copy"));
		assertTrue(copy.getMetaData().getAttributes().contains("text"));

		RenameAttributePreprocessingObjectInstanceProvider rename = new RenameAttributePreprocessingObjectInstanceProvider(
				oip, "number", "renamed");
		assertEquals("0.1", value(rename, "renamed"));
		assertEquals(String.class, rename.getMetaData().getClassForAttribute("programDataValues.renamed"));
		// The rename drops number only from its own metadata, and the base provider still declares
		// it.
		assertFalse(rename.getMetaData().getAttributes().contains("number"));
		assertTrue(oip.getMetaData().getAttributes().contains("number"));
	}

	@Test
	public void concatSkipsNullValues() {
		// The missing attribute is skipped, so no doubled separator appears, and a space is the
		// default separator.
		assertEquals("x y", value(new AttributeValueConcatPreprocessor("c", oip, "a", "missing", "b"), "c"));
		assertEquals("x-y", value(new AttributeValueConcatPreprocessor("c", "-", oip, "a", "b"), "c"));
	}

	/**
	 * Builds a dictionary provider from word and replacement pairs, one instance per pair, with
	 * ids "0", "2" and so on.
	 */
	StoreableMainMemoryObjectInstanceProvider dictionary(String... pairs) {
		StoreableMainMemoryObjectInstanceProvider dict = new StoreableMainMemoryObjectInstanceProvider(
				new ObjectInstanceMetaData());
		for (int i = 0; i < pairs.length; i += 2) {
			dict.add(new ObjectInstance(String.valueOf(i), Map.of("word", pairs[i], "repl", pairs[i + 1])));
		}
		return dict;
	}

	@Test
	public void replaceAppliesPairsInOrderOnTheTrimmedValue() throws Exception {
		List<String[]> pairs = List.of(new String[] { "o", "0" }, new String[] { "0u", "ou" });
		// The value is trimmed, "o" becomes "0" to give "c0l0ur", then "0u" becomes "ou" to give
		// "c0lour"; "GREY" has no lower-case o and stays as it is.
		assertEquals("Grey c0lour, GREY!", value(new ReplacePreprocessor(oip, "text", "r", pairs), "r"));
		// An empty value gives null, not an empty string.
		assertNull(value(new ReplacePreprocessor(oip, "empty", "r", pairs), "r"));
		OipReplacePreprocessor fromDict = new OipReplacePreprocessor(oip, "text", "r", dictionary("o", "0", "0u", "ou"),
				"word", "repl");
		assertSame(fromDict, fromDict.load());
		// The result needs the "o" pair to run first, so the dictionary pairs keep their insertion
		// order.
		assertEquals("Grey c0lour, GREY!", value(fromDict, "r"));
	}

	@Test
	public void wordReplacerReplacesSynonymsAndSortsTheWords() throws Exception {
		// The words are lower-cased, punctuation is dropped, grey appears once, and after
		// replacement the words come out sorted.
		assertEquals("color gray", value(new WordReplacer(oip, Map.of("colour", "color", "grey", "gray"), "text", "w"), "w"));
		OipWordReplacer fromDict = new OipWordReplacer(oip, "text", "w", dictionary("grey", "gray"), "word", "repl").load();
		// Only grey is in this dictionary, so colour is kept as it is.
		assertEquals("colour gray", value(fromDict, "w"));
	}

	@Test
	public void cascadeFeedsEachStageTheLastOutput() {
		AttributePreprocessorCascade cascade = new AttributePreprocessorCascade(oip, "text", "c",
				new NullStringToEmptyStringPreprocessor(), new ToLowerCasePreprocessor(),
				new ReplacePreprocessor(null, null, null, List.<String[]>of(new String[] { "grey", "gray" })));
		assertEquals("gray colour, gray!", value(cascade, "c"));
		cascade.setAttr("missing");
		// A missing value becomes "", stays "" when lower-cased, and the replace stage turns an
		// empty value into null.
		assertNull(value(cascade, "c"));
	}

	@Test
	public void tokenizerMakesATokenArray() {
		// Space, comma and exclamation mark are the delimiters.
		TokenizerPreprocessor tokenizer = new TokenizerPreprocessor(oip, "text", "tokens", new JavaStringTokenizer("", " ,!"));
		// The tokens come out lower-case and the repeated grey is kept.
		assertArrayEquals(new String[] { "grey", "colour", "grey" }, (String[]) value(tokenizer, "tokens"));
		tokenizer.setAttr("missing");
		// A missing attribute gives an empty array rather than null.
		assertArrayEquals(new String[0], (String[]) value(tokenizer, "tokens"));
	}
}
