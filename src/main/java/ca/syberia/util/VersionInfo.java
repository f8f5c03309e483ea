package ca.syberia.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;

/**
 * Loads and manages version info.
 * <p/>
 * Reads version info from a classpath resource.
 */
public class VersionInfo {
	private static final String UNKNOWN_VALUE = "UNKNOWN";

	/** Path to the version file in the classpath */
	private final String resourcePath;

	/** Version string, from the first non-blank line */
	private volatile String version;

	/** Build tag, from the second non-blank line */
	private volatile String buildTag;

	/** Build time, from the third non-blank line */
	private volatile long timestamp;

	public VersionInfo(String resourcePath) {
		this.resourcePath = resourcePath;
	}

	public String getVersion() {
		// Loaded on first use. After a failure the fields hold UNKNOWN, so load does not run
		// again. There is no lock, so concurrent first calls may each run load.
		if (version == null) load();
		return this.version;
	}

	public String getBuildTag() {
		if (buildTag == null) load();
		return this.buildTag;
	}

	public long getTimestamp() {
		// Uses the buildTag check to decide whether to load. The timestamp stays 0 when the
		// resource is missing or its third line does not parse.
		if (buildTag == null) load();
		return this.timestamp;
	}

	private void load() {
		try {
			byte[] bytes = ResourceLoader.readResourceBytes('/' + resourcePath);
			// Try the absolute resource path first, then fall back to the relative one.

			if (bytes.length < 1) {

				bytes = ResourceLoader.readResourceBytes(resourcePath);
				if (bytes.length < 1) {
					version = UNKNOWN_VALUE;
					buildTag = UNKNOWN_VALUE;
					return;
				}
			}

			parse(bytes);
		} catch (IOException e) {
			Log.verbose("Version", 1, "Could not determine Version");

			version = UNKNOWN_VALUE;
			buildTag = UNKNOWN_VALUE;
		}
	}

	private void parse(byte[] bytes) throws IOException {
		// Decoded as UTF-8. Each field comes from the next non-blank line, trimmed.
		final String contents = new String(bytes, "UTF-8");
		final BufferedReader reader = new BufferedReader(new StringReader(contents));

		final String versionLine = readNonBlankLine(reader);
		if (versionLine == null) {
			version = UNKNOWN_VALUE;
		} else {
			version = versionLine;
		}

		final String buildTagLine = readNonBlankLine(reader);
		if (buildTagLine == null) {
			buildTag = UNKNOWN_VALUE;
		} else {
			buildTag = new Version(buildTagLine).toString();
		}

		final String timeStampLine = readNonBlankLine(reader);
		if (timeStampLine == null) {
			timestamp = 0;
		} else {
			try {
				timestamp = DateFormats.getDateTimeFormat().parseMillis(timeStampLine);
			} catch (ParseException e) {
				timestamp = 0;
			}
		}
	}

	private String readNonBlankLine(BufferedReader in) throws IOException {
		String line = null;
		// Trims each line and skips blank ones. Returns null at end of input, which parse maps to
		// UNKNOWN or 0.
		while (((line = in.readLine()) != null) && ((line = line.trim()).length() == 0)) {}
		//found non blank line or EOF.
		return line;
	}
}
