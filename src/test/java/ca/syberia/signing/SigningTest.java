/*
 * Tests for text signing. Key pairs round-trip through hex, and signed text is the original text
 * followed by a marked signature block. Verification succeeds only with the matching public key
 * and unchanged text. A missing signature or a missing end marker is reported as an IOException
 * with a specific message.
 */
package ca.syberia.signing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SigningTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Both lines end in a newline; the "one line" case below covers text without a final newline.
	 */
	private static final String TEXT = "first line\nsecond line\n";

	@Test
	public void keysThroughHexSignAndVerifyText() throws Exception {
		KeyPair pair = KeyUtil.generateKeyPair(1024, 80);
		String publicHex = KeyUtil.toHex(pair.getPublic());
		String privateHex = KeyUtil.toHex(pair.getPrivate());
		PublicKey publicKey = KeyUtil.publicKeyFromHex(publicHex);
		PrivateKey privateKey = KeyUtil.privateKeyFromHex(privateHex);
		// Encoding the decoded keys again gives the same hex, so no key data is lost in the round
		// trip.
		assertEquals(publicHex, KeyUtil.toHex(publicKey));
		assertEquals(privateHex, KeyUtil.toHex(privateKey));

		String signed = SignatureUtil.sign(privateKey, TEXT);
		// sign puts BEGIN_MARKER on its own line right after the text, and the output ends with
		// END_MARKER.
		assertTrue(signed.startsWith(TEXT + SignatureMarkers.BEGIN_MARKER + "\n"));
		assertTrue(signed.endsWith(SignatureMarkers.END_MARKER));
		assertTrue(SignatureUtil.verifySignature(publicKey, signed));
		assertTrue("no final newline", SignatureUtil.verifySignature(publicKey, SignatureUtil.sign(privateKey, "one line")));
	}

	@Test
	public void signedFileVerifiesOnlyWithItsKeyAndUntampered() throws Exception {
		KeyPair pair = KeyUtil.generateKeyPair(1024, 80);
		KeyPair other = KeyUtil.generateKeyPair(1024, 80);
		File file = tmp.newFile("signed.txt");
		Files.write(file.toPath(), TEXT.getBytes(StandardCharsets.UTF_8));

		SignedFile signedFile = new SignedFile(file.getAbsolutePath());
		signedFile.signFile(pair.getPrivate());
		assertTrue(signedFile.verifyFile(pair.getPublic()));
		// A key from another pair makes verifyFile return false rather than throw.
		assertFalse(signedFile.verifyFile(other.getPublic()));

		String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		// Changing one letter of the signed text makes verification return false.
		Files.write(file.toPath(), content.replace("second", "Second").getBytes(StandardCharsets.UTF_8));
		assertFalse(signedFile.verifyFile(pair.getPublic()));
	}

	@Test
	public void missingSignatureOrEndMarkerIsReported() throws Exception {
		KeyPair pair = KeyUtil.generateKeyPair(1024, 80);
		File unsigned = tmp.newFile("unsigned.txt");
		Files.write(unsigned.toPath(), TEXT.getBytes(StandardCharsets.UTF_8));
		try {
			// With no signature block at all, verifyFile throws IOException instead of returning
			// false.
			new SignedFile(unsigned.getAbsolutePath()).verifyFile(pair.getPublic());
			fail("an unsigned file was accepted");
		} catch (IOException expected) {
			assertEquals("File missing signature", expected.getMessage());
		}

		String signed = SignatureUtil.sign(pair.getPrivate(), TEXT);
		// Cutting just before END_MARKER keeps the begin marker and the signature but drops the
		// end marker.
		String cut = signed.substring(0, signed.indexOf(SignatureMarkers.END_MARKER));
		try {
			SignatureUtil.verifySignature(pair.getPublic(), cut);
			fail("a signature without its end marker was accepted");
		} catch (IOException expected) {
			assertEquals("Missing signature end", expected.getMessage());
		}
	}
}
