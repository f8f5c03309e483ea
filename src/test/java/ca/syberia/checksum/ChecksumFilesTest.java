/*
 * Tests that ChecksumFiles writes an MD5 listing of a directory's regular files that md5sum -c
 * accepts, and that verify and verifyReporting check both that listing and md5sum's own output
 * against the files. Each test builds its files in a JUnit TemporaryFolder, which the rule creates
 * before and deletes after every test. Two tests also run the system md5sum program through
 * CommandRunner, so they need md5sum on the path.
 */
package ca.syberia.checksum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ca.syberia.util.CommandRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChecksumFilesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes the text as UTF-8 bytes and replaces any earlier content, so each checksum depends
	 * only on the given string.
	 */
	private static void write(File f, String text) throws IOException {
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void writtenChecksumsAreCheckedByMd5sumAndBack() throws IOException {
		File dir = tmp.newFolder("files");
		// b.txt is written before a.txt, yet the expected listing puts a.txt first, so the entries
		// come out ordered by name rather than by creation; the empty file covers zero-length
		// input.
		write(new File(dir, "b.txt"), "second\n");
		write(new File(dir, "a.txt"), "first\n");
		write(new File(dir, "empty"), "");
		// The listing is written outside dir, so it is not among the files being summed.
		File sums = new File(tmp.getRoot(), "files.md5");

		ChecksumFiles.writeChecksums(dir, sums);
		String text = new String(Files.readAllBytes(sums.toPath()), StandardCharsets.UTF_8);
		// Each expected line is the hex digest, a space, an asterisk marking binary mode, and then
		// the name relative to dir.
		assertEquals("eb260e9ae827821beceeed4104f0ad89 *a.txt\n"
				+ "59d0d19fc45ca69230d858f60a5557f8 *b.txt\n"
				+ "d41d8cd98f00b204e9800998ecf8427e *empty\n", text);

		// md5sum runs with dir as its working directory because the listing holds relative names.
		CommandRunner md5sum = new CommandRunner(new String[] { "md5sum", "-c", sums.getAbsolutePath() }, dir);
		assertEquals(0, md5sum.execute());
		assertEquals("a.txt: OK\nb.txt: OK\nempty: OK\n", md5sum.getStdout());

		assertTrue(ChecksumFiles.verify(sums, dir));
	}

	@Test
	public void subdirectoriesAndTheOutputItselfAreLeftOut() throws IOException {
		File dir = tmp.newFolder("files");
		write(new File(dir, "a.txt"), "first\n");
		assertTrue(new File(dir, "sub").mkdir());
		// Here the listing sits inside dir, and the expected text shows that it is skipped along
		// with the sub directory.
		File sums = new File(dir, "files.md5");

		ChecksumFiles.writeChecksums(dir, sums);
		String text = new String(Files.readAllBytes(sums.toPath()), StandardCharsets.UTF_8);
		assertEquals("eb260e9ae827821beceeed4104f0ad89 *a.txt\n", text);
		assertTrue(ChecksumFiles.verify(sums, dir));
	}

	@Test
	public void md5sumOutputIsVerifiedAndChangesReported() throws IOException {
		File dir = tmp.newFolder("files");
		write(new File(dir, "a.txt"), "first\n");
		write(new File(dir, "b.txt"), "second\n");
		write(new File(dir, "c.txt"), "third\n");
		File sums = new File(tmp.getRoot(), "sums");
		// text mode (two spaces) and binary mode (" *") lines
		CommandRunner md5sum = new CommandRunner("md5sum a.txt b.txt > " + sums.getAbsolutePath()
				+ " && md5sum -b c.txt >> " + sums.getAbsolutePath(), dir);
		// The shell command writes two text-mode lines and then appends one binary-mode line, so
		// verify must accept both separators.
		assertEquals(0, md5sum.execute());
		assertTrue(ChecksumFiles.verify(sums, dir));

		// Only a.txt and c.txt change and b.txt stays as summed, so the reported list must hold
		// exactly those two files in listing order.
		write(new File(dir, "a.txt"), "changed\n");
		write(new File(dir, "c.txt"), "changed\n");
		assertFalse(ChecksumFiles.verify(sums, dir));
		List<File> changed = new ArrayList<File>();
		assertFalse(ChecksumFiles.verifyReporting(sums, dir, changed));
		assertEquals(Arrays.asList(new File(dir, "a.txt"), new File(dir, "c.txt")), changed);
	}

	@Test
	public void missingInputsAreErrors() throws IOException {
		File dir = tmp.newFolder("files");
		try {
			// A checksum file that does not exist is expected to raise IllegalArgumentException,
			// while a listed file that is absent from dir raises IOException rather than counting
			// as changed.
			ChecksumFiles.verify(new File(dir, "no.md5"), dir);
			fail("missing checksum file accepted");
		} catch (IllegalArgumentException expected) {
		}
		File sums = new File(tmp.getRoot(), "sums");
		write(sums, "b026324c6904b2a9cb4b88d6d61c81d1 *gone.txt\n");
		try {
			ChecksumFiles.verify(sums, dir);
			fail("missing listed file accepted");
		} catch (IOException expected) {
		}
	}
}
