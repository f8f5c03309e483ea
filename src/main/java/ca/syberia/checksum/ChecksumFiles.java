package ca.syberia.checksum;

import ca.syberia.util.ByteUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collection;

/**
 * Provides .md5-like file creation and detection of changed files.
 * The result is compatible with md5sum's binary mode with --check,
 * producing or reading output files.
 *
 * The files produced by this utility are maintained as name-value pairs,
 * where the name is a file name, and the value is an MD5 checksum.
 *
 * To support notification of changed files that ought to be current
 * but are not, this class' verification method is overloaded.
 */
public class ChecksumFiles {
    private ChecksumFiles() {}

    private static final File currentDir = new File(".");

    /**
     * md5sum marks binary-mode entries with " *" between the digest and the name, giving "<hex>
     * *<name>".
     */
    private static final String binaryMarker = " *";

    /**
     * Creates a checksum file, i.e., a file where each line is a
     * name-value pair, written to output, for a collection of files provided
     * by the given inputDir or for the current directory if inputDir
     * is null.
     *
     * @param inputDir directory of files to process, or null for current dir.
     * @param output the output file to write.
     */
    public static void writeChecksums(final File inputDir,
                                      final File output) throws IOException {
        final MessageDigest messageDigest = newMd5Digest();

        // The list may include subdirectories. When inputDir is a plain file, only that file is
        // written.
        final File[] files = listFilesOrCurrent(inputDir);
        // Sorting by pathname keeps the output order the same from run to run.
        Arrays.sort(files);

        Writer writer = 
            new BufferedWriter(new FileWriter(output));
        try {
            for (final File f : files) {
                if (f.isDirectory()
                    || f.getCanonicalFile().equals(output.getCanonicalFile())) {
                    continue;
                }
                // Only the bare file name is written, so verification resolves each entry against
                // whatever directory it is given.
                writeEntry(messageDigest, writer, f, binaryMarker);
            }
        } finally {
            writer.close();
        }
    }

    /**
     * Verifies the files listed in input are present and unchanged in the
     * current directory.
     *
     * @see #verifyReporting(java.io.File, java.io.File, java.util.Collection)
     *
     * @param input input file which is a checksum file; one in the format
     * produced by the #writeChecksums method.
     *
     * @return true if every file checks as expected, else false.
     */
    public static boolean verifyInCurrentDir(final File input) throws IOException {
        return verify(input, currentDir);
    }

    /**
     * Verifies the files listed in input are present and unchanged in
     * fileDir.  The input file should be a list of
     * checksum, file name entries, one per line, with whitespace between
     * the two values.
     *
     * @param input the name-value checksum input file.
     * @param fileDir the dir relative to which input's file names are based.
     *
     * @return true if every file checks as expected, else false.
     */
    public static boolean verify(final File input,
                                 final File fileDir) throws IOException {
        return verifyReporting(input, fileDir, null);
    }

    /**
     * Verifies the files listed in input are present and unchanged in the
     * current directory.
     *
     * @see #verifyReporting(java.io.File, java.io.File, java.util.Collection)
     *
     * @param input input file which is a checksum file; one in the format
     * produced by the #writeChecksums method.
     * @param aggregator  If non-null, this method will not bail out on the
     * first error, but instead will save all files that do not verify.
     *
     * @return true if every file checks as expected, else false.
     */
    public static boolean verifyReporting(final File input,
                                          final Collection<File> aggregator)
        throws IOException {

        return verifyReporting(input, currentDir, aggregator);
    }

    /**
     * Verifies the files listed in input are present and unchanged.  The
     * format is the output produced by #writeChecksums, a format where each
     * line is a name-value pair with whitespace between the two.
     *
     * @param input input file which is a checksum file; one in the format
     * produced by the #writeChecksums method.
     * @param fileDir the dir relative to which input's file names are based.
     * @param aggregator  If non-null, this method will not bail out on the
     * first error, but instead will save all files that do not verify.
     *
     * @return true if every file checks as expected, else false.
     */
    public static boolean verifyReporting(final File input,
                                          final File fileDir,
                                          final Collection<File> aggregator)
        throws IOException {

        if (! input.isFile() || ! input.canRead()) {
            throw new IllegalArgumentException("Cannot read input file: " + input);
        }
        // Each call uses its own digest, because MessageDigest holds state and is reused for every
        // line below.
        final MessageDigest messageDigest = newMd5Digest();

        BufferedReader reader = 
            new BufferedReader(new FileReader(input));
        boolean result = true;
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line is the digest, a space, a marker character, then the file name.
                final int separator = line.indexOf(' ');
                final String expectedDigest = line.substring(0, separator);
                final String file           = line.substring(separator + 2);

                File target = new File(fileDir, file);

                // A listed file that is missing makes FileInputStream throw, and that IOException
                // propagates instead of counting as a mismatch.
                String digest = digestFile(messageDigest, target);
                // Digests are produced in lowercase hex and compared exactly, so an uppercase
                // expected digest never matches.
                if (! expectedDigest.equals(digest)) {
                    // With an aggregator, every mismatch is collected and checking goes on.
                    // Without one, the first mismatch returns false at once.
                    if (aggregator != null) {
                        aggregator.add(target);
                        result = false;
                    } else {
                        return false;
                    }
                }
            }
        } finally {
            reader.close();
        }
        return result;
    }

    private static MessageDigest newMd5Digest() {
        try {
            // Every Java platform is required to provide MD5, so the catch below is not expected
            // to run.
            return MessageDigest.getInstance("MD5");
        } catch (final NoSuchAlgorithmException e) {
            throw new IllegalStateException("MD5 is not supported on this system");
        }
    }

    private static File[] listFilesOrCurrent(final File inputDir) {
        final File[] files;
        if (inputDir == null) {
            files = currentDir.listFiles();
        } else {
            if (inputDir.isDirectory()) {
                files = inputDir.listFiles();
            } else {
                files = new File[] { inputDir };
            }
        }
        return files;
    }

    private static void writeEntry(final MessageDigest digest, 
                                   final Writer out,
                                   final File file,
                                   final String byteUnfriendly)
        throws IOException {
        final String name = file.getName();
        String encodedDigest = digestFile(digest, file);
        out.write(encodedDigest);
        out.write(byteUnfriendly);
        out.write(name);
        out.write("\n");
    }

    private static String digestFile(final MessageDigest messageDigest,
                                     final File file) throws IOException {
        final byte[] values = readBytes(file);
        // The digest is shared across files, so it is reset before each one.
        messageDigest.reset();
        messageDigest.update(values);
        byte[] digest = messageDigest.digest();
        // Lowercase hex, matching md5sum output.
        return ByteUtils.toHex(digest, /*shouldUseUpper hex*/ false);
    }

    private static byte[] readBytes(final File file) throws IOException {
        FileInputStream input = new FileInputStream(file);
        byte[] bytes = new byte[input.available()];
        int read = input.read(bytes);
        input.close();
        if (read != bytes.length) {
            throw new IOException("Only read " + read 
                                  + " of " + bytes.length 
                                  + "bytes from " + file);
        }
        return bytes;
    }
}
