package ca.syberia.util.files;

import ca.syberia.util.CommandRunner;
import ca.syberia.util.FreeSpaceProvider;
import ca.syberia.util.Log;
import ca.syberia.util.Platform;
import ca.syberia.util.SpaceProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Utilities for manipulating files, including methods for querying the space
 * available on a filesystem.
 */
public class FileUtils {
	
	/**
	 * Names of File methods looked up by reflection, so the space queries still run on a File
	 * class that lacks them.
	 */
	protected static final String FREE_SPACE_METHOD = "getFreeSpace";
	/**
	 * Every space provider returns -1 when it cannot determine a value.
	 */
	protected static final int UNKNOWN_FREE_SPACE = -1;
	protected static final int UNKNOWN_TOTAL_SPACE = -1;
	protected static final String TOTAL_SPACE_METHOD = "getTotalSpace";	
	
	/**
	 * df column values are multiplied by this to give bytes, e.g. 2048 becomes 2097152.
	 */
	private static final int KILOBYTE = 1024;
	/** Wildcard matcher: matches everything */
	private static final String WILDCARD = "*";
	/** New line */
	private static final String NEWLINE = "\n";
	private static final String MOUNTS_PATH = "/proc/mounts";
	private static final File MOUNTS_FILE = new File(MOUNTS_PATH);
	static final String DF_PATH = "/bin/df";
	private static final String CP_COMMAND = "cp";

	/**
	 * Each provider is chosen on the first call and then reused for every path.
	 * resetFreeSpaceGetter clears only the free-space one.
	 */
	private static FreeSpaceProvider freeSpaceGetter = null;
	private static SpaceProvider totalSpaceGetter = null;

	/** Prevent construction */
	private FileUtils() {
	}

	/**
	 * Delete files in a directory.
	 *
	 * @param dir the directory containing the wildcarded filenames
	 * @param wildcard a wildcarded filename to match for deletion
	 *
	 * @return <code>true</code> if-and-only-if all matching files were deleted
	 * successfully; <code>false</code> otherwise.
	 */
	public static boolean deleteMatching(final File dir, String wildcard)
		throws IOException {
		// Only a single * at the beginning or end of the wildcard is supported.
		if(dir.isDirectory()) {
			String[] files;

			// Easy case, match all files
			if(wildcard.equals(WILDCARD)) {
				files = dir.list();
			} else if(wildcard.endsWith(WILDCARD)) {
				// * at end of string, get prefix
				final String prefix =
					wildcard.substring(0, wildcard.indexOf('*'));
				files	= dir.list(new FilenameFilter() {
						public boolean accept(File file, String filename) {
							file.canRead();
							return filename.startsWith(prefix);
						}
					});
			} else if(wildcard.startsWith(WILDCARD)) {
				// * at beginning of string, get suffix
				final String suffix =
					wildcard.substring(1, wildcard.length());
				files	= dir.list(new FilenameFilter() {
						public boolean accept(File file, String filename) {
							file.canRead();
							return filename.endsWith(suffix);
						}
					});
			} else {
				// A wildcard with no leading or trailing '*' is rejected rather than taken as an
				// exact name.
				throw new IOException("Invalid wildcard used: " + wildcard);
			}

			// Stops at the first failed delete, so later matches are left in place.
			for(int i = 0; i < files.length; i++) {
				if(!delete(new File(dir, files[i]))) {
					return false;
				}
			}
		}
		// A path that is not a directory counts as success with nothing deleted.
		return true;
	}

	/**
	 * Delete a file or directory.
	 *
	 * @param file the file or directory to delete
	 * @return <code>true</code> if-and-only-if all specified files were deleted
	 * successfully; <code>false</code> otherwise.
	 */
	public static boolean delete(File file) {
		// Children go first because File.delete fails on a non-empty directory. A failing child is
		// reported and the walk goes on, so as much as possible is removed.
		boolean ret = true;
		// Clean out directory
		if(file.isDirectory()) {
			String[] children = file.list();
			for(int j = 0; j < children.length; j++) {
				File child = new File(file, children[j]);
				if(!delete(child)) {
					String notice = "Could not delete: " + child.getPath();
					if(Log.hasBackend()) {
						Log.warning(FileUtils.class, 1, notice);
					} else {
						System.err.println(notice);
					}
					ret = false;
				}			
			}
		}
		if(file.delete() == false) {
			ret = false;
		}
		return ret;
	}
	/**
	 * Parses the output text from the df command into the specified column.
	 * 
	 * @param outputTxt the df output txt to parse
	 * @param colNum the column number to parse
	 * @return the extracted numerical value in the requested column number
	 * @throws NoSuchElementException if the column index does not exist
	 */
	protected static long parseDfColumn(String outputTxt, int colNum) {
		// Expects a header line, then one data line with space-separated fields. colNum is
		// 1-based, e.g. colNum 4 on "/dev/sda1 1000 400 600 40% /" gives 600.
		StringTokenizer tokenizer = new StringTokenizer(outputTxt, NEWLINE);

		// First line is always a header
		tokenizer.nextToken();

		// There is going to be a single line we can use with each individual
		// bit of information
		if(tokenizer.hasMoreTokens()) {
			String info = tokenizer.nextToken();
			StringTokenizer stok = new StringTokenizer(info, " ");

			// Sanity check, there must be at least 4 columns in the df output
			if(stok.countTokens() >= 4) {
				// Skip to column specified
				for(int i = 0; i < colNum-1; i++) {
					stok.nextToken();
				}
				return Long.parseLong(stok.nextToken());
			}
		}

		// Nothing was read
		throw new NoSuchElementException("Could not get Column " + colNum +
																		 "from df output");
	}


    /**
     * Parses the output text from the fsutil command and retrieves the total space
     *
     * @param text the text from the fsutil command
     * @return the total number of bytes or throws an exception
     * @throws NoSuchElementException if text cannot be parsed
     */
    protected static long parseFsutilTotal(String text)  {
        // Uses the first line starting "Total # of bytes" and parses the text after its first
        // colon, e.g. "Total # of bytes : 500107862016" gives 500107862016.
        StringTokenizer mainTokens = new StringTokenizer(text, NEWLINE);
        while(mainTokens.hasMoreTokens()) {
            String nextToken = mainTokens.nextToken();
            if(nextToken.startsWith("Total # of bytes")) {
                StringTokenizer tokens = new StringTokenizer(nextToken, ":");
                if(tokens.countTokens() >= 2) {
                    tokens.nextToken();
                    return Long.parseLong(tokens.nextToken().trim());
                }
            }
        }
        throw new NoSuchElementException("Could not get total bytes from fsutil output");
    }

	/**
	 * Determines the total space available in the directory specified by path.
	 *
	 * @param path the path to the directory (this must be a directory, not a
	 * file)
	 * @return the total space in bytes available in the directory specified by
	 * <code>path</code>
	 * @throws UnsupportedOperationException if the OS does not have built-in
	 * support for returning that value and is neither unix nor windows
	 */
	public static long getTotalSpace2(String path) {
		// The provider is fixed on the first call. The precedence is: a class loaded by name on
		// Linux under libgcj, then File's own method, then df on Unix, then fsutil on Windows.
		if(totalSpaceGetter == null) {
			if(Platform.isLinux() && Platform.isGnuLibgcj()) {
				try {
					// Loading by name leaves this class with no compile-time link to the provider.
					totalSpaceGetter = (SpaceProvider)Class.forName("ca.syberia.d.pb").newInstance();
				} catch(Exception e) {
					Log.fatal(FileUtils.class, 7, "Could not create a LinuxStatvfsTotalSpaceGetter with forName()", e);
				}
			} else if(FileUtils.hasFreeSpaceMethod()) {
				totalSpaceGetter = new ReflectTotalSpace();
			} else if(Platform.isUnix()) {
				if(totalSpaceGetter == null) {
					totalSpaceGetter = new DfTotalSpace();
				}
			} else if(Platform.isWindows()) {
                totalSpaceGetter = new FsutilTotalSpace();
           	} else {
				throw new UnsupportedOperationException("The method getTotalSpace has not be"
																								+ " implemented for this operating system.");
			}

		}
		return totalSpaceGetter.getTotalSpace(path);
	}
	
	/**
	 * Determines the space available in the directory specified by path.
	 *
	 * @param path the path to the directory (this must be a directory, not a
	 * file)
	 * @return the free space in bytes available in the directory specified by
	 * <code>path</code>
	 * @throws UnsupportedOperationException if the OS does not have built-in
	 * support for returning that value and is neither windows nor unix
	 */
	public static long getFreeSpace2(String path) {
		// Same one-time choice as for total space, except Windows is tested before Unix here.
		if(freeSpaceGetter == null) {
			if(Platform.isLinux() && Platform.isGnuLibgcj()) {
				try {
					freeSpaceGetter = (FreeSpaceProvider)Class.forName("ca.syberia.d.pc").newInstance();
				} catch(Exception e) {
					Log.fatal(FileUtils.class, 8, "Could not create a LinuxStatvfsFreeSpaceGetter with forName()", e);
				}
			} else if(FileUtils.hasFreeSpaceMethod()) {			
				freeSpaceGetter = new ReflectFreeSpace();
			} else if(Platform.isWindows()) {
				freeSpaceGetter = new DirFreeSpace();
			} else if(Platform.isUnix()) {
				if(freeSpaceGetter == null) {
					freeSpaceGetter = new DfFreeSpace();
				}
			} else {
				throw new UnsupportedOperationException("The method getFreeSpace(String"
																								+ " path) has not been implemented for this"
																								+ " operating system.");
			}
		}
		return freeSpaceGetter.getFreeSpace(path);
	}

	/**
	 * Resets the space available getter so that the next call through getFreeSpace
	 * determines which space available method to use.
	 */
	static void resetFreeSpaceGetter() {
		freeSpaceGetter = null;
	}

	/**
	 * Check if the exception was caused by no space being available on the partition
	 * in question.
	 *
	 * @param e an exception caught when writing to the disk
	 * @return true if disk partition was out of space
	 */
	public static boolean isOutOfSpace(IOException e) {
		// Depends on the exact wording of the runtime's error text. Under libgcj the whole message
		// must match, elsewhere a substring is enough, and a null message gives false.
		boolean isOutOfSpace = false;
		String message = e.getMessage();
		if(message != null) {
			if(Platform.isGnuLibgcj())  {
				isOutOfSpace = message.equals("No space left on device");
			} else {
				isOutOfSpace = ((message.indexOf("Not enough space") > -1) ||
						(message.indexOf("There is not enough space on the disk") > -1));
			}
		}
		return isOutOfSpace;
	}

	/**
	 * Checks whether the given block device is mounted.
	 * @param device - name of the device, for example <code>/dev/sda1</code>
	 *
	 * @throws UnsupportedOperationException if current platform is not Linux
	 */
	public static boolean isMounted(String device) {
		if(!Platform.isLinux())  {
			throw new UnsupportedOperationException("Can only check for devices mounted in Linux!");
		}
		if(MOUNTS_FILE.exists()) {
			return isMountedInFile(device);
		}
		// Without a mounts file the answer comes from the mount output, where any line containing
		// the device text counts as mounted.
		return isMountedByCommand(device);
	}

	/**
	 * Checks whether the given device is mounted in the most basic sense.
	 * @param device - name of the device
	 * @return yes or no
	 */
	private static boolean isMountedByCommand(String device) {
		// Any failure running or reading mount yields false.
		boolean mounted = false;
		try {
			String line;
			BufferedReader in = openMountOutput();
			for(line = in.readLine(); line != null; line = in.readLine()) {
				if(line.indexOf(device) > -1) {
					mounted = true;
					break;
				}
			}
		}
		catch(Exception e) {
			// could not be read, assume not mounted
		}
		return mounted;
	}

	/**
	 * This method checks if the device name and mount point are listed
	 * exactly as given in the mounts file.
	 *
	 * @return true if the given device is mounted at the given mount point.
	 */
	private static boolean isMountedInFile(String device)
	{
		try {
			// device is "<device>" or "<device> on <mount point>", e.g. "/dev/sda1 on /data".
			// The parts given are compared with the first two whitespace-separated fields of each
			// line.
			String[] target = device.split("\\s+on\\s+");
			BufferedReader in =
				new BufferedReader(new FileReader(MOUNTS_FILE));
			// throw away first line
			in.readLine();
			for(String line = in.readLine(); line != null; line = in.readLine()) {
				String[] entry = line.split("\\s+");
				if(entry[0].equals(target[0]) && (target.length == 1 || entry[1].equals(target[1])))	{
					return true;
				}
			}
			return false;
		} catch (IOException e) {
			// mounts file not readable, fall back to 'mount'
			return isMountedByCommand(device);
		}
	}

		/**
		 * This method checks whether the device at the specified mount point is of
		 * EXT3 format.
		 * 
		 * @throws UnsupportedOperationException if current platform is not Linux
		 */
		public static boolean isExt3(String device)
		{
			if(!Platform.isLinux())	{
				throw new UnsupportedOperationException("Can only check for device format in Linux!");
			}
			// The mounts-file check needs device in the "<device> on <mount point>" form. The
			// mount fallback looks for the device text instead.
			String format = "ext3";
			if(MOUNTS_FILE.exists()) {
				return isMountedAsFormat(device, format);
			}
			return isFormatByCommand(device, format);		
		}

		/**
		 * This method checks if the device name, mount point and format are
		 * exactly as given.
		 *
		 * @return true if the given device, located at given mount point, has the
		 * specified format.
		 */
		private static boolean isMountedAsFormat(String device, String format)
		{
			try {
				String[] target = device.split("\\s+on\\s+");
				BufferedReader in =
					new BufferedReader(new FileReader(MOUNTS_FILE));
				// throw away first line
				in.readLine();
				for(String line = in.readLine(); line != null; line = in.readLine()) {
					String[] entry = line.split("\\s+");
					// The third field of a mounts line is the filesystem type, compared exactly
					// with format.
					if(entry[0].equals(target[0]) && entry[1].equals(target[1]) && entry[2].equals(format)) {
						return true;
					}
				}
				return false;
			} catch (IOException e) {
				// mounts file not readable, fall back to 'mount'
				return isMountedByCommand(device);
			}
		}
		
		/**
		 * Checks whether the first line of the mount output naming the given
		 * device also names the expected format.
		 * @param device - name of the device, for example <code>/dev/sda1</code>
		 * @param format - file system format
		 * @return yes or no
		 */
		private static boolean isFormatByCommand(String device, String format)	{
			boolean mounted = false;
			try {
				String line;
				BufferedReader in = openMountOutput();
				// Only the first line naming the device decides, and format is searched for
				// anywhere in that line.
				for(line = in.readLine(); line != null; line = in.readLine()) {
					if(line.indexOf(device) > -1) {
						mounted = line.indexOf(format) > -1;
						break;
					}
				}
			}
			catch(Exception e) {
				// could not be read, assume not mounted
			}
			return mounted;
		}

		/**
		 * Execute <code>mount</code> and return the output. The resulting
		 * <code>BufferedReader</code> is returned.
		 */
		private static BufferedReader openMountOutput() throws IOException {
			CommandRunner cmd = null;
			try {
				cmd = new CommandRunner("mount");
				cmd.execute();
				// Output is copied into a string before destroy runs in finally, so the returned
				// reader stays usable after the process is gone.
				String outputStr = cmd.getStdout();
				BufferedReader in = new BufferedReader(new StringReader(outputStr));
				return(in);
			}
			finally {
				if(cmd != null) {
					cmd.destroy();
				}
			}
		}

	/**
	 * Windows free space read from "dir" output. /-C drops thousands separators so the count
	 * parses as a long.
	 */
	static class DirFreeSpace implements FreeSpaceProvider {
		public long getFreeSpace(String path) {
			long freeSpace = UNKNOWN_FREE_SPACE;
			CommandRunner cmd = null;
			try {
				// The path is quoted so that spaces in it survive.
				cmd = new CommandRunner("dir /-C \"" + path + '"');
				cmd.execute();
				String outputStr = cmd.getStdout();
				StringTokenizer mainTokens = new StringTokenizer(outputStr, NEWLINE);
				String line;
				while (mainTokens.hasMoreTokens()) {
					line = mainTokens.nextToken().trim();
					if (line.endsWith("bytes free")) {
						// the free byte count is the third token
						StringTokenizer tokens = new StringTokenizer(line, " ");
						tokens.nextToken();
						tokens.nextToken();
						// In a line like "2 Dir(s)  123456789 bytes free" the third token is the
						// count. Any failure leaves UNKNOWN_FREE_SPACE.
						freeSpace = Long.parseLong(tokens.nextToken());
						break;
					}
				}
			} catch (Exception e) {
				// No worries, we'll return UNKNOWN_FREE_SPACE
			} finally {
				if (cmd != null) {
					cmd.destroy();
				}
			}
			return freeSpace;
		}
	}

	static class FsutilTotalSpace implements SpaceProvider {
		public long getTotalSpace(String path) {
			long totalSpace = UNKNOWN_TOTAL_SPACE;
			CommandRunner cmd = null;
			try {
                // Only IOException maps to UNKNOWN_TOTAL_SPACE. A parse failure leaves as an
                // unchecked exception.
                cmd = new CommandRunner("fsutil volume diskfree \"" + path + '"');
				cmd.execute();
				String outputStr = cmd.getStdout();
                totalSpace = parseFsutilTotal(outputStr);
            } catch (IOException e) {
                // No worries, we'll return UNKNOWN_TOTAL_SPACE
			} finally {
				if (cmd != null) {
					cmd.destroy();
				}
			}
			return totalSpace;
		}
	}

	/**
	 * Reads the whole content of a file into a string.
	 *
	 * @param path the path of the file to read
	 * @return the content of the file
	 * @throws IOException if the file cannot be read
	 */
	public static String readFile(String path) throws IOException {
		StringBuilder content = new StringBuilder();
		FileReader in = new FileReader(path);
		char[] buf = new char[4096];
		int len;
		while((len = in.read(buf)) > 0) {
			// The reader decodes with the platform default charset, and a character whose bytes
			// straddle two reads comes out whole.
			content.append(buf, 0, len);
		}
		in.close();
		return content.toString();
	}

	/**
	 * @return <code>true</code> if {@link File} has a getFreeSpace method
	 */
	public static boolean hasFreeSpaceMethod() {
		return hasFileMethod(FREE_SPACE_METHOD);
	}

	/**
	 * @return <code>true</code> if {@link File} has a getTotalSpace method
	 */
	public static boolean hasTotalSpaceMethod() {
		return hasFileMethod(TOTAL_SPACE_METHOD);
	}

	private static boolean hasFileMethod(String name) {
		// Looks up a public no-argument method on File. Any lookup failure counts as absent, and
		// nothing is cached, so each call reflects again.
		Class<?>[] args = new Class[0];
		try {
			File.class.getMethod(name, args);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	static class DfTotalSpace implements SpaceProvider {
		public long getTotalSpace(String path) {
			long installValue = UNKNOWN_TOTAL_SPACE;
			CommandRunner cmd = null;
			try {
				cmd = new CommandRunner(new String[] {DF_PATH, path});
				cmd.execute();
				String outputStr = cmd.getStdout();
				// df column 2 is the total size in 1024-byte blocks, e.g. 1000 gives 1024000
				// bytes. On failure the error is logged and -1 is returned.
				installValue = parseDfColumn(outputStr, 2) * KILOBYTE;
			} catch(Exception e) {
				Log.fatal(FileUtils.class, 2, "Error executing command", e);
			} finally {
				if(cmd != null)	{
					cmd.destroy();
				}
			}
			return installValue;
		}
	}

	static class ReflectTotalSpace implements SpaceProvider {
		public long getTotalSpace(String path) {
			long installValue = UNKNOWN_TOTAL_SPACE;
			File x = new File(path);
			Class<?> cl = x.getClass();
			Class<?>[] args = new Class[0];
			try {
				// Called by reflection so this compiles against a File without the method.
				Method m = cl.getMethod(TOTAL_SPACE_METHOD, args);
				Long totalSpace = (Long)m.invoke(x);
				if(totalSpace.longValue() == 0) {
					// we don't want to return 0, its different from UNKNOWN
					installValue = UNKNOWN_TOTAL_SPACE;
				} else {
					installValue = totalSpace.longValue();
				}
			} catch (Exception e) {
				Log.error(FileUtils.class, 8, "Error getting total space", e);
			}
			return installValue;
		}
	}
	
	static class ReflectFreeSpace implements FreeSpaceProvider {
		public long getFreeSpace(String path) {
			long installValue = UNKNOWN_FREE_SPACE;
			File x = new File(path);
			Class<?> cl = x.getClass();
			Class<?>[] args = new Class[0];
			try {
				Method m = cl.getMethod(FREE_SPACE_METHOD, args);
				Long freeSpace = (Long)m.invoke(x);
				if(freeSpace.longValue() == 0) {
					// we don't want to return 0, its different from UNKNOWN
					installValue = UNKNOWN_FREE_SPACE;
				} else {
					installValue = freeSpace.longValue();
				}
			} catch (Exception e) {
				Log.error(FileUtils.class, 8, "Error getting free space", e);
			}
			return installValue;
		}
	}
	
	static class DfFreeSpace implements FreeSpaceProvider {
		public long getFreeSpace(String path) {
			long freeSpace = UNKNOWN_FREE_SPACE;
			CommandRunner cmd = null;
			try {
				cmd = new CommandRunner(new String[] {DF_PATH, path});
				cmd.execute();
				String outputStr = cmd.getStdout();
				if(Log.isDebugEnabled()) {
					Log.debug(FileUtils.class, 4, "path: " + path);
					Log.debug(FileUtils.class, 5, "df outputTxt: " + outputStr);
				}
				// df column 4 is the available space in 1024-byte blocks, e.g. 500 gives 512000
				// bytes.
				freeSpace = parseDfColumn(outputStr, 4) * KILOBYTE;
			} catch(Exception e) {
				Log.fatal(FileUtils.class, 2, "Error executing command", e);
			} finally {
				if(cmd != null)	{
					cmd.destroy();
				}
			}
			return freeSpace;
		}
	}

	/**
	 * Copies a single file.
	 *
	 * @param src the source file to copy
	 * @param dst the destination file to copy to
	 * @return <code>true</code> if-and-only-if all specified files were copied
	 * successfully; <code>false</code> otherwise.
	 * @throws IOException If an error occurs with reading/writing from/to the file, or if an
	 * error occurs executing the OS specific copy command.
	 */
	public static boolean copy(File src, File dst) throws IOException {
		return copyFile(src, dst, false);
	}

	/**
	 * Copies a files or a directory.
	 *
	 * @param src the source file to copy
	 * @param dst the destination file to copy to
	 * @param recursive if set to <code>true</code> if the file is a directory
	 * then all subfiles and folders will also be copied; if <code>false</code>
	 * if the <code>src</code> is a directory then no files will be copied.
	 * @return <code>true</code> if the copy succeeded; <code>false</code> otherwise.
	 * @throws IOException If an error occurs with reading/writing from/to the file, or if an
	 * error occurs executing the OS specific copy command.
	 */
	public static boolean copyFile(File src, File dst, boolean recursive) throws IOException	{
		String[] cmd;
		// The last two slots of cmd always receive the source and destination paths. Only the
		// leading slots differ by platform and mode.
		if(Platform.isWindows()) {
			cmd = new String[3];
           	if(recursive && src.isDirectory()) {
				cmd[0] = "xcopy /Q /I /E /Y";
            } else {
				cmd[0] = "copy";
			}
		} else if(Platform.isUnix()) {
			if(recursive && src.isDirectory()) {
				cmd = new String[4];
				cmd[0] = CP_COMMAND;
				cmd[1] = "-r";
			} else {
				cmd = new String[3];
				cmd[0] = CP_COMMAND;
			}
		} else {
			// On other platforms only an existing plain file, copied non-recursively, is handled
			// by a byte loop here. Anything else returns false without copying.
			if(!recursive && src.exists() && src.isFile()) {    
        	// Only single files are copied without a native copy command
        		InputStream in = new FileInputStream(src);
				OutputStream out = new FileOutputStream(dst);

				byte [] buf = new byte[1024];
				int len;
				while((len = in.read(buf)) > 0){
					out.write(buf, 0, len);
				}
				in.close();
				out.close();
				return true;
			}
			return false;
		}

		// The destination's parent directories are created first so the copy command has somewhere
		// to write.
		File dstDir = dst.getParentFile();
		if(!dstDir.exists()) {
			dstDir.mkdirs();
		}
		cmd[cmd.length - 2] = src.getAbsolutePath();
		cmd[cmd.length - 1] = dst.getAbsolutePath();
		CommandRunner cp = null;
		try {
			cp = new CommandRunner(cmd);
			// Only exit code 0 counts as success.
			int rc = cp.execute();
			return (rc == 0);
		} finally {
			if(cp != null) {
				cp.destroy();
			}
		}

	}

	/**
	 * Move a file or directory from one place to another, allowing renaming. If
	 * the file cannot be moved using the native OS facility it will
	 * be copied and then deleted from its original location on the filesystem.
	 *
	 * @param src the source directory or file to move
	 * @param dst the destination directory or file
	 * @return <code>true</code> if the move was performed entirely successfully;
	 * <code>false</code> if there was some error moving the directory or making
	 * sure that the target directory is empty and can be deleted.
	 * @throws IOException If an error occurred running move, copy or delete
	 */
	public static boolean moveFile(File src, File dst) throws IOException {
		// When the native move fails, copy and delete are used instead. The result is true only if
		// both succeed, and the original is deleted only after a successful copy.
		if(!runMove(src.getAbsolutePath(), dst.getAbsolutePath())) {
			// copy the file instead, then delete the original
			return copy(src, dst) && delete(src);
		} else {
			return true;
		}
	}

	/**
	 * Move the contents of a directory to an existing directory. This will currently
	 * fail if the src directory contains files that cannot be moved by the OS.
	 *
 	 * @param src the source directory to move
 	 * @param dst the destination directory, may not exist yet
	 * @return <code>true</code> if all contents were moved;
	 * <code>false</code> if there was some error moving files in the directory.
	 * @throws IOException if the native OS move command could not be run
	 * @throws IllegalArgumentException if the specified dst is a file already
	 */
	public static boolean moveContents(File src, File dst) throws IOException {
		// dst must be a directory or absent. mkdir creates only the last path level.
		if(dst.exists() && !dst.isDirectory()) {
			throw new IllegalArgumentException(dst + " is a file");
		} else {
			// ensure directory exists
			dst.mkdir();
		}
		String fromPoint = src.getAbsolutePath() + File.separatorChar + '*';
		String target = dst.getAbsolutePath();
		boolean ret = runMove(fromPoint, target);
		if(ret) {
			// Give native file handles a chance to be released before deleting.
			Thread.yield();
			// If the emptied source cannot be removed now, it is scheduled for removal when the
			// JVM exits.
			if(!src.delete()) {
				src.deleteOnExit();
			}
		}
		return ret;
	}

	/**
	 * Move a directory or file to the destination. If destination is an existing
	 * file then move will fail.
	 *
 	 * @param from source file or directory or contents of directory to be moved
 	 * @param to destination directory or file
	 * @return <code>true</code> if the move succeeded;
	 * <code>false</code> if there was some error moving the files.
	 * @throws IOException if the native OS failed
	 */
	private static boolean runMove(String from, String to) throws IOException {
		CommandRunner cmd = null;
		try {
			// Windows gets an argument array, and Unix a shell that takes both paths as arguments and
			// expands only the trailing "*" that moveContents adds. Any other platform returns false
			// without trying.
			if(Platform.isWindows()) {
				String[] args = new String[3];
				args[0] = "move";
				args[1] = from;
				args[2] = to;
				cmd = new CommandRunner(args);
			} else if(Platform.isUnix()) {
				String[] args = {"/bin/sh", "-c", "mv \"$1\" \"$2\"", "mv", from, to};
				if(from.endsWith(File.separator + '*')) {
					args[2] = "mv \"$1\"/* \"$2\"";
					args[4] = from.substring(0, from.length() - 2);
				}
				cmd = new CommandRunner(args);
			} else {
				return false;
			}

			// Failure details go only to the debug log, and the caller just sees false.
			boolean ok = (cmd.execute() == 0);
			if(!ok) {
				Log.debug(FileUtils.class, 6, "Could not move files: " +
						  Log.sanitize(cmd.getStdout().trim()) + " [" +
						  cmd.getStderr().trim() + ']');
			}
			return ok;
		} finally {
			if(cmd != null) {
				cmd.destroy();
			}
		}
	}


}
