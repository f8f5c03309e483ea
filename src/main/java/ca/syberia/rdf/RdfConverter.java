/*
 * Converts an RDF graph from one serialization (binary, Turtle, N-Triples or the super bundle
 * format) into another, either from the command line or through the stream constructor. The
 * argument constructor parses the options into fields and validates the first input. convertInputs
 * then calls convertFile for each input. convertFile calls convert, which parses into the shared
 * graph field, optionally dumps untokenized terms, keeps only the include predicates, drops
 * vendor-namespace subjects and serializes to bytes. convertFile opens an output if none is set,
 * writes the bytes, logs counts and timing, then closes the output and clears it for the next
 * input.
 */
package ca.syberia.rdf;

import ca.syberia.rdf.binary.AbstractBinaryRdfReader;
import ca.syberia.rdf.binary.BinaryRdfBlockReader;
import ca.syberia.rdf.binary.BinaryRdfWriter;
import ca.syberia.schema.DeviceId;
import ca.syberia.schema.IndexedToken;
import ca.syberia.schema.Literal;
import ca.syberia.schema.StringIdentifier;
import ca.syberia.schema.TokenFactory;
import ca.syberia.store.turtle.TurtleUrlParser;
import ca.syberia.store.turtle.TurtleWriter;
import ca.syberia.util.DeltaCounter;
import ca.syberia.util.MonotonicTime;
import ca.syberia.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RdfConverter {
	
	/**
	 * Pairs of namespace URI and short prefix. applyIncludes expands an include written as
	 * prefix:name by matching the second column and prepending the URI from the first.
	 */
	public static final String[][] namespacePrefixes = new String[][] {
	 {"http://www.w3.org/1999/02/22-rdf-syntax-ns#","rdf"}, 
	 {"http://www.w3.org/2000/01/rdf-schema#", "rdfs"},
	 {"http://purl.org/dc/terms/", "dc"},
	 {"http://nmx.ca/05/terms/", "terms5"},
	 {"http://nmx.ca/05/types/", "types5"},
	 {"http://nmx.ca/05/units/", "units5"},
	 {"http://nmx.ca/06/terms/", "terms6"},
	 {"http://nmx.ca/06/types/", "types6"},
	 {"http://nmx.ca/06/units/", "units6"},
	 {"http://nmx.ca/04/", "nmx4"},
	 {"http://nmx.ca/05/", "nmx5"}
	};
	
	/**
	 * Pairs of namespace URI and a Java constant name. writeTokenDeclaration emits the constant in
	 * place of the URI, so a generated value reads like NMX05TERMS + "name" rather than the whole
	 * string.
	 */
	public static final String[][] nmxNamespaceTokens = new String[][] {
		{"http://nmx.ca/05/terms/", "NMX05TERMS"},
		{"http://nmx.ca/06/terms/", "NMX06TERMS"},
		{"http://nmx.ca/07/terms/", "NMX07TERMS"},
		{"http://nmx.ca/08/terms/", "NMX08TERMS"},
		{"http://nmx.ca/05/types/", "NMX05TYPES"},
		{"http://nmx.ca/06/types/", "NMX06TYPES"},
		{"http://nmx.ca/07/types/", "NMX07TYPES"},
		{"http://nmx.ca/08/types/", "NMX08TYPES"},
		{"http://nmx.ca/09/types/", "NMX09TYPES"},
		{"http://nmx.ca/05/units/", "NMX05UNITS"},
		{"http://nmx.ca/06/units/", "NMX06UNITS"},
		{"http://nmx.ca/08/units/", "NMX08UNITS"}
	};
	
	/**
	 * Format names accepted after -r and -w. extensionFor, replaceExtension, createSerializer and
	 * the validators all compare against these exact strings.
	 */
	public static final String turtleFormat = "turtle";
	public static final String brdfFormat = "brdf";
	public static final String dotFormat = "dot";
	public static final String ntriplesFormat = "ntriples";
	public static final String superFormat = "super";
	private static final String brdfExtension = ".brdf";
	private static final String turtleExtension = ".ttl";
	private static final String ntExtension = ".nt";
	private static final String dotExtension = ".dot";
	private static final String srdfExtension = ".srdf";
	/**
	 * Prefix that toConstantName gives to generated constant names for terms it judges to be
	 * resources.
	 */
	private static final String resourcePrefix = "RESOURCE_";
	private static final String toSeparator = " to ";
	
	private List<String> inputFiles;
	private String outputFile;
	/**
	 * Either given by the stream constructor or opened for each input by openOutput. convertFile
	 * closes it and sets it back to null after every input.
	 */
	private OutputStream output;
	private String readFormat = null;
	private String writeFormat = null;
	private String[] includes;
	private String baseUri;
	private boolean usePrefixes = true;
	private boolean showStatistics = false;	// output triple statistics
	private boolean quiet = false;			// turn off all output
	/**
	 * Used only for the input/output size ratio in the final log line.
	 */
	private int inputSize;					// size of the input file, in bytes
	/**
	 * Holds the graph from the latest parse. convert fills it, filters it in place, and
	 * convertFile reads it afterwards for counts and statistics.
	 */
	private Graph graph;
	private Writer tokenWriter;				// where to output untokenized strings
	private boolean dumpTokens = false;
	private boolean removeNmx = false;		// if true, remove any vendor-namespace subjects
	/**
	 * Set in convert's finally block, so it spans parsing, filtering and serialization, and is set
	 * even when one of them throws.
	 */
	private long elapsedMillis;
	
	/**
	 * Options are recognised by their second character, so "-quiet" acts like "-q", and options
	 * with a value take the next argument through ++i. Arguments not starting with '-' are
	 * collected as input paths. With no arguments at all, usage is printed and StoreException is
	 * thrown. With options but no inputs, usage is printed and inputFiles stays null, so
	 * convertInputs does nothing.
	 */
	public RdfConverter(String[] args) throws StoreException, IOException {

		List inputs = new LinkedList();
		String outputFile = null;
		String[] includes = null;

		if (args.length < 1) {
			printUsage();
			this.inputFiles = null;
			output = null;
			throw new StoreException("No arguments provided!");
		}

		for (int i = 0; i < args.length; i++) {

			if (args[i].charAt(0) == '-') {
				switch (args[i].charAt(1)) {
					case 'o':
						outputFile = args[++i];
						break;
					case 'r':
						// The long form is tested first because it shares the letter 'r'. A bare
						// "-r" must be exactly two characters and be followed by a value not
						// starting with '-'. Otherwise a message is printed and the format is left
						// for detection.
						if (args[i].equalsIgnoreCase("-removeNmx")) {
							removeNmx = true;
							break;
						}
						// brdf, turtle
						// just make sure the value of the argument looks reasonable
						if (args[i].length() == 2 && args.length > (i + 1) && args[i + 1].charAt(0) != '-') {
							readFormat = args[++i];
						} else {
							System.err.println("Missing parameter for read format: " + args[i]);
						}
						break;
					case 'w':
						// brdf, turtle
						writeFormat = args[++i];
						break;
					case 'b':
						baseUri = args[++i];
						break;
					case 'i':
						// A bare "-i" consumes nothing, so the argument after it is read as an
						// input path. Only "-include" takes a value.
						if (args[i].equals("-i")) {
							// input format specific
							// we don't accept this option
						} else if (args[i].equals("-include")) {
							String includeStr = args[++i];
							
							// Splits the comma list by hand: each comma yields the text since the
							// previous comma, and the text after the last comma is appended at the
							// end. Example: "a,b,c" gives "a" and "b" inside the loop, then "c"
							// afterwards. Adjacent commas produce empty entries.
							int pos = includeStr.indexOf(",");
							if (pos < 0) {
								// single include
								includes = new String[] { includeStr };
							} else {
								int lastpos = -1;
								int includeIndex = 0;
								includes = new String[1];
								while (pos > -1) {
									// resize the array
									String[] oldIncludes = includes;
									// The array grows by one slot per comma, copying the earlier
									// entries each time.
									includes = new String[includeIndex + 1];
									if (oldIncludes != null) {
										System.arraycopy(oldIncludes, 0, includes, 0, oldIncludes.length);
									}
									
									includes[includeIndex++] = includeStr.substring(lastpos + 1, pos);
									lastpos = pos;
									pos = includeStr.indexOf(",", lastpos + 1);
								}
								// the entry after the last comma
								String[] oldIncludes = includes;
								includes = new String[includeIndex + 1];
								System.arraycopy(oldIncludes, 0, includes, 0, oldIncludes.length);
								includes[includeIndex] = includeStr.substring(lastpos + 1);
							}
						}
						break;
					case 'n':
						if (args[i].equalsIgnoreCase("-noPrefix")) {
							usePrefixes = false;
						}
						break;
					case 'q':
						quiet = true;
						break;
					case 's':
						showStatistics = true;
						break;
					case 't':
						dumpTokens = true;
						// The file name is optional; when the next argument is absent or starts
						// with '-', declarations go to standard output.
						if (args.length > i + 1 && args[i + 1] != null && args[i+1].charAt(0) != '-') {
							String outputToks = args[++i];
							log("Writing tokens to " + outputToks);
							tokenWriter = new FileWriter(outputToks);
						} else {
							// use stdout
							tokenWriter = new PrintWriter(System.out);
						}
						break;
					// Parsing continues after the usage text, so "-h" with input files still
					// converts them.
					case 'h':
						printUsage();
						break;
					default:
						System.err.println("Unknown argument: " + args[i]);
						break;
				}
			} else {
				// Note, multiple files can be handled here
				inputs.add(args[i]);
			}
		}

		// The output name is only stored here; openOutput creates the file later, once per input.
		if (inputs.isEmpty()) {
			printUsage();
			this.inputFiles = null;
			output = null;
		} else {
			// If ommited, establish for each input
			this.outputFile = outputFile;
			
			setInputs(inputs);
			
			if (includes != null) {
				setIncludes(includes);
			}
		}
	}
	
	/**
	 * Detection, defaulting and validation use only the first input, so every input is read and
	 * written with the same pair of formats. One explicit output path cannot receive a result per
	 * input, so combining it with several inputs ends the process.
	 */
	private void setInputs(List<String> inputs) throws StoreException {
		String input = (String) inputs.get(0);
		if (readFormat == null) {
			readFormat = detectReadFormat(input);
		}
		if (writeFormat == null) {
			writeFormat = defaultWriteFormat(readFormat);
		}
		if (inputs.size() > 1 && outputFile != null) {
			// Oops. Can't have both
			System.err.println("May not specify an output file with multiple input files");
			System.exit(1);
		}
		validateArguments(readFormat, writeFormat, input);
		
		inputFiles = inputs;		
	}
	
	/**
	 * Without an explicit name, the path becomes the input path with its extension swapped, e.g.
	 * "data.ttl" written as brdf gives "data.brdf". The name "-" selects standard output. An
	 * existing file is truncated, not appended to.
	 */
	private void openOutput(String inputName, String outputFileName) throws FileNotFoundException {
		// open the file for output if it has been specified
		if (outputFileName == null) {
			outputFileName = replaceExtension(inputName, writeFormat);
		}
		if (outputFileName == null || (outputFileName.length() == 1 && outputFileName.charAt(0) == '-')) {
			output = System.out;
		} else {
			output = new FileOutputStream(outputFileName, false);
		}
	}
	
	/**
	 * Binary and DOT input default to Turtle output; every other value, including null, defaults
	 * to binary.
	 */
	private String defaultWriteFormat(String readFormat) {
		if (brdfFormat.equals(readFormat) || dotFormat.equals(readFormat)) {
			return turtleFormat;
		} else {
			return brdfFormat;
		}
	}
	
	private void log(String message) {
		if (!quiet) {
			System.out.println(message);
		}
	}
	
	/**
	 * Matches the end of the lower-cased name. The brdf and dot checks use the bare format word
	 * rather than the dotted extension. A name matching nothing yields null, which
	 * validateReadFormat rejects.
	 */
	private String detectReadFormat(String name) {
		String format = null;
		
		if (name.toLowerCase().endsWith(brdfFormat)) {
			format = brdfFormat;
			log("Assuming BRDF input and Turtle output");
		} else if (name.toLowerCase().endsWith(turtleExtension)) {
			format = turtleFormat;
			log("Assuming Turtle input and BRDF output");
		} else if (name.toLowerCase().endsWith(dotFormat)) {
			format = dotFormat;
			log("Assuming DOT input and Turtle output");
		} else if (name.toLowerCase().endsWith(ntExtension)) {
			format = ntriplesFormat;
			log("Assuming Ntriples input and BRDF output");
		} else if (name.toLowerCase().endsWith(srdfExtension)) {
			format = superFormat;
			log("Assuming Ntriples input and BRDF output");
		}
		
		return format;
	}
	
	/**
	 * Constructor for converting a single input to the given output stream.
	 */
	public RdfConverter(String input, OutputStream output, String readFormat, String writeFormat, 
			String baseUri, boolean usePrefixes) 
	{
		// Leaves statistics, token dumping, includes and vendor removal at their defaults.
		// Validation is skipped, and convertFile writes to the given stream and closes it once the
		// conversion ends.
		inputFiles = new ArrayList<String>(1);
		inputFiles.add(input);
		this.output = output;
		this.readFormat = readFormat;
		this.writeFormat = writeFormat;
		this.baseUri = baseUri;
		this.usePrefixes = usePrefixes;
	}
	
	/**
	 * Apply predicate-only includes.
	 */
	void setIncludes(String[] includes) {
		this.includes = includes;
	}
	
	/**
	 * Perform the conversion
	 */
	public void convertInputs() throws IOException {
		// With no input (as after -h alone) the usage has been printed and there is nothing to do.
		if (inputFiles == null) {
			return;
		}
		// Inputs are converted in argument order, and any name ending in "include.ttl" is passed
		// over.
		for (String input : inputFiles) {
			// skip include files
			if (input.endsWith("include.ttl")) {
				continue;
			}
			convertFile(input);
		}
	}
	
	/**
	 * Serializes fully into memory before any output is opened, so a parse failure creates no
	 * output file; the finally block closes the output even if writing fails. The ms/triple and
	 * percentage figures use float division, so an empty graph or a zero-byte input prints
	 * Infinity or NaN instead of throwing.
	 */
	private void convertFile(String input) throws IOException {
		try {
			byte[] data = convert(input, tokenWriter);
			if (output == null) {
				openOutput(input, outputFile);
			}
			output.write(data);
			int count = data.length;
			
			if (showStatistics) {
				log(summarize(graph));
			}
			
			log("Converted " + graph.count() + " triples from " + readFormat + " to " + writeFormat + " in " + elapsedMillis + "ms (" + (float) elapsedMillis / graph.count() + " ms/triple)");
			log("Input: " + inputSize + " bytes  Output: " + count + " bytes (Output is " + ((100F*  count / inputSize) + "% the size of input)"));
		} finally {
			if (output != null) {
				output.close();
				output = null;
			}
		}
	}
	
	/**
	 * Feeds every triple of the graph into a fresh Summary and returns its text report.
	 */
	private String summarize(Graph graph) {
		Summary summary = new Summary();
		for (Triple triple : graph) {
			summary.addTriple(triple);
		}
		
		return summary.report();
	}
	
	/**
	 * Perform the conversion, using a different input than what was established in the constructor.
	 */
	public byte[] convert(String input, Writer errWriter) throws IOException 
	{
		// Steps run in a fixed order: parse, create the serializer, dump tokens, apply includes,
		// remove vendor subjects, serialize. Because of this order, an unknown write format fails
		// before any filtering, and the token dump sees the graph as read, before filtering.
		// errWriter is used only for the token dump.
		long start = MonotonicTime.now();
		try {
			log("**********************************");
			log("Converting: " + input + " from " + readFormat + " to " + writeFormat);
			
			parseInput(input);
			
			GraphSerializer writer = createSerializer(writeFormat);

			if (dumpTokens) {
				reportUntokenized(graph, errWriter);
			}

			if (includes != null) {
				applyIncludes(includes, graph);
			}

			if (removeNmx) {
				// The terms are copied into a new list so the loop walks a snapshot while
				// removeSubject changes the graph. Removals are printed with System.out directly,
				// so they appear even with -q.
				List<Literal> subjects = new ArrayList<Literal>(graph.listAll());
				for (Literal subject : subjects) {
					if (subject.toString().startsWith("http://nmx.ca")) {
						System.out.println("Removing: " + subject);
						graph.removeSubject(subject);
					}
				}
			}

			// This figure also includes the token dump and the filtering, not only the parse.
			long parseTime = MonotonicTime.elapsedSince(start);
			log("Parsed: " + input + " in " + parseTime + "ms (" + ((float) parseTime / graph.count()) + " ms/triple)");

			// Serialize
			return writer.serialize(graph, baseUri);

		} finally {
			elapsedMillis = MonotonicTime.elapsedSince(start);
		}
	}
	
	private void parseInput(String input) throws IOException {
		File file = new File(input);
		// The length is recorded before parsing and is used only for the size report. A format
		// matching none of the branches leaves graph as it was.
		inputSize = (int) file.length();
		// parse
		if (brdfFormat.equals(readFormat)) {
			InputStream in = new BufferedInputStream(new FileInputStream(input));
			try {
				TripleReader reader;
				// use the appropriate sub-class depending on if the input is in block format or not
				if (isBinaryBrdf(in)) {
					reader = new BinaryRdfBlockReader();
				} else {
					reader = new AbstractBinaryRdfReader();
				}
				graph = reader.parseStreamWithSyntax(in, baseUri);
			} finally {
				in.close();
			}
		} else if (ntriplesFormat.equals(readFormat)) {
			InputStream in = new BufferedInputStream(new FileInputStream(input));
			try {
				graph = new NTriplesReader().parseStreamWithSyntax(in, baseUri);
			} finally {
				in.close();
			}
		} else if (turtleFormat.equals(readFormat)) {
			// Turtle input
			TurtleUrlParser parser = new TurtleUrlParser(
					file.toURI().toURL(), baseUri == null ? null : TokenFactory.parseAuto(baseUri));
			parser.parse();
			graph = Graphs.newLinkedGraph(parser.getTriples());
		} else if (superFormat.equals(readFormat)) {
			// Super RDF format
			DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(input)));
			try {
				graph = new SuperTripleBundle(in);
			} finally {
				in.close();
			}
		}
	}
	
	/**
	 * mark(8) allows a reset after reading up to eight bytes. The reset rewinds the buffered
	 * stream so the chosen reader starts at the first byte.
	 */
	private boolean isBinaryBrdf(InputStream in) throws IOException {
		in.mark(8);
		byte[] content = new byte[8];
		in.read(content);
		in.reset();
		return BinaryRdfBlockReader.matchesMagic(content);
	}
	
	/**
	 * Reports all terms of the graph that are not tokenized.
	 */
	private void reportUntokenized(Graph graph, Writer writer) throws IOException
	{
		// Terms are gathered into a set so each one appears once, then sorted. Without a writer
		// each is logged. With a writer each becomes a Java constant declaration, and later terms
		// that strip to the same text are skipped. The writer is flushed but not closed.
		try {
			Collection<Literal> collection = new HashSet<Literal>();

			// Collect untokenized in a collection
			for (Triple triple : graph) {
				collectUntokenized(collection, triple.subject());
				collectUntokenized(collection, triple.predicate());
				collectUntokenized(collection, triple.object());
			}

			if (collection.isEmpty()) {
				log("All Strings are Tokenized!");
			} else {
				log("Untokenized fields: " + collection.size());

				// Sort it for easier searching
				List<Literal> list = new ArrayList<Literal>(collection);
				Collections.sort(list);
				// Deduplicates by the stripped text, since distinct terms can strip to the same
				// string.
				Set<String> written = new HashSet<String>(list.size());
				for (Literal lit : list) {
					String s = lit.toString();
					if (writer == null) {
						log(s);
					} else {
						// Strip out any full URIs and check again
						String withoutScheme = stripKnownPrefix(s);
						String varName = toConstantName(s);
						if (withoutScheme != null && varName != null) {
							if (written.add(withoutScheme)) {
								writeTokenDeclaration(writer, withoutScheme, varName);
							}
						} else if (withoutScheme != null) {
							log(withoutScheme);
						}		
					}
				}
			}
		} finally {
			if (writer != null) {
				writer.flush();
			}
		}
	}
	
	/**
	 * Writes one line of Java, "public static final Token NAME = LookupToken.get(9, value,
	 * flag);", with the name padded towards a fixed column. The flag is true for vendor-namespace
	 * URIs and for strings beginning with an uppercase letter. For a vendor URI under the 05 terms
	 * namespace ending in "foo", the value becomes NMX05TERMS + "foo".
	 */
	private void writeTokenDeclaration(Writer writer, String s, String varName) throws IOException
	{
		final int tokenType = 9;
		String val = '"' + s + '"';
		boolean defaultNamespace = false;
		if (s.startsWith("http://nmx.ca/")) {
			defaultNamespace = true;
			// The loop does not break on a match; no entry in the current table is a prefix of
			// another, so at most one entry matches.
			for (String[] namespace : nmxNamespaceTokens) {
				if (s.startsWith(namespace[0])) {
					// swap in the token prefix
					val = namespace[1] + " + \"" + s.substring(namespace[0].length()) + '"';
				}
			}
		} else if (Character.isUpperCase(s.charAt(0))) {
			defaultNamespace = true;
		}
		
		final int column = 62;
		// Example: a 20-character name gets 42 spaces; a name of 62 or more characters still gets
		// one.
		int numspaces = column - varName.length();
		if (numspaces < 1) {
			numspaces = 1;
		}
		char[] spaces = new char[numspaces];
		Arrays.fill(spaces, Literal.SPACE);
		String spaceStr = new String(spaces);
		
		writer.write("    public static final Token  " + varName + spaceStr + "= LookupToken.get(" 
				+ tokenType + ", " + val + ", " + defaultNamespace + ");\n");
	}
	
	/**
	 * Check if this identifier is a URI with a known prefix. If it does,
	 * return it without the prefix.
	 */
	private String stripKnownPrefix(String identifier)
	{
		String ret = identifier;
		
		int slashPos = identifier.indexOf('/');
		if (slashPos > 0) {
			String id = identifier.substring(0, slashPos);
			DeviceId ident = DeviceId.parseLenient(id);
			if (ident != null) {
				// really appears to be a scheme
				ret = identifier.substring(slashPos + 1);
			}
		}

		return ret;
	}
	
	/**
	 * Strings starting with an uppercase letter become LABEL_ names. Strings whose prefix strips,
	 * and other colon-free strings, become RESOURCE_ names. Vendor type, term and unit URIs get
	 * their own prefix plus the text after the namespace. Example: "Max Temp" becomes "LABEL_Max
	 * Temp", then "LABEL_MAX_TEMP".
	 */
	private String toConstantName(String s)
	{
		String ret = s;
		if (Character.isUpperCase(s.charAt(0))) {
			// it's a label
			ret = "LABEL_" + s;
		} else {
			// not a label, so a resource
			String withoutScheme = stripKnownPrefix(s);
			if (!withoutScheme.equals(s)) {
				// definitely a resource
				ret = resourcePrefix + withoutScheme;
			} else {
				// could be a resource; 23 is the length of "http://nmx.ca/NN/xxxxx/"
				if (s.matches("^http://nmx.ca/\\d\\d/types/.*")) {
					ret = "NMX_TYPE_" + s.substring(23);
				} else if (s.matches("^http://nmx.ca/\\d\\d/terms/.*")) {
					ret = "NMX_TERMS_" + s.substring(23);
				} else if (s.matches("^http://nmx.ca/\\d\\d/units/.*")) {
					ret = "NMX_UNITS_" + s.substring(23);
				} else {
					// does it look like a resource?
					if (s.indexOf(':') == -1) {
						// no colon, so more resemblance to a resource
						ret = resourcePrefix + s;
					}
				}
			}
		}
		
		// Replace everything that doesn't look like a word character with an underscore.
		// Additionally, make it uppercase just for readability.
		ret = ret.replaceAll("[^\\w]", "_").toUpperCase();
		return ret;
	}
	
	/**
	 * Exact class equality is used, so subclasses of StringIdentifier or IndexedToken are not
	 * collected. An IndexedToken counts only when its prefix is a plain StringIdentifier.
	 */
	private void collectUntokenized( Collection<Literal> collection, Literal term ) {
		if (term.getClass().equals(StringIdentifier.class)) {
			collection.add(term);
		} else 	if (term.getClass().equals(IndexedToken.class)) {
			IndexedToken tok = (IndexedToken) term;
			if (tok.getPrefix().getClass().equals(StringIdentifier.class)) {
				collection.add(term);
			}
		}
	}
	
	public static String extensionFor(String format) {	
		// Returns the extension with its leading dot. An unknown name gives null, and a null
		// format throws NullPointerException from format.equals.
		if (format.equals(turtleFormat)) {
			return turtleExtension;
		} else if (format.equals(brdfFormat)) {
			return brdfExtension;
		} else if (format.equals(superFormat)) {
			return srdfExtension;
		} else if (format.equals(ntriplesFormat)) {
			return ntExtension;
		} else if (format.equals(dotFormat)) {
			return dotExtension;
		} else {
			return null;
		}
	}
	
	/**
	 * Find input files in the given directory that should be converted, 
	 * based on the extension
	 */
	protected static File[] listInputFiles(File dir, String fromExt) {
		// Only turtle and ntriples select their own extension; every other format name falls back
		// to the binary extension. File.listFiles returns null when dir is not a readable
		// directory.
		String extension = brdfExtension;
		
		if (turtleFormat.equals(fromExt)) {
			extension = turtleExtension;
		} else if (ntriplesFormat.equals(fromExt)) {
			extension = ntExtension;
		}
		
		// only compile files matching the 'from' extension
		final String finalExtension = extension;
		FilenameFilter filter = new FilenameFilter() 
		{
			public boolean accept(File dir, String name) {
				return name.endsWith(finalExtension);
			}
		};
		
		return dir.listFiles(filter);
	}
	
	private static String replaceExtension(String name, String toExt) {
		// Cuts at the last '.' in the whole path and appends the new extension; without a dot the
		// extension is simply appended. Example: "graph.ttl" to turtle gives "graph.ttl", "graph"
		// to brdf gives "graph.brdf". Unknown formats fall back to .brdf.
		int periodPos = name.lastIndexOf('.');
		if (periodPos == -1) {
			periodPos = name.length();
		}
		
		String extension = brdfExtension;
		if (turtleFormat.equals(toExt)) {
			extension = turtleExtension;
		} else if (ntriplesFormat.equals(toExt)) {
			extension = ntExtension;
		} else if (dotFormat.equals(toExt)) {
			extension = dotExtension;
		} else if (superFormat.equals(toExt)) {
			extension = srdfExtension;
		}
		
		String out = name.substring(0, periodPos) + extension;
		return out;
	}
	
	private static void validateArguments(String readFormat, String writeFormat,
			String inputFile) throws StoreException {
		// A bad format ends the process through System.exit. A missing or unreadable input throws
		// StoreException instead, which main turns into exit status 1.
		validateReadFormat(readFormat);
		validateWriteFormat(writeFormat);

		if (inputFile == null) {
			System.err.println("Input not specified!");
			throw new StoreException();
		} else {
			File f = new File(inputFile);
			if (!f.canRead()) {
				System.err.println("Input " + inputFile + " does not exist!");
				throw new StoreException();
			}
		}
	}

	private static void validateWriteFormat( String format ) {
		// The write check accepts dot, but validateReadFormat does not.
		if (!format.equals(brdfFormat) 
				&& !format.equals(turtleFormat)
				&& !format.equals(dotFormat) 
				&& !format.equals(ntriplesFormat)
				&& !format.equals(superFormat)) {
			System.err.println("Unsupported output type: " + format);
			System.exit(1);
		}
	}

	private static void validateReadFormat( String format ) {
		if (format == null
				|| (!format.equals(brdfFormat) && !format.equals(turtleFormat) 
						&& !format.equals(ntriplesFormat)
						&& !format.equals(superFormat))) {
			
			System.err.println("Unsupported input type: " + format);
			System.exit(1);
		}
	}
	
	private GraphSerializer createSerializer(String format) {
		GraphSerializer ret;
		
		// Only the Turtle writer receives the usePrefixes setting. An unknown format throws
		// IllegalArgumentException.
		if (turtleFormat.equals(format)) {
			ret = new TurtleWriter(usePrefixes);
		} else if (brdfFormat.equals(format)) {
			ret = new BinaryRdfWriter();
		} else if (ntriplesFormat.equals(format)) {
			ret = new NTriplesWriter();
		} else if (dotFormat.equals(format)) {
			ret = new DotExporter();
		} else if (superFormat.equals(format)) {
			ret = new GraphSerializer2();
		} else {
			throw new IllegalArgumentException("Unknown format: " + format);
		}
		
		return ret;
	}
	
	/**
	 * Includes are collected first and the graph is filtered once. A triple survives if its
	 * predicate equals any include.
	 */
	private void applyIncludes(String[] includes, Graph graph) {

		Set<Literal> predicates = new HashSet<Literal>();
		for (String include : includes) {
			// A colon counts as a separator only after the first character. "rdfs:label" expands
			// to the RDF Schema namespace plus "label", while unknown prefixes such as "http"
			// leave the include unchanged.
			int colonIndex = include.indexOf(':');
			if (colonIndex > 0) {
				String prefix = include.substring(0, colonIndex);
				String resourceName = include.substring(colonIndex + 1);
				// check for prefixes
				for (String[] ns : namespacePrefixes) {
					if (ns[1].equals(prefix)) {
						include = ns[0] + resourceName;
					}
				}
			}

			// change the include
			Literal predicate = TokenFactory.parseAuto(include);
			log("Including only predicate: " + predicate.getLexicalForm() + " (" + predicate.getClass() + ")");
			predicates.add(predicate);
		}
			
		// remove triples that do not match the includes
		Iterator<Triple> itr = graph.iterator();
		while (itr.hasNext()) {
			Triple triple = itr.next();
			if (!predicates.contains(triple.predicate())) {
				itr.remove();
			}
		}
	}

	private static void printUsage() {
		System.out.println("Usage: java -jar Rdf.jar");
		System.out.println("\t-i [inputfile]    Required. ");
		System.out.println("\t-r [brdf|turtle|ntriples|super]       Optional - Auto-detected from input file extension (brdf, ttl, dot)");
		System.out.println("\t-w [brdf|turtle|ntriples|super|dot]   Optional - Default to opposite of brdf or turtle from input.");
		System.out.println("\t-o [outputfile]                       Optional - Default to input file name with appropriate extension. Use \"-o -\" for stdout");
		System.out.println("\t-b [base]                             Optional - base to use when parsing");
		System.out.println("\t-noPrefix                             Optional - if present, prefixing will not be used in Turtle");
		System.out.println("\t-t [filename]                         Optional - Dump all un-tokenized strings to file as Java");
		System.out.println("\t-removeNmx                            Optional - Remove any Acme subjects (http://acme.example/*)");
		System.out.println("\t-q                                    Do not show any output");
		System.out.println("\t-s                                    Show statistics");
		System.out.println("\t-h                                    Show this help view ");
	}
	
	/**
	 * A StoreException from argument checking ends with exit status 1; IOException propagates out
	 * of main.
	 */
	public static void main(String[] argv) throws IOException {
		try {
			RdfConverter impl = new RdfConverter(argv);
			impl.convertInputs();
		} 
		catch (StoreException e) {
			System.exit(1);
		}
	}
	
	/**
	 * Counts terms per role (all, subject, predicate, object, literal object, URI object), keyed
	 * by the text of each term's class. It also tracks triples seen more than once by their string
	 * form, and terms whose class changes when their text is parsed again.
	 */
	static class Summary {
		private final Set<String> seenTriples;
		private final List<String> duplicates;
		
		private final Map<String, Bucket> allTerms;
		private final Map<String, Bucket> subjects;
		private final Map<String, Bucket> predicates;
		private final Map<String, Bucket> objects;
		private final Map<String, Bucket> literalObjects;
		private final Map<String, Bucket> uriObjects;
		
		// Terms that parse as one class, but then another class when re-parsed
		private final Map<Literal, Literal>  duplicateRepresentations;
		
		Summary() {
			seenTriples = new HashSet<String>();
			duplicates = new ArrayList<String>();
			
			allTerms = new HashMap<String, Bucket>();
			subjects = new HashMap<String, Bucket>();
			predicates = new HashMap<String, Bucket>();
			objects = new HashMap<String, Bucket>();
			uriObjects = new HashMap<String, Bucket>();
			literalObjects = new HashMap<String, Bucket>();
			
			duplicateRepresentations = new HashMap<Literal, Literal>();
		}
		
		void addTriple(Triple triple) {
			// Every term is counted in its role map and in allTerms, so allTerms grows by three
			// per triple. Objects are split on triple.isLiteral. Each repeat of an already-seen
			// triple string adds one entry, so three copies give two.
			recordTerm(subjects, triple.subject());
			recordTerm(allTerms, triple.subject());
			
			recordTerm(predicates, triple.predicate());
			recordTerm(allTerms, triple.predicate());

			recordTerm(objects, triple.object());
			recordTerm(allTerms, triple.object());
			
			if (triple.isLiteral()) {
				recordTerm(literalObjects, triple.object());
			} else {
				recordTerm(uriObjects, triple.object());
			}
			
			if (!seenTriples.add(triple.toString())) {
				duplicates.add(triple.toString());
			}
		}
		
		private void recordTerm(Map<String, Bucket> container, Literal term) {
			// The term's string is re-parsed with TokenFactory.parseTyped, and the term is
			// recorded when the new class differs. The map is keyed by term, so a term recorded
			// several times keeps a single entry.
			String clazz = term.getClass().toString();
			Bucket bucket = container.get(clazz);
			if (bucket == null) {
				bucket = new Bucket();
				container.put(clazz, bucket);
			}
			
			bucket.add(term);
			
			Literal literal = TokenFactory.parseTyped(term.toString(), term.hasDatatype());
			if (literal.getClass() != term.getClass()) {
				duplicateRepresentations.put(term, literal);
			}
		}
		
		/**
		 * Sections print in a fixed order. The duplicates list is sorted in place, while
		 * representation entries follow HashMap order.
		 */
		String report() {
			StringBuilder builder = new StringBuilder();
			builder.append("All: \n");
			appendSection(allTerms, builder);
			
			builder.append("\nSubjects: \n");
			appendSection(subjects, builder);
			
			builder.append("Predicates: \n");
			appendSection(predicates, builder);
			
			builder.append("Objects (All): \n");
			appendSection(objects, builder);
			
			builder.append("Objects (Literals): \n");
			appendSection(literalObjects, builder);
			
			builder.append("Objects (URIs): \n");
			appendSection(uriObjects, builder);
			
			builder.append("Duplicates: ");
			builder.append(duplicates.size());
			builder.append('\n');
			Collections.sort(duplicates);
			for (String strValue : duplicates) {
				builder.append('\t');
				builder.append(strValue);
				builder.append('\n');
			}
			
			builder.append("Duplicate Representations: ");
			builder.append(duplicateRepresentations.size());
			builder.append('\n');
			for (Literal value : duplicateRepresentations.keySet()) {
				builder.append('\t');
				builder.append(value);
				builder.append(" (");
				builder.append(value.getClass().toString());
				builder.append(" and ");
				builder.append(duplicateRepresentations.get(value).getClass());
				builder.append(")\n");
			}
			
			return builder.toString();
		}
		
		private void appendSection(Map<String, Bucket> map, StringBuilder builder) {
			// Class names are sorted and padded to the longest one so the counts line up in a
			// column.
			List<String> keys = new ArrayList<String>(map.keySet());
			Collections.sort(keys);
			int rightAlign = longestLength(keys);
			
			for (String key : keys) {
				builder.append('\t');
				builder.append(StringUtils.truncateOrPad(key.toString(), rightAlign));
				builder.append(":\t");
				builder.append(map.get(key));
				builder.append('\n');
			}
		}
		
		private int longestLength(List<String> strings) {
			// An empty list returns Integer.MIN_VALUE, but appendSection then has no keys to pad.
			int max = Integer.MIN_VALUE;
			for (String string : strings) {
				int len = string.toString().length();
				if (len > max) {
					max = len;
				}
			}
			
			return max;
		}
	}
	
	/**
	 * Accumulates like terms and counts how prevalent they are.
	 */
	static class Bucket {
		private final DeltaCounter counter; 	// How many terms seen
		private final Set<Literal> uniqueTerms; 	// Unique terms. Used for counting unique terms
		
		Bucket() {
			counter = new DeltaCounter();
			uniqueTerms = new HashSet<Literal>();
		}
		
		public void add(Literal term) {
			// Every occurrence is counted while the set keeps distinct terms, so toString shows
			// the total beside the distinct count.
			counter.increment();
			uniqueTerms.add(term);
		}
		
		@Override
		public String toString() {
			return counter + " (" + uniqueTerms.size() + " unique)";
		}
	}
}
