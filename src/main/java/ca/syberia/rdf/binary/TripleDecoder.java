/*
 * Decodes binary triple records and measures them in place. Each record starts with a header byte:
 * its top bit says a subject field follows, its 0x40 bit says the predicate is omitted and becomes
 * Terms.RDF_VALUE, and its low four bits give the object type. The optional subject, the optional
 * predicate and the object follow in that order. The stream reader keeps the size of the last
 * record in per-instance state so callers can count consumed bytes. The static offset helpers find
 * field positions in byte arrays or ByteSlices without decoding whole triples.
 */
package ca.syberia.rdf.binary;

import ca.syberia.rdf.Triple;
import ca.syberia.rdf.TripleFactory;
import ca.syberia.schema.BooleanField;
import ca.syberia.schema.DateField;
import ca.syberia.schema.DefaultTerms;
import ca.syberia.schema.FieldReader;
import ca.syberia.schema.GeoLocation;
import ca.syberia.schema.IpAddressIdentifier;
import ca.syberia.schema.Literal;
import ca.syberia.schema.NpEncoding;
import ca.syberia.schema.NumberValue;
import ca.syberia.schema.PredefinedTokens;
import ca.syberia.schema.Terms;
import ca.syberia.schema.TokenException;
import ca.syberia.schema.TokenException2;
import ca.syberia.schema.TokenFactory;
import ca.syberia.util.ByteSlice;

import java.io.DataInput;
import java.io.IOException;

/**
 * Decodes triples from the binary RDF encoding.
 */

@javax.annotation.concurrent.ThreadSafe
public class TripleDecoder {

    /**
     * The low four bits of the header select the object type, so at most 16 codes fit.
     */
    static final byte TYPE_MASK = (byte) 0xf;
    static final byte SUBJECT_FLAG = (byte) 0x80;
    static final byte GRAPH_FLAG = (byte) 0x40;
    private static final int UNKNOWN_SIZE = -1;

    // ThreadLocal gives each thread one instance of the parser.
    private static final ThreadLocal<TripleDecoder> THREAD_LOCAL = new ThreadLocal<TripleDecoder>() {
        @Override
        protected TripleDecoder initialValue() {
            return new TripleDecoder();
        }
    };

    /**
     * Returns the calling thread's own instance, because lastSize is mutable; getLastSize must be
     * called on the same thread right after its readTriple.
     */
    public static TripleDecoder getInstance() {
        return THREAD_LOCAL.get();
    }

    private TripleDecoder() {
    }

    /**
     * Holds UNKNOWN_SIZE from the start of each read and the record length only once a record has
     * decoded fully.
     */
    private int lastSize = UNKNOWN_SIZE;

    public Triple readTriple(DataInput input) throws IOException {        
        return readTriple(null, input, false);
    }

    public Triple readTriple(DataInput input, boolean strict) throws IOException {        
        return readTriple(null, input, strict);
    }

    public Triple readTriple(Literal baseUri, DataInput input) throws IOException {        
        return readTriple(baseUri,input,false);
    }

    /** Read one triple, combining its subject and object with the base uri */
    public Triple readTriple(Literal baseUri, DataInput input, boolean strict) throws IOException {
        // Reset first so that an exception in mid-record makes getLastSize throw instead of
        // reporting the previous triple's size.
        lastSize = UNKNOWN_SIZE;
        byte header = input.readByte();

        Literal subject = null;
        Literal predicate = null;
        int subjectSize = 0;
        int predicateSize = 0;

        boolean withSubject = hasSubjectFlag(header);
        FieldReader reader = FieldReader.getInstance(strict);
        if (withSubject) {
            subject = reader.readField(input, strict);
            subjectSize = subject.getByteLength();
        }
        else {
            // Without a subject field, the empty literal is what gets concatenated with the base,
            // and subjectSize stays 0.
            subject = DefaultTerms.EMPTY_LITERAL;
        }

        subject = TokenFactory.concat(baseUri, subject);

        // A set graph flag means no predicate bytes were written, so predicateSize stays 0.
        if (hasGraphFlag(header)) {
            // default predicate
            predicate = Terms.RDF_VALUE;
        }
        else {
            predicate = reader.readFieldWithFlags(input, strict, true);
            predicateSize = predicate.getByteLength();
        }

        Triple.ObjectType type = typeOf(header);

        Literal object = readObject(input, type, strict);

        int size = 0;
        // Variable-length objects report their own encoded length, while fixed types use
        // fixedSize; for example, a LONG object adds 8.
        switch(type) {
            case STRING:
            case URI_REFERENCE_DOMAIN_AND_SOURCE_RELATIVE:
            case URI_REFERENCE_DOMAIN_RELATIVE:
                size = object.getByteLength();
                break;
            default:
                size = fixedSize(type);
                break;
        }

        // combine the object with the base uri, telling whether it is a literal
        object = TokenFactory.appendIf(baseUri, object, type.isLiteral());
        // Example: a header with no subject flag, the graph flag set and an INTEGER object gives 1
        // + 0 + 0 + 4 = 5 bytes.
        lastSize =    1 + // header byte
                    subjectSize +
                    predicateSize + 
                    size;
        return TripleFactory.newTriple(subject, predicate, object, type);
    }

    /**
     * Valid only after a readTriple on this instance has finished; otherwise it throws
     * IllegalStateException.
     */
    public int getLastSize() {
        if (lastSize == UNKNOWN_SIZE)
            throw new IllegalStateException("Must read a triple before checking its size");
        return lastSize;
    }

    /**
     * Reads only the object payload for the given type. String and URI types go through
     * FieldReader, and the rest read fixed-width primitives or call the type's own read method. A
     * null result from any of them becomes a TokenException.
     */
    public static Literal readObject(DataInput input, Triple.ObjectType type, boolean strict) throws IOException {
        Literal object = null;
        FieldReader reader = FieldReader.getInstance(strict);

            switch(type) {

                case STRING:
                    object = reader.readFieldWithFlags(input, strict, type.isLiteral());
                    break;
                case URI_REFERENCE_DOMAIN_AND_SOURCE_RELATIVE:
                    object = reader.readField(input, strict);
                    break;
                case URI_REFERENCE_DOMAIN_RELATIVE:
                    object = reader.readField(input, strict);
                    break;
                case INTEGER:
                    object = NumberValue.of(new Integer(input.readInt()));
                    break;
                case BYTE:
                    object = NumberValue.of(new Byte(input.readByte()));
                    break;
                case SHORT:
                    object = NumberValue.of(new Short(input.readShort()));
                    break;
                case LONG:
                    object = NumberValue.of(new Long(input.readLong()));
                    break;
                case FLOAT:
                    object = NumberValue.of(new Float(input.readFloat()));
                    break;
                case DOUBLE:
                    object = NumberValue.of(new Double(input.readDouble()));
                    break;
                case BOOLEAN:
                    object = BooleanField.read(input);
                    break;
                case LOCATION:
                    object = GeoLocation.read(input);
                    break;
                case IPADDRESS:
                    object = IpAddressIdentifier.read(input);
                    break;
                case NANOSECONDS:
                    object = DateField.read(input);
                    break;
                default:
                    throw new TokenException("Unknown Object type: "+type.label());
            }

            if (object == null)
                throw new TokenException("Could not parse object of type: "+
                                               type.label());

        return object;
    }

    /**
     * Masks the low nibble; for example, header 0xC5 gives code 5 whatever the flag bits are.
     */
    private static Triple.ObjectType typeOf(byte header) {
        int typeCode = header & TYPE_MASK;
        return Triple.ObjectType.fromCode((byte) typeCode);
    }

    /**
     * The byte is sign-extended, so masking with ~0x7f leaves -128 exactly when bit 7 is set,
     * which matches SUBJECT_FLAG widened to -128; otherwise the result is 0.
     */
    private static boolean hasSubjectFlag(byte header) {
        return (header & ~0x7f) == SUBJECT_FLAG;
    }

    /**
     * Tests bit 6 alone, independent of the subject bit.
     */
    private static boolean hasGraphFlag(byte header) {
        return (header & GRAPH_FLAG) == GRAPH_FLAG;
    }

    // extract data directly from a byte array at given offset

    public static String readStringAt(byte[] data, int offset) throws TokenException2 {
        return readStringWith(data, offset, null);
    }

    /**
     * Skips the header and any subject field at offset, then parses the field that starts there as
     * a literal.
     */
    public static Literal parseObjectAt(byte[] data, int offset) throws TokenException2 {
        int start = encodedSizeAt(data, offset);
        return FieldReader.getDefault().parseBytes(data, start, true);
    }

    public static Literal parseObjectFrom(ByteSlice data, int offset) throws TokenException2 {
        int start = encodedSizeFrom(data, offset);
        return FieldReader.getDefault().fromBuffer(data, start);
    }

    /**
     * Uses the same positioning as parseObjectAt, and the syntax, even when null, is handed to the
     * literal's accept before its lexical form is returned.
     */
    public static String readStringWith(byte[] data, int offset, PredefinedTokens syntax) throws TokenException2 {
        int start = encodedSizeAt(data, offset);
        Literal lit = FieldReader.getDefault().parseBytes(data, start, true);
        lit.accept(syntax);

        return lit.getLexicalForm();
    }

    // package visible
    static int objectSizeAt(byte[] rdfData, int offset) {
        // Returns what NpEncoding.encodedIntSizeAt reports at the position just past the header
        // and any subject field.
        return NpEncoding.encodedIntSizeAt(rdfData, encodedSizeAt(rdfData,offset));        
    }

    static int payloadSizeFrom(ByteSlice data, int offset) {
        return NpEncoding.encodedIntSizeAt(data, encodedSizeFrom(data,offset));        
    }

    // package visible
    static int objectSize(ByteSlice rdfData, int offset) {
        // Takes the type from the header byte at offset. Variable-length types are measured by
        // NpEncoding at the position totalSizeFrom gives, and fixed types use fixedSize.
        Triple.ObjectType type = typeOf(rdfData.getByte(offset));
        switch(type) {
            case STRING:
            case URI_REFERENCE_DOMAIN_AND_SOURCE_RELATIVE:
            case URI_REFERENCE_DOMAIN_RELATIVE:
                return NpEncoding.encodedIntSizeAt(rdfData, totalSizeFrom(rdfData, offset));
            default:
                return fixedSize(type);
        }
    }

    /**
     * fixed size for Object
     */

    public static int fixedSize(Triple.ObjectType type) throws TokenException {

        // Widths match the DataInput reads in readObject, for example INTEGER 4 and DOUBLE 8.
        // Variable-length types return UNKNOWN_SIZE (-1), and an unlisted type throws
        // TokenException.
        switch(type) {

            case STRING:
            case URI_REFERENCE_DOMAIN_AND_SOURCE_RELATIVE:
            case URI_REFERENCE_DOMAIN_RELATIVE:
                return UNKNOWN_SIZE; // size varies

            case INTEGER:
                return 4;
            case BYTE:
                return 1;
            case SHORT:
                return 2;
            case LONG:
                return 8;
            case FLOAT:
                return 4;
            case DOUBLE:
                return 8;

           case BOOLEAN:
                return 1;
           case LOCATION:
                return 10;
           case IPADDRESS:
                return 4;
           case NANOSECONDS:
                return 8;
            default:
                throw new TokenException("Unknown Object type: "+type);

        }
    }

    /**
     * Gives an absolute index just past the header and subject field. For example, at offset 10
     * with a subject field measured as 3, it returns 1 + 10 + 3 = 14; with no subject flag it
     * returns 11.
     */
    private static int encodedSizeAt(byte[] bytes, int offset) {
        return 1 + offset + subjectFieldSizeAt(bytes, offset); // exclude Object;
    }

    static int encodedSizeFrom(ByteSlice stream, int offset) {
        return 1 + offset + subjectFieldSize(stream, offset); // exclude Object;
    }

    /**
     * Adds the size measured at the post-subject position to that position itself, so the result
     * is an index into the array, not a length.
     */
    public static int totalSizeAt(byte[] bytes, int offset) {
        return objectSizeAt(bytes, offset) + encodedSizeAt(bytes, offset);           
    }

    public static int totalSizeFrom(ByteSlice stream, int offset) {
        return payloadSizeFrom(stream, offset) + encodedSizeFrom(stream,offset);           
    }

    public static int tripleSize(ByteSlice bytes, int offset) {
        return 
            1 +
            subjectFieldSize(bytes, offset) +
            payloadSizeFrom(bytes,offset) + 
            objectSize(bytes, offset);
    }

    /**
     * Only the subject-flag bit is checked; the field is measured by NpEncoding starting right
     * after the header byte.
     */
    static int subjectFieldSize(ByteSlice bytes, int offset) {
        byte header = bytes.getByte(offset);
        boolean withSubj = hasSubjectFlag(header);
        if (withSubj) {
            return NpEncoding.encodedIntSizeAt(bytes, offset+1);            
        }
        else            
            return 0;
    }

    /**
     * Byte-array counterpart of subjectFieldSize, with the same rules.
     */
    private static int subjectFieldSizeAt(byte[] bytes, int offset) {
        byte header = bytes[offset];
        boolean withSubj = hasSubjectFlag(header);
        if (withSubj) {
            return NpEncoding.encodedIntSizeAt(bytes, offset+1);            
        }
        else            
            return 0;
    }
}
