/*
 * Tests how a dongle licence is saved and how the readers refuse it. Before each test, a licence
 * is built with a fresh key pair and every optional field, then saved to a temporary file. The
 * save tests check the signature with the test's public key. They then parse the Turtle text
 * before the signature marker into a graph and compare each stored field. The refusal tests read
 * that file through DongleLicence, Licence and LicenceManagerImpl, and expect exact messages for a
 * foreign signature, altered text and a stripped signature. The events list, filled by the
 * listener, must stay empty through every refusal.
 */
package ca.syberia.licence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.SignatureException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ca.syberia.computerid.ComputerId;
import ca.syberia.computerid.Dongle;
import ca.syberia.computerid.DongleLicence;
import ca.syberia.computerid.Entitlement;
import ca.syberia.computerid.ExtendedRecordInfo;
import ca.syberia.computerid.Licence;
import ca.syberia.discovery.DuplicateInstanceDetector;
import ca.syberia.dongle.MatrixDongleFactory;
import ca.syberia.rdf.Graph;
import ca.syberia.schema.Literal;
import ca.syberia.schema.Terms;
import ca.syberia.schema.TokenFactory;
import ca.syberia.signing.KeyUtil;
import ca.syberia.signing.SignedFile;
import ca.syberia.store.turtle.TurtleParser2;
import ca.syberia.util.Version;

/**
 * Licences issued here are signed with a key pair the test makes, so the key built into Licence
 * refuses them.
 */
public class LicenceTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private KeyPair vendorKey;
	private File licenceFile;

	/**
	 * Formats in GMT so that the expected day text does not depend on the machine's time zone.
	 */
	private static String day(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format.format(date);
	}

	/**
	 * Runs before every test, so each test gets its own key and file, and tests that rewrite the
	 * file leave the others untouched.
	 */
	@Before
	public void issueLicence() throws Exception {
		vendorKey = KeyUtil.generateKeyPair(1024, 80);
		// The constructor's date comes back as the support expiration date, as the field
		// assertions below show.
		DongleLicence licence = new DongleLicence(KeyUtil.toHex(vendorKey.getPrivate()), "Seismo", 4242, "Acme Ltd",
				new Version("3.2.1"), new Date(1900000000000L));
		licence.setResult(new Dongle(Dongle.DongleType.MATRIX, 5678));
		licence.setComputerId(new ComputerId("b3-31-bd-a"));
		// The update date is saved as the expiration date and the last-seen date as the
		// enforcement date.
		licence.setUpdateDate(new Date(1950000000000L));
		licence.setLastSeenDate(new Date(1800000000000L));
		// A flag set to true is saved under the enable term and one set to false under disable.
		licence.setFlag("http://nmx.ca/features/analysis", true);
		licence.setFlag("http://nmx.ca/features/export", false);
		// A property becomes a separate part node, whose type is the property key and whose value
		// is the given text.
		licence.setProperty("http://nmx.ca/config/gain", "12");
		licenceFile = tmp.newFile("licence.ttl");
		licence.save(licenceFile);
	}

	@Test
	public void savedLicenceIsSignedTurtleWithItsFields() throws Exception {
		assertTrue(new SignedFile(licenceFile.getAbsolutePath()).verifyFile(vendorKey.getPublic()));

		String text = new String(Files.readAllBytes(licenceFile.toPath()), StandardCharsets.UTF_8);
		// The signature block starts at the marker, so cutting there leaves only the Turtle text
		// for the parser.
		Graph graph = new TurtleParser2(text.substring(0, text.indexOf("--Begin-Signature--"))).readGraph();
		Collection<Literal> subjects = graph.subjectsOf(Terms.RDF_TYPE,
				TokenFactory.parseAuto("http://nmx.ca/08/types/licence"));
		// Exactly one node has the licence type, and it is named product/serial/licence.
		assertEquals(1, subjects.size());
		Literal subject = subjects.iterator().next();
		assertEquals("Seismo/4242/licence", subject.getLexicalForm());

		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("http://nmx.ca/05/terms/productName", "Seismo");
		fields.put("http://nmx.ca/05/terms/serialNumber", "4242");
		fields.put("http://nmx.ca/08/terms/licenceOwner", "Acme Ltd");
		fields.put("http://nmx.ca/05/terms/versionNumber", "3.2.1");
		// The general date field holds the day of saving, so the expected value is taken from the
		// current time.
		fields.put("http://purl.org/dc/elements/1.1/date", day(new Date()));
		fields.put("http://nmx.ca/08/terms/supportExpirationDate", day(new Date(1900000000000L)));
		fields.put("http://purl.org/dc/elements/1.1/expirationDate", day(new Date(1950000000000L)));
		fields.put("http://purl.org/dc/elements/1.1/enforcementDate", day(new Date(1800000000000L)));
		fields.put("http://nmx.ca/08/terms/dongleType", "Matrix");
		fields.put("http://nmx.ca/08/terms/dongleId", "5678");
		fields.put("http://nmx.ca/08/terms/computerId", "b3-31-bd-a");
		fields.put("http://nmx.ca/05/terms/enable", "http://nmx.ca/features/analysis");
		fields.put("http://nmx.ca/05/terms/disable", "http://nmx.ca/features/export");
		// The field key doubles as the assertion message, so a failure names the field; a missing
		// field shows up as null.
		for (Map.Entry<String, String> field : fields.entrySet()) {
			Literal value = graph.getObjectOrNull(subject, TokenFactory.parseAuto(field.getKey()));
			assertEquals(field.getKey(), field.getValue(), value == null ? null : value.getLexicalForm());
		}
		Literal part = graph.getObjectOrNull(subject, Terms.DC_HAS_PART);
		assertEquals("http://nmx.ca/config/gain", graph.getObjectOrNull(part, Terms.RDF_TYPE).getLexicalForm());
		assertEquals("12", graph.getObjectOrNull(part, Terms.RDF_VALUE).getLexicalForm());
	}

	@Test
	public void twoPartVersionIsSavedAsItsText() throws Exception {
		// Two-part numbers must come back with exactly the given text and also parse back to an
		// equal Version.
		for (String number : new String[] { "2.5", "10.20" }) {
			File file = tmp.newFile(number + ".ttl");
			new DongleLicence(KeyUtil.toHex(vendorKey.getPrivate()), "Seismo", 4242, "Acme Ltd", new Version(number),
					new Date(1900000000000L)).save(file);
			String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			Graph graph = new TurtleParser2(text.substring(0, text.indexOf("--Begin-Signature--"))).readGraph();
			Literal saved = graph.getObjectOrNull(TokenFactory.parseAuto("Seismo/4242/licence"),
					TokenFactory.parseAuto("http://nmx.ca/05/terms/versionNumber"));
			assertEquals(number, saved.getLexicalForm());
			assertEquals(new Version(number), new Version(saved.getLexicalForm()));
		}
	}

	@Test
	public void readingRefusesLicenceNotSignedByTheBuiltInKey() throws Exception {
		// The same message comes from both readers, and from the altered file below.
		String refused = "Signature in file " + licenceFile.getAbsolutePath() + " failed verification";
		try {
			new DongleLicence(licenceFile);
			fail("a licence signed with another key was read");
		} catch (SignatureException expected) {
			assertEquals(refused, expected.getMessage());
		}
		try {
			new Licence(licenceFile);
			fail("a licence signed with another key was read");
		} catch (SignatureException expected) {
			assertEquals(refused, expected.getMessage());
		}

		String text = new String(Files.readAllBytes(licenceFile.toPath()), StandardCharsets.UTF_8);
		// Changing the owner text keeps the file readable but breaks the signature, so it still
		// fails as a SignatureException.
		Files.write(licenceFile.toPath(), text.replace("Acme Ltd", "Acme Inc").getBytes(StandardCharsets.UTF_8));
		try {
			new DongleLicence(licenceFile);
			fail("a tampered licence was read");
		} catch (SignatureException expected) {
			assertEquals(refused, expected.getMessage());
		}

		// With the signature block removed, reading fails with an IOException rather than a
		// SignatureException.
		Files.write(licenceFile.toPath(), text.substring(0, text.indexOf("--Begin-Signature--")).getBytes(StandardCharsets.UTF_8));
		try {
			new DongleLicence(licenceFile);
			fail("an unsigned licence was read");
		} catch (IOException expected) {
			assertEquals("File missing signature", expected.getMessage());
		}
	}

	private final List<String> events = new ArrayList<String>();

	/**
	 * Records each callback as text so the last test can prove that no callback fired.
	 */
	private final LicenceListener listener = new LicenceListener() {
		public void onLicensed(ExtendedRecordInfo licence) {
			events.add("licensed");
		}

		public void onUnlicensed(ExtendedRecordInfo licence, String reason) {
			events.add("unlicensed " + reason);
		}

		public void onExpired(ExtendedRecordInfo licence) {
			events.add("expired");
		}
	};

	/**
	 * Claims the same name and version as the saved licence, so only the file itself decides the
	 * outcome.
	 */
	private final Entitlement seismo = new Entitlement() {
		public String getName() {
			return "Seismo";
		}

		public Version getVersion() {
			return new Version("3.2.1");
		}

		public Date getIssueDate() {
			return new Date(1700000000000L);
		}
	};

	/**
	 * Shuts the manager down if construction succeeds and then fails the test; fail throws, so the
	 * null return is never reached. Exceptions other than LicenceException pass through to the
	 * caller.
	 */
	private LicenceException refusal(File file, LicenceListener listener) {
		try {
			new LicenceManagerImpl(file, seismo, listener, new MatrixDongleFactory(), new DuplicateInstanceDetector())
					.shutdown();
			fail("licence manager accepted " + file);
			return null;
		} catch (LicenceException expected) {
			return expected;
		}
	}

	@Test
	public void managerRefusesMissingFileNullListenerAndForeignSignature() throws Exception {
		File missing = new File(tmp.getRoot(), "missing.ttl");
		assertEquals("Licence file " + missing.getAbsolutePath() + " does not exist or cannot be read",
				refusal(missing, listener).getMessage());

		try {
			// The listener check wins even though this file would also fail its signature check.
			refusal(licenceFile, null);
			fail("null listener accepted");
		} catch (IllegalArgumentException expected) {
			assertEquals("Listener cannot be null", expected.getMessage());
		}

		// A foreign signature is wrapped in a LicenceException that keeps the original message and
		// has the SignatureException as its cause.
		LicenceException foreign = refusal(licenceFile, listener);
		assertEquals("Signature in file " + licenceFile.getAbsolutePath() + " failed verification", foreign.getMessage());
		assertTrue(foreign.getCause() instanceof SignatureException);

		String text = new String(Files.readAllBytes(licenceFile.toPath()), StandardCharsets.UTF_8);
		Files.write(licenceFile.toPath(), text.substring(0, text.indexOf("--Begin-Signature--")).getBytes(StandardCharsets.UTF_8));
		// A missing signature gets a general read-failure message; the specific reason is only in
		// the cause.
		LicenceException unsigned = refusal(licenceFile, listener);
		assertEquals("A problem occurred when attempting to read licence file " + licenceFile.getAbsolutePath(),
				unsigned.getMessage());
		assertEquals("File missing signature", unsigned.getCause().getMessage());
		assertEquals(new ArrayList<String>(), events);
	}
}
