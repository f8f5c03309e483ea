/*
 * Tests of disk-space management and file helpers. A FileDeleter frees space by deleting the
 * oldest files its finders list, minus those a protector takes out of the list, and a rolling
 * logger's rollover triggers it through the listener. Other tests check free and total space
 * (including df output parsing), copy, move and delete with names that contain spaces, the mounts
 * lookup and wildcard deletion. Files are made in a temporary folder with chosen sizes and ages,
 * since the deletion order depends on modification time.
 */
package ca.syberia.util.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ca.syberia.logging.ThreadTaggedRollingLogger;
import ca.syberia.util.Platform;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.TreeSet;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FilesTest {

	/**
	 * One hour in milliseconds, used to backdate files.
	 */
	private static final long HOUR = 3600 * 1000L;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes size zero bytes and sets the modification time age milliseconds in the past; the
	 * assert stops the test if that time could not be set, since order-based results would be
	 * meaningless.
	 */
	private static File file(File dir, String name, int size, long age) throws IOException {
		File f = new File(dir, name);
		Files.write(f.toPath(), new byte[size]);
		assertTrue(f.setLastModified(System.currentTimeMillis() - age));
		return f;
	}

	/**
	 * Sorted names allow one comparison with no dependence on listing order.
	 */
	private static TreeSet<String> names(File dir) {
		return new TreeSet<String>(Arrays.asList(dir.list()));
	}

	@Test
	public void rollOverMakesTheDeleterRemoveTheOldestUnprotectedFiles() throws Exception {
		File dir = tmp.newFolder("logs");
		file(dir, "keep-1.dat", 200, 4 * HOUR);
		file(dir, "keep-2.dat", 200, 5 * HOUR);
		file(dir, "old-a.log", 200, 3 * HOUR);
		file(dir, "old-b.log", 200, 2 * HOUR);
		file(dir, "old-c.log", 200, 1 * HOUR);

		// 1000 bytes free, less the 300 the log may still take, against 1150 wanted: 450 to free
		FileDeleter deleter = new FileDeleter(dir, 1150, LastModifiedComparator.INSTANCE) {
			// Fixing the free space at 1000 makes the amount to free independent of the real disk.
			@Override
			protected long getAvailableSpace() {
				return 1000;
			}
		};
		// The 300 here is the size at which the log rolls, which the deleter subtracts from the
		// free space.
		ThreadTaggedRollingLogger logger = new ThreadTaggedRollingLogger(dir.getPath(), "app.log", 2, 300);
		logger.setEchoing(false);
		// The logger lists its files as a finder, the protector spares a keep- file, and the
		// listener link lets a rollover start the deleter.
		deleter.addFinder(logger);
		deleter.addProtector(new OldestMatchingFileRemover("keep-", ".dat"));
		logger.addListener(deleter);

		// Logs until the current file is no longer app.log, which happens at the first rollover.
		while (logger.getFile().getName().equals("app.log")) {
			logger.log("App", 1, 2, "filling the first log file");
		}
		// Waits up to 5000 ms for the deletion that the rollover started.
		assertTrue(deleter.checkTimeout(5000));
		logger.close();

		// keep-2 (the older keep file), old-a and old-b went, oldest first, until 450 bytes were freed
		assertEquals(new TreeSet<String>(Arrays.asList("app.log", "app.log_001", "keep-1.dat", "old-c.log")),
				names(dir));
	}

	@Test
	public void deleterWithNothingToFreeDeletesNothing() throws Exception {
		File dir = tmp.newFolder("plenty");
		file(dir, "old.log", 10, HOUR);
		// Only 1 byte is required, and the real free space is larger, so requestDelete finds
		// nothing to free.
		FileDeleter deleter = new FileDeleter(dir, 1, LastModifiedComparator.INSTANCE);
		assertTrue(FileUtils.getFreeSpace2(dir.getPath()) > 1);
		deleter.addFinder(new FileFinder() {
			public File[] listRelatedFiles(File roots) {
				return new File[] { roots };
			}

			public List<File> removeActive(List<File> files) {
				return files;
			}

			public long getRollThreshold() {
				return 0;
			}
		});
		deleter.requestDelete();
		assertTrue(deleter.checkTimeout(5000));
		assertEquals(new TreeSet<String>(Arrays.asList("old.log")), names(dir));
	}

	@Test
	public void protectorKeepsOnlyTheNewestMatchingFile() throws IOException {
		File dir = tmp.newFolder("protect");
		File a = file(dir, "data-1.bin", 1, 3 * HOUR);
		File b = file(dir, "data-2.bin", 1, 1 * HOUR);
		File c = file(dir, "data-3.txt", 1, 0);
		File d = file(dir, "other.bin", 1, 0);
		List<File> files = new ArrayList<File>(Arrays.asList(a, b, c, d));
		// The newest file matching both prefix and suffix (b, 1 hour old) is dropped; c has the
		// wrong suffix and d the wrong prefix.
		assertEquals(Arrays.asList(a, c, d), new OldestMatchingFileRemover("data-", ".bin").removeOldest(files));
		// The first call also removed b from files itself, so with no match this call returns the
		// same three.
		assertEquals(Arrays.asList(a, c, d), new OldestMatchingFileRemover("none", "").removeOldest(files));

		List<File> sorted = new ArrayList<File>(Arrays.asList(d, b, a));
		// The comparator puts the oldest file first: a, at 3 hours, before b, at 1 hour.
		sorted.sort(LastModifiedComparator.INSTANCE);
		assertEquals(a, sorted.get(0));
		assertEquals(b, sorted.get(1));
	}

	@Test
	public void freeAndTotalSpaceOfTheFileSystem() throws IOException {
		File dir = tmp.getRoot();
		long total = FileUtils.getTotalSpace2(dir.getPath());
		long free = FileUtils.getFreeSpace2(dir.getPath());
		// The helper's total matches File.getTotalSpace exactly, and free space lies between 0 and
		// total.
		assertEquals(dir.getTotalSpace(), total);
		assertTrue(free > 0 && free <= total);

		// the df reading gives the same total, in whole kilobytes
		long dfTotal = new FileUtils.DfTotalSpace().getTotalSpace(dir.getPath());
		assertTrue(dfTotal + " " + total, Math.abs(dfTotal - total) < 1024);
		assertTrue(new FileUtils.DfFreeSpace().getFreeSpace(dir.getPath()) > 0);
	}

	@Test
	public void dfOutputIsReadByColumn() {
		String df = "Filesystem 1K-blocks Used Available Use% Mounted on\n/dev/sda1 1000 400 600 40% /\n";
		// Columns count from 1, the header is skipped, and values come back as printed: column 2
		// is 1000 and column 4 is 600.
		assertEquals(1000, FileUtils.parseDfColumn(df, 2));
		assertEquals(600, FileUtils.parseDfColumn(df, 4));
		try {
			// With only a header there is no data line, and NoSuchElementException is thrown.
			FileUtils.parseDfColumn("Filesystem 1K-blocks Used Available Use% Mounted on\n", 4);
			fail("no data line accepted");
		} catch (NoSuchElementException expected) {
		}
	}

	@Test
	public void copyMoveAndDelete() throws IOException {
		File src = new File(tmp.getRoot(), "source file.txt");
		Files.write(src.toPath(), "content\n".getBytes(StandardCharsets.UTF_8));

		File copy = new File(tmp.getRoot(), "new/dir/copy.txt");
		// copy creates the missing parent folders new/dir.
		assertTrue(FileUtils.copy(src, copy));
		assertArrayEquals(Files.readAllBytes(src.toPath()), Files.readAllBytes(copy.toPath()));

		// mv is given the path with a space as one argument
		File moved = new File(tmp.getRoot(), "moved.txt");
		assertTrue(FileUtils.moveFile(src, moved));
		assertFalse(src.exists());
		assertEquals("content\n", FileUtils.readFile(moved.getPath()));
		// a character whose bytes straddle the 4096-byte read buffer
		String text = new String(new char[4095]).replace('\0', 'x') + "\u00e9";
		// Written in the default charset and read back the same way; in UTF-8 the accented
		// character takes two bytes, at offsets 4095 and 4096.
		Files.write(moved.toPath(), text.getBytes(Charset.defaultCharset()));
		assertEquals(text, FileUtils.readFile(moved.getPath()));

		// a folder whose name holds a space is moved whole; copy could not take it over
		File folder = tmp.newFolder("a folder");
		Files.write(new File(folder, "data.txt").toPath(), new byte[1]);
		assertTrue(FileUtils.moveFile(folder, new File(tmp.getRoot(), "moved folder")));
		assertTrue(new File(tmp.getRoot(), "moved folder/data.txt").isFile());

		File target = new File(tmp.getRoot(), "target dir");
		// The children move into the new target folder, and the emptied source folder is removed.
		assertTrue(FileUtils.moveContents(copy.getParentFile(), target));
		assertTrue(new File(target, "copy.txt").isFile());
		assertFalse(copy.getParentFile().exists());

		try {
			// Moving contents into a plain file throws IllegalArgumentException.
			FileUtils.moveContents(target, moved);
			fail("moved into a file");
		} catch (IllegalArgumentException expected) {
		}

		// delete removes the folder and returns true.
		assertTrue(FileUtils.delete(new File(tmp.getRoot(), "new")));
		assertFalse(new File(tmp.getRoot(), "new").exists());

		// a directory is neither moved into a missing folder nor copied without -r: it stays
		File kept = tmp.newFolder("kept");
		Files.write(new File(kept, "data.txt").toPath(), new byte[1]);
		// The move fails and returns false when the target's parent does not exist, and the source
		// keeps its contents.
		assertFalse(FileUtils.moveFile(kept, new File(tmp.getRoot(), "missing/kept")));
		assertTrue(new File(kept, "data.txt").isFile());
	}

	@Test
	public void aPlainDeviceNameIsLookedUpInTheMountsFile() throws IOException {
		Assume.assumeTrue(Platform.isLinux());
		// the second line, as the first is skipped
		String device = Files.readAllLines(Paths.get("/proc/mounts")).get(1).split("\\s+")[0];
		// The device is passed as a plain name and must be reported as mounted.
		assertTrue(device, FileUtils.isMounted(device));
	}

	@Test
	public void deleteByWildcard() throws IOException {
		File dir = tmp.newFolder("wild");
		for (String name : new String[] { "a.log", "a.txt", "b.log", "b.txt" }) {
			file(dir, name, 1, 0);
		}
		// Only names the wildcard matches are deleted, and true is returned.
		assertTrue(FileUtils.deleteMatching(dir, "*.log"));
		assertEquals(new TreeSet<String>(Arrays.asList("a.txt", "b.txt")), names(dir));
		assertTrue(FileUtils.deleteMatching(dir, "a*"));
		assertEquals(new TreeSet<String>(Arrays.asList("b.txt")), names(dir));
		try {
			// A name with no wildcard is refused with an IOException.
			FileUtils.deleteMatching(dir, "b.txt");
			fail("a name without a wildcard accepted");
		} catch (IOException expected) {
		}
		assertTrue(FileUtils.deleteMatching(dir, "*"));
		assertEquals(0, dir.list().length);
		// not a directory: nothing to do
		assertTrue(FileUtils.deleteMatching(new File(dir, "missing"), "*"));
	}
}
