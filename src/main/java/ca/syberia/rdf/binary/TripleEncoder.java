/*
 * Writes one triple as a header byte, an optional subject, an optional predicate and the object
 * payload, the layout that TripleDecoder reads back. Flags in the header record which optional
 * fields are present. The returned size adds the header byte to each written field's byte length.
 */
package ca.syberia.rdf.binary;

import ca.syberia.rdf.Triple;
import ca.syberia.schema.Literal;
import ca.syberia.schema.NumberValue;
import ca.syberia.schema.TokenFactory;

import java.io.DataOutput;
import java.io.IOException;

/**
 * Write Triple to DataOutput,
 *
 */

public class TripleEncoder {

    /**
     * One shared instance; the encoder has no fields, so every caller can use it.
     */
    private final static TripleEncoder INSTANCE = new TripleEncoder();

    public static final TripleEncoder getInstance() {
        return INSTANCE;
       
    }

    private TripleEncoder() {
    }

    public int write(Triple plain, DataOutput out) throws IOException {
        return writeTriple(null, plain, out);
    }

    /**
     * Write a triple, making its subject and object relative
     * to the given base.
     */

    public int writeTriple(Literal base, Triple tri, DataOutput out) throws IOException {

        // Starts at 1 to count the header byte.
        int size = 1;
        Literal subject = tri.subject();
        Literal predicate = tri.predicate();
        Literal object = tri.object();

        // Subjects are shortened only when a base is given.
        if (base != null) {
            subject = TokenFactory.stripPrefix(base, subject);
        }

        // The header must be built from the stripped subject, since an unbound subject leaves the
        // subject flag clear and no subject bytes are written.
        byte header = encodeHeader(subject, predicate, tri.type());

        out.writeByte(header);

        if (Triple.isBound(subject)) {
            size += subject.getByteLength();
            subject.writeTo(out);
        }

        // A default predicate is left out, matching the graph flag set in encodeHeader; the
        // decoder then supplies Terms.RDF_VALUE.
        if (!Triple.isDefaultNode(predicate)) {
            size += predicate.getByteLength();
            predicate.writeTo(out);
        }

        // only objects with a source reference are made relative to the base
        if (hasSourceRef(tri)) {
            object = TokenFactory.stripPrefix(base, object);
        }
        size += object.getByteLength();
        writeObject(tri, object, out);

        return size;
    }

    /**
     * @return false for literals because those don't have a source ref.
     * Also for domain relative uri references.
     */

    public static boolean hasSourceRef(Triple tri) {
        // Example: an object of type URI_REFERENCE_DOMAIN_AND_SOURCE_RELATIVE that is not a
        // literal gives true, while URI_REFERENCE_DOMAIN_RELATIVE objects and literals give false.
        return !tri.isLiteral() && tri.type() != Triple.ObjectType.URI_REFERENCE_DOMAIN_RELATIVE;
    }

    protected byte encodeHeader(Literal subject, Literal predicate, Triple.ObjectType type) {
        // Starts from the type code in the low bits, then ORs in 0x80 for a bound subject and 0x40
        // for a default predicate; with both flags the header is the code | 0xC0.
        byte header = type.code();

        if (Triple.isBound(subject))
            header |= TripleDecoder.SUBJECT_FLAG;

        if (Triple.isDefaultNode(predicate))
            header |= TripleDecoder.GRAPH_FLAG;

        return header;
    }

    private static void writeObject(Triple tri, Literal object, DataOutput out) throws IOException {
        writeValue(object, tri.type(),out);
    }

    public static void writeValue(Literal object, Triple.ObjectType type, DataOutput out) throws IOException {

        // Token types write their own encoding. Numeric types write a fixed-width primitive taken
        // from the NumberValue, so the object must be a NumberValue or the cast throws
        // ClassCastException.
        switch(type) {

            case STRING:
            case URI_REFERENCE_DOMAIN_AND_SOURCE_RELATIVE:
            case URI_REFERENCE_DOMAIN_RELATIVE:
            case IPADDRESS:
            case LOCATION:
            case BOOLEAN:
            case NANOSECONDS:
                // let the token do the work
                object.writeTo(out);
                break;

            // primitive values
            case INTEGER:
                out.writeInt(((NumberValue)object).intValue());
                break;
            case BYTE:
                out.writeByte(((NumberValue)object).byteValue());
                break;
            case SHORT:
                out.writeShort(((NumberValue)object).shortValue());
                break;
            case LONG:
                out.writeLong(((NumberValue)object).longValue());
                break;
            case FLOAT:
                out.writeFloat(((NumberValue)object).floatValue());
                break;
            case DOUBLE:
                out.writeDouble(((NumberValue)object).doubleValue());
                break;
        }
    }
}
