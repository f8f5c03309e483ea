/*
 * Checks unit conversion, unit picking and formatting through UnitRegistry, and the predicates of
 * the objects UnitLabel builds. Before any test runs, a Turtle file in a temporary folder gives
 * three unit IRIs an rdfs:label with a leading space. ServiceLocator then gets a LazyCache whose
 * delegate is a TripleLoader on that file, so formatted numbers in those units end with those
 * suffixes. After all tests the container is set back to null. Every test reads the same static
 * container, so they depend on the class-level setup and teardown order that BeforeClass and
 * AfterClass give.
 */
package ca.syberia.units.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ca.syberia.rdf.GraphContext;
import ca.syberia.rdf.LazyCache;
import ca.syberia.rdf.TripleLoader;
import ca.syberia.schema.NumberValue;
import ca.syberia.schema.StringIdentifier;
import ca.syberia.schema.Terms;
import ca.syberia.schema.Vocabulary;
import ca.syberia.units.UnitLabel;
import ca.syberia.util.ServiceLocator;

/**
 * Unit conversion and formatting through the registry, and unit labels.
 */
public class UnitsTest {

	/**
	 * As a class rule the folder is made before BeforeClass and deleted after AfterClass, so the
	 * labels file lasts for every test.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/** The unit suffixes come from the schema labels, served as the application does. */
	@BeforeClass
	public static void schemaWithUnitLabels() throws Exception {
		File labels = tmp.newFile("units.ttl");
		String label = "<http://www.w3.org/2000/01/rdf-schema#label>";
		// The space at the start of each literal is the space between number and suffix in the
		// expected strings, such as "25.0 min".
		Files.write(labels.toPath(), ("<http://nmx.ca/05/units/minutes> " + label + " \" min\" .\n"
				+ "<http://nmx.ca/05/units/kilobytes> " + label + " \" KiB\" .\n"
				+ "<http://nmx.ca/05/units/millimetres> " + label + " \" mm\" .\n").getBytes("UTF-8"));
		// Held in a final local so the anonymous subclass below can capture it.
		final String path = labels.getAbsolutePath();
		// The TripleLoader is created inside createDelegate, not here, so LazyCache decides when
		// the delegate is built.
		ServiceLocator.setContainer(new LazyCache() {
			@Override
			protected GraphContext createDelegate() {
				return new TripleLoader(path);
			}
		});
	}

	@AfterClass
	public static void noContainer() {
		// Clears the shared container so later test classes in the same JVM do not see this
		// schema.
		ServiceLocator.setContainer(null);
	}

	@Test
	public void convertsAndFormatsWithPrefixesTimesAndSingleUnits() throws Exception {
		// decimal prefixes
		assertEquals(2500.0, UnitRegistry.convert(NumberValue.of(2.5), Terms.KILOMETRES, Terms.METRES), 1e-9);
		// 0.0005 m is shown in millimetres: 0.0005 × 1000 = 0.5, with one decimal, then the " mm"
		// label.
		assertEquals("0.5 mm", UnitRegistry.format(NumberValue.of(0.0005), Terms.METRES, 1));
		// binary prefixes
		assertEquals(2.0, UnitRegistry.convert(NumberValue.of(2048), Terms.KILOBYTES, Terms.MEGABYTES), 1e-9);
		// With binary prefixes 1536 / 1024 = 1.5, so kilobytes is picked over bytes.
		assertSame(Terms.KILOBYTES, UnitRegistry.pickUnit(NumberValue.of(1536), Terms.BYTES));
		// Two decimals give 1.50, followed by the " KiB" label.
		assertEquals("1.50 KiB", UnitRegistry.format(NumberValue.of(1536), Terms.BYTES, 2));
		// times
		assertEquals(1.5, UnitRegistry.convert(NumberValue.of(90), Terms.minutesUnit, Terms.hoursUnit), 1e-12);
		// 1500 s / 60 = 25, so minutes is picked, and one decimal prints "25.0" plus " min".
		assertSame(Terms.minutesUnit, UnitRegistry.pickUnit(NumberValue.of(1500), Terms.SECONDS));
		assertEquals("25.0 min", UnitRegistry.format(NumberValue.of(1500), Terms.SECONDS, 1));
		// single units, and a unit no converter knows (no label: no suffix)
		assertEquals(21.5, UnitRegistry.convert(NumberValue.of(21.5), Terms.CELSIUS_DEGREES, Terms.CELSIUS_DEGREES), 0);
		assertSame(Terms.percentageUnit, UnitRegistry.pickUnit(NumberValue.of(3), Terms.percentageUnit));
		// Zero decimals print 7 with no fractional part.
		assertEquals("7", UnitRegistry.format(NumberValue.of(7), Terms.AMU, 0));
	}

	@Test
	public void keepsTheGivenValueWhenNoOtherUnitFits() throws Exception {
		// Gigabytes and kilometres have no label in the loaded schema, so the kept value prints
		// with no suffix.
		assertEquals("5000", UnitRegistry.format(NumberValue.of(5000), Terms.GIGABYTES, 0));
		assertEquals("5000", UnitRegistry.format(NumberValue.of(5000), Terms.KILOMETRES, 0));
	}

	@Test
	public void refusesUnitsOutsideAConverter() throws Exception {
		try {
			// Both units are known, but not to one shared converter.
			UnitRegistry.convert(NumberValue.of(3), Terms.SECONDS, Terms.METRES);
			fail("seconds converted to metres");
		} catch (UnitConversionException expected) {
		}
		try {
			UnitRegistry.convert(NumberValue.of(3), Terms.AMU, Terms.METRES);
			fail("unit without converter converted");
		} catch (UnitConversionException expected) {
		}
		try {
			// Called directly, the converter must reject a target that is not its own unit.
			new SingleUnitConverter().convert(Terms.CELSIUS_DEGREES, Terms.METRES, NumberValue.of(1));
			fail("single unit converter left its unit");
		} catch (UnitConversionException expected) {
		}
		try {
			UnitRegistry.format(NumberValue.of(1), null, 1);
			fail("null unit formatted");
		} catch (IllegalArgumentException expected) {
		}
		// Converting a unit to itself works even for AMU, which no converter knows.
		assertEquals(3.0, UnitRegistry.convert(NumberValue.of(3), Terms.AMU, Terms.AMU), 0);
	}

	@Test
	public void unitLabelsBuildLabelTriples() {
		// A plain text label is built with the rdfs:label predicate, while an identifier passed
		// with true is built with Vocabulary.LABEL_REFERENCE.
		UnitLabel plain = new UnitLabel("Counts/s");
		assertEquals("Counts/s", plain.toString());
		assertSame(Terms.RDFS_LABEL, plain.build(Terms.HERTZ).predicate());
		UnitLabel reference = new UnitLabel(StringIdentifier.create("ref"), true);
		assertSame(Vocabulary.LABEL_REFERENCE, reference.build(Terms.HERTZ).predicate());
		try {
			// The cast selects the StringIdentifier constructor, which refuses null.
			new UnitLabel((StringIdentifier) null);
			fail("null label accepted");
		} catch (IllegalArgumentException expected) {
		}
	}
}
