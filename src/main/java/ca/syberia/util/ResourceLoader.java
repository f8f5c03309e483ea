package ca.syberia.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Searches for named resources on the classpath and in the file system.
 * 
 * <p>
 * Resource names can be specified as relative or absolute path names.
 * 
 * <pre>
 *  eg. '/ca/syberia/root.properties' - absolute path
 *      'root.properties' - relative path (assumes same directory as this class)
 * </pre>
 * 
 */
public class ResourceLoader {

	private static final String JAR_PROTOCOL = "jar"; //$NON-NLS-1$
	private static final ResourceLoader INSTANCE = new ResourceLoader();

	private ResourceLoader() {
	}

	/**
	 * Find the specified file in the classpath.
	 * 
	 * <pre>
	 * Resources will be searched for to try to find them:
	 *    1. name will be loaded as a resource located relative to this class.
	 *    2. if not found and the name does not start with a '/', it will be loaded as an absolute resource
	 *    3. File of the name will be checked.
	 * </pre>
	 * 
	 * @param name
	 *            - name of resource being searched for.
	 * @return URL of the resource (null if a resource could not be found)
	 */
	public static URL findResource(String name) {
		// Relative names resolve against this class's package directory; a leading '/' resolves
		// from the classpath root.
		URL result = INSTANCE.getClass().getResource(name);
		if (result == null) {
			// A name already starting with '/' was tried as absolute by the first lookup, so the
			// retry is skipped.
			if (name.charAt(0) != '/') {
				result = INSTANCE.getClass().getResource("/" + name); //$NON-NLS-1$
			}
			if (result == null) {
				// Last resort is a file-system path, which is resolved against the process working
				// directory when relative.
				final File file = new File(name);
				if (file.exists()) {
					try {
						result = file.toURI().toURL();
					} catch (final MalformedURLException e1) {
						//should not happen, if a file exists
					}
				}
			}
		}
		if (result == null) {
			Log.error(INSTANCE, 333, "Could not find resource for: " + name); //$NON-NLS-1$
		}
		return result;
	}

	public static byte[] readResourceBytes(String resourceName) throws IOException {
		final URL url = ResourceLoader.findResource(resourceName);
		// A missing resource yields an empty array rather than an exception.
		if (url == null) { return new byte[0]; }
		return readUrlBytes(url);
	}

	public static byte[] readUrlBytes(URL url) throws IOException {
		final InputStream urlInputStream = url.openConnection().getInputStream();
		try {
			// The array is sized once from available(). The loop stops at that count or at end of
			// stream, and stopping short throws.
			final byte[] result = new byte[urlInputStream.available()];
			int bytesToRead = result.length;
			int offset = 0;
			int bytesRead = 0;
			while (bytesToRead > 0 && (bytesRead = urlInputStream.read(result, offset, bytesToRead)) > 0) {
				offset += bytesRead;
				bytesToRead -= bytesRead;
			}
			if (bytesToRead > 0) { throw new IOException("Could not write all available bytes from " + url); }
			return result;
		} finally {
			urlInputStream.close();
		}
	}

	public static Map<String, byte[]> loadResources(String name) throws IOException {
		final URL nameUrl = findResource(name);
		// Inside a jar, the entries under the name are collected. Otherwise the name is treated as
		// a directory.
		if (nameUrl != null && nameUrl.getProtocol().equals(JAR_PROTOCOL)) {
			return loadJarEntries(name, nameUrl);
		}
		// An unfound name is still tried as a raw directory path.
		final String dirName = nameUrl == null ? name : nameUrl.getFile();
		return loadDirectory(new File(dirName));
	}

	private static Map<String, byte[]> loadDirectory(File dir) {
		if (!dir.exists() || !dir.isDirectory()) {
			if (dir.getName().startsWith("/") || dir.getName().startsWith("\\")) {
				return loadDirectory(new File(dir.getName().substring(1)));
			}
			Log.error("ResourceHelper", 1, "Schema directory " + dir.getAbsolutePath() + " is invalid!"); //$NON-NLS-1$ //$NON-NLS-2$
			// Returns null, not an empty map, for a missing or non-directory path.
			return null;
		}
		final File[] files = dir.listFiles();
		// Subdirectories are left out because readFile returns null for them. Keys are bare file
		// names.
		final Map<String, byte[]> result = new HashMap<String, byte[]>(files.length);
		for (final File file : files) {
			final byte[] content = readFile(file);
			if (content != null) {
				result.put(file.getName(), content);
			}
		}
		return result;
	}

	private static byte[] readFile(File file) {
		if (!file.isFile()) { return null; }
		byte[] content;
		try {
			final FileInputStream in = new FileInputStream(file);
			try {
				content = new byte[in.available()];
				in.read(content);
			} finally {
				in.close();
			}
			return content;
		} catch (final IOException e) {
			Log.error("ResourceHelper", 3, "Could not get contents of: " + file, e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return null;
	}

	protected static Map<String, byte[]> loadJarEntries(String resourceName, URL nameUrl) throws IOException {
		// Keeps everything up to and including '!', e.g. "jar:file:/a/b.jar!" from
		// "jar:file:/a/b.jar!/x/y".
		final String resourcePrefix = nameUrl.toString().substring(0, nameUrl.toString().indexOf('!') + 1);
		String name = resourceName;
		// Jar entry names carry no leading '/', so it is stripped before prefix matching.
		if (resourceName.startsWith("/")) {
			name = resourceName.substring(1);
		}

		final JarURLConnection jarUrlConnection = (JarURLConnection) nameUrl.openConnection();
		final JarFile jarFile = jarUrlConnection.getJarFile();
		final Map<String, byte[]> result = new HashMap<String, byte[]>();
		for (final Enumeration<JarEntry> jarEntries = jarFile.entries(); jarEntries.hasMoreElements();) {
			final JarEntry jarEntry = jarEntries.nextElement();
			if (!jarEntry.isDirectory()) {
				final String jarEntryName = jarEntry.getName();
				// This is a plain string-prefix match, so "conf" also matches "config/a.txt". An
				// entry equal to the name itself is excluded.
				if (jarEntryName.startsWith(name) && jarEntryName.length() > name.length()) {
					final byte[] content = readJarEntry(resourcePrefix, jarEntry);
					// Keys are full entry paths, unlike loadDirectory, which uses bare file names.
					result.put(jarEntry.getName(), content);
				}
			}
		}
		return result;
	}

	private static byte[] readJarEntry(String resourcePrefix, JarEntry jarEntry) throws IOException {
		// Rebuilds a "jar:...!/entry" URL so the entry is read through readUrlBytes.
		final URL url = new URL(resourcePrefix + '/' + jarEntry.getName());
		return readUrlBytes(url);
	}
}
