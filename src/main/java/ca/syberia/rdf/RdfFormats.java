/*
 * Maps the three format type strings from Terms (Turtle, BRDF and BRDF block) to readers, writers
 * and file extensions, and picks a reader by inspecting raw bytes. The create and extension
 * lookups use exact, case-sensitive equals. On a null or unrecognised type they return null, or an
 * empty string for extensions.
 */
package ca.syberia.rdf;

import ca.syberia.rdf.binary.AbstractBinaryRdfReader;
import ca.syberia.rdf.binary.BinaryRdfBlockReader;
import ca.syberia.rdf.binary.BinaryRdfBlockWriter;
import ca.syberia.rdf.binary.BinaryRdfWriter;
import ca.syberia.store.turtle.TurtleParser2;
import ca.syberia.store.turtle.TurtleWriter;
import ca.syberia.schema.Terms;

public class RdfFormats {

    public static final String TTL_EXTENSION = ".ttl";   
    public static final String BRDF_EXTENSION = ".brdf";   
    public static final String SRDF_EXTENSION = ".srdf";   
    public static final String NT_EXTENSION = ".nt";   
    public static final String DOT_EXTENSION = ".dot";   
    public static final String BRDF_BLOCK_EXTENSION = ".brdfblock";   
    
    private RdfFormats() { }
    
    /**
     * False for null, and true only for the three types the factories below can build.
     */
    public static boolean isKnownFormat(String formatType) {
        return formatType != null && (formatType.equals(Terms.BRDF_TYPE.toString()) || formatType.equals(Terms.TURTLE.toString()) || formatType.equals(Terms.BRDF_BLOCK_TYPE.toString()));
    }
    
    public static TripleReader detectReader(byte[] buffer) {
        // The order of checks matters: block magic first, then the Turtle heuristic, then SRDF.
        // Bytes that match none of these still get an AbstractBinaryRdfReader, so this never
        // returns null.
        if (BinaryRdfBlockReader.matchesMagic(buffer)) {
            return new BinaryRdfBlockReader(buffer);
        } else if (TurtleParser2.looksLikeTurtle(buffer)) {
            return new TurtleParser2(buffer);
        } else if (SrdfFormat.isSrdf(buffer)) {
            return new SrdfFormat(buffer);
        }
        return new AbstractBinaryRdfReader(buffer);
    }
    
    public static TripleReader createReader(String type) {
        // Builds a reader that holds no data (a null buffer); returns null for unknown types.
        return createReaderWithData(type, null);
    }
    
    public static TripleReader createReaderWithData(String type, byte[] buffer) {
        if (type != null) {
            if (type.equals(Terms.TURTLE.toString())) return new TurtleParser2(buffer);
            else if (type.equals(Terms.BRDF_TYPE.toString())) return new AbstractBinaryRdfReader(buffer); 
            else if (type.equals(Terms.BRDF_BLOCK_TYPE.toString())) return new BinaryRdfBlockReader(buffer); 
        }
        return null;
    }
    
    /** 
     * Returns null if type is unknown.
     */
    public static GraphSerializer createWriter(String type) {

        // Recognises the same three types as createReaderWithData, each paired with its matching
        // writer.
        if (type != null) {
            if (type.equals(Terms.TURTLE.toString())) return new TurtleWriter();
            else if (type.equals(Terms.BRDF_TYPE.toString())) return new BinaryRdfWriter(); 
            else if (type.equals(Terms.BRDF_BLOCK_TYPE.toString())) return new BinaryRdfBlockWriter(); 
        }
        return null;
    }
    
    /**
     * Empty if type is unknown.
     */
    public static String extensionFor(String type) {
        if (type != null) {
            // For example, the Turtle type yields ".ttl"; the SRDF, NT and DOT extensions are
            // never returned here.
            if (type.equals(Terms.TURTLE.toString())) return RdfFormats.TTL_EXTENSION;
            else if (type.equals(Terms.BRDF_TYPE.toString())) return RdfFormats.BRDF_EXTENSION;
            else if (type.equals(Terms.BRDF_BLOCK_TYPE.toString())) return RdfFormats.BRDF_BLOCK_EXTENSION;
        }
        return "";
    }
}
