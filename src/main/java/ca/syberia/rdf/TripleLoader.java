/*
 * Loads named RDF resources into a Context2 on the first call to store() and answers GraphContext
 * queries by delegating to it. A single source is parsed into one graph wrapped in a CachedModel;
 * several sources are parsed one by one into a CompositeTriples keyed by source name, itself
 * wrapped in a CachedModel. Resources that cannot be found or read are logged and skipped rather
 * than failing the load. reset drops the loaded store so the next query reloads from the
 * resources.
 */
package ca.syberia.rdf;

import ca.syberia.rdf.binary.AbstractBinaryRdfReader;
import ca.syberia.schema.Literal;
import ca.syberia.store.turtle.TurtleParser2;
import ca.syberia.util.Log;
import ca.syberia.util.MonotonicTime;
import ca.syberia.util.ResourceLoader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Collection;

public class TripleLoader implements GraphContext {
	/**
	 * RDF files to load.
	 */
	private final String[] sources;

	/**
	 * Store loaded lazily from the sources.
	 */
	private volatile Context2 cache;

	/**
	 * Creates a loader for the given resources.
	 *
	 * @param sources Resource names, with or without a .srdf, .brdf or .ttl extension.
	 */
	public TripleLoader(final String... sources) {
		this.sources = sources;
	}

	public void reset() {
		// The next store() call parses every source again.
		cache = null;
	}

	/**
	 * Describes a node using the loaded store.
	 */
	@Override
	public String toText(final Literal id) {
		return store().describe(id);
	}

	@Override
	public Literal resolve(final Literal id) {
		return store().head(id);
	}

	@Override
	public boolean hasTriple(final Literal suspect, final Literal category) {
		return store().isSubtypeOf(suspect, category);
	}

	@Override
	public Collection<Literal> findAll(final Literal category) {
		return store().getNestedParts(category);
	}
	public Context2 store() {
		// Loads on first use and after reset; when the single source cannot be found or read the
		// result is null, so each later call tries loading again.
		if (cache == null) cache = loadSources(sources);
		return cache;
	}

	private Context2 loadSources(final String[] sources2) {
		final boolean verbose = Log.isVerboseEnabled();
		final long start = verbose ? MonotonicTime.now() : 0L;

		Context2 fileStore = null;
		// One source: the parsed graph is wrapped directly, and a missing or failed source leaves
		// fileStore null.
		if (sources2.length == 1) {
			final URL url = findUrl(sources2[0]);
				if (url != null)
					try {
						fileStore = new CachedModel(parseStream(url), true);
					} catch (final Exception ex) {
						Log.error(this, 2, "Could not read " + url, ex);
					}

		} else {
			// Several sources: the composite is wrapped first and filled afterwards, so a source
			// that fails is just absent from the result.
			final CompositeTriples<String> aggregatedStore = new CompositeTriples<>(sources2.length);
			fileStore = new CachedModel(aggregatedStore, true);
			for (final String source : sources2) {
				final URL asUrl = findUrl(source);
				if (asUrl != null) {
					try {
						aggregatedStore.put(source, parseStream(asUrl));
					} catch (final Exception ex) {
						Log.error(this, 3, "Could not read " + asUrl, ex);
					}
				}
			}
		}

		// The triple count and timing are only computed when verbose logging is on.
		if (verbose)
			Log.verbose(this, 10, "Loaded " + (fileStore == null ? 0 : fileStore.count())
					+ " triples in " + MonotonicTime.elapsedSince(start) + "ms");

		return fileStore;
	}

	/**
	 * The parser is chosen from the URL's text, so the resolved resource's extension decides the
	 * format.
	 */
	private Graph parseStream(final URL stream) throws IOException {
		final byte[] content = ResourceLoader.readUrlBytes(stream);
		final TripleReader parser = parserFor(stream.toString());
		return parser.parseGraph(content);
	}

	/**
	 * A name with a known extension is looked up as given; otherwise .srdf, .brdf and .ttl are
	 * tried in that order and the first found wins, e.g. "core" resolves to core.srdf when both
	 * core.srdf and core.ttl exist.
	 */
	private URL findUrl(final String source) {
		URL asUrl;
		if (source.endsWith(".srdf") || source.endsWith(".brdf")
				|| source.endsWith(".ttl")) {
			asUrl = ResourceLoader.findResource(source);

		} else {	// Try for each type
			asUrl = ResourceLoader.findResource(source + ".srdf");

			if (asUrl == null) {
				asUrl = ResourceLoader.findResource(source + ".brdf");
				if (asUrl == null)
					asUrl = ResourceLoader.findResource(source + ".ttl");
			}
		}

		if (asUrl == null) Log.warning(this, 1, "Could not find file: " + source);
		return asUrl;
	}

	/**
	 * Returns how many triples were parsed and added, or 0 after logging any failure.
	 */
	protected int loadInto(final StatementStore store, final String name, final URL stream) {
		try (final BufferedInputStream in = new BufferedInputStream(stream.openConnection().getInputStream())) {
			final TripleReader parser = parserFor(name);
			final Collection<Triple> statements = parser.parseTriplesFromStream(in);
			store.addAll(statements);
			in.close();
			if (Log.isVerboseEnabled())
				Log.verbose(this, 2, "Loaded " + statements.size()
									+ " triples from " + stream);
			return statements.size();
		} catch (final Exception ex) {
			Log.error(this, 2, "Could not read " + stream, ex);
			return 0;
		}
	}

	/**
	 * Picks the reader by extension and returns null for any other name.
	 */
	private TripleReader parserFor(final String name) {
		TripleReaderBase parser = null;
		if (name.endsWith(".brdf"))
			parser = new AbstractBinaryRdfReader();

		else if (name.endsWith(".ttl"))
			parser = new TurtleParser2();

		else if (name.endsWith(".srdf"))
			parser = new SrdfFormat();

		return parser;
	}

}
