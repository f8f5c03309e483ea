package ca.syberia.store.turtle;

import ca.syberia.schema.Literal;
import ca.syberia.util.ResourceLoader;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * A Turtle Parser that reads the source from a URL, and
 * supports @include directives to pull in content from
 * additional URLs (relative to the parent file).
 *
 */
public class TurtleUrlParser extends TurtleParser
{
	private static final char SLASH = "/".charAt(0);

	private static final String INCLUDE_DIRECTIVE = "@include";

	/** URLs currently being expanded on this thread, used to detect include cycles. */
	private static final ThreadLocal<Set<String>> ACTIVE_INCLUDES = new ThreadLocal<Set<String>>() {
		@Override
		protected Set<String> initialValue() {
			return new HashSet<String>();
		}
	};

	public TurtleUrlParser(URL resource, Literal baseUri) throws IOException
	{
		super(readSource(resource), baseUri);
	}

	public TurtleUrlParser(URL resource) throws IOException
	{
		this(resource, null);
	}

	/** Combines the source text and all included files into a single source String.
	 * @throws TurtleParseException if a problem occurs when reading a referenced file */
	private static String readSource(URL resource) throws IOException
	{
		String source = readUrlContents(resource);
		return expandIncludes(resource, source);
	}

	private static String readUrlContents(URL resource) throws IOException
	{
		byte[] b = ResourceLoader.readUrlBytes(resource);
		return new String(b, "UTF-8");
	}

	private static String expandIncludes(URL parentResource, String source) throws TurtleParseException
	{
		if (source.indexOf(INCLUDE_DIRECTIVE) > -1) {
			String includeFile = null;
			StringBuilder sb = new StringBuilder();
			try {
				int prev = 0;
				int include, end = -1;
				while((include = source.indexOf(INCLUDE_DIRECTIVE, prev)) > -1) {
					sb.append(source.substring(prev, include));
					end = source.indexOf('\n', include);
					if (end < 0) end = source.length(); // no eol at end-of-file
					// The rest of the directive line, trimmed, is the include path.
					includeFile = source.substring(include + INCLUDE_DIRECTIVE.length(), end).trim();
					URL included = resolveRelativeUrl(parentResource, includeFile);
					String includedSrc = readUrlContents(included);
					// Included text is expanded before being spliced in, so nested directives are
					// replaced too.
					String includedKey = included.toString();
					if (!ACTIVE_INCLUDES.get().add(includedKey)) {
						throw new IOException("Include cycle detected at " + includedKey);
					}
					try {
						includedSrc = expandIncludes(included, includedSrc);
					} finally {
						ACTIVE_INCLUDES.get().remove(includedKey);
					}
					sb.append(includedSrc);
					// continue after the line holding the directive
					prev = Math.min(end + 1, source.length());
					// Each included block ends in a newline so the following source text starts on
					// its own line.
					if (sb.length() > 0 && sb.charAt(sb.length()-1) != '\n') sb.append('\n');
				}
				sb.append(source.substring(prev));
			} catch (IOException ex) {
				throw new TurtleParseException("Could not load include file: " + includeFile, ex);
			}
			return sb.toString();
		} else {
			return source;
		}
	}

	private static URL resolveRelativeUrl(URL parent, String includeFile) throws MalformedURLException
	{
		String parentUrl = parent.toString();
		// Drops the last path segment of the parent: "file:/a/b/main.ttl" with "units.ttl" gives
		// "file:/a/b/units.ttl".
		String parentPath = parentUrl.substring(0, parentUrl.lastIndexOf(SLASH));
		StringBuilder resolvedUrl = new StringBuilder(parentPath);
		resolvedUrl.append(SLASH);
		resolvedUrl.append(includeFile);
		return new URL(resolvedUrl.toString());
	}
}
