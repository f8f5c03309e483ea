/*
 * Builds, encodes, decodes and caches a literal made of several fields that share one byte form.
 * That form is a header byte, then one or two length bytes that also carry a two-bit delimiter
 * code, then the fields' own bytes back to back. Building from fields runs contractFields, then
 * normalizeFields (flatten, move the index to the last field, reject a blank end),
 * totalEncodedLength and encodeFields. Building from bytes goes through fromEncoded, reached from
 * parseAt, parseFromBuffer or readFrom, and rebuilds the fields with decodeFields. Each factory
 * first looks the encoded bytes up in FieldCache and returns a hit, otherwise it interns the new
 * instance; the lexical form joins the fields with or without a delimiter character.
 */
package ca.syberia.schema;

import ca.syberia.util.ByteSlice;
import ca.syberia.util.Log;

import java.io.DataInput;
import java.io.IOException;
import java.io.Serializable;

/**
 * A literal made of several fields that are encoded together in one byte form.
 *
 * Data layout is:
 *  byte 0: the header byte
 *  byte 1: the delimiter bits (bits 4-5), the long form bit (bit 3) and, in short form,
 *          the field length minus 6 in the low three bits
 *  byte 2: in long form only; the field length minus 5 spans the low three bits of
 *          byte 1 and the upper five bits of byte 2
 *  Followed by the MultiField's fields.
 *
 * The delimiter bits select how the lexical form joins the fields:
 * DELIMITER_TWO and DELIMITER_THREE put a delimiter character between the fields,
 * the others concatenate them directly.
 */
@javax.annotation.concurrent.Immutable
public final class MultiField extends AbstractIdentifier implements IndexedMarker, Serializable {

    /**
     * One codec instance serves every MultiField; it takes the coded length from the header
     * through getByteLength2.
     */
    private final static Codec codec = new Codec();
	/** Fields are concatenated without a delimiter. */
    public static final int DELIMITER_NONE = 0;
    /**
     * Like DELIMITER_NONE, this code concatenates fields in the lexical form, and delimiterChar
     * rejects it.
     */
    public static final int DELIMITER_ONE = 1;
    /**
     * Joins fields with SLASH; it is also the code chosen by of, and by fromTokensLegacy when
     * slashed is true.
     */
    public static final int DELIMITER_TWO = 2;
    public static final int DELIMITER_THREE = 3;

    /** First byte of every encoded MultiField. **/
    private static final byte HEADER_BYTE = -11;
    /** Smallest size of the buffer the fields are encoded into. */
    private static final int MIN_BUFFER_LENGTH = 8;

    /** Masks the upper five bits of a byte. */
    private static final byte LENGTH_MASK = ~7;

    /** Header length in long form. */
    private static final int BASE_HEADER_LENGTH = 3;
    /** Header length in short form. */
    private static final int SHORT_FORM_HEADER = 2;
    /**
     * Subtracted before a long form length is stored, so the eight stored bits cover lengths 5 to
     * 260.
     */
    private static final int LONG_FORM_OFFSET = 5;
    /**
     * Selects bits 4 and 5 of the second byte, where the delimiter code lives.
     */
    private static final int HIGH_BITS_MASK = 48;
    private static final int SHIFT_FOUR = 4;
    /**
     * Largest length the long form can hold: 255 in the eight stored bits plus LONG_FORM_OFFSET.
     */
    private static final int MAX_TOTAL_BYTES = 260;
    /**
     * Subtracted before a short form length is stored; lengths 6 to 13 fit the three stored bits
     * as 0 to 7.
     */
    private static final int MIN_FIELD_LENGTH = 6;
    /**
     * Field totals below this are padded up to it, since the short form cannot store a length
     * under 6.
     */
    private static final int MIN_ENCODED_LENGTH = 6;
    private static final int SEVEN_MASK = 7;
    /** Field lengths above this value use the long form header. */
    private static final int LONG_FORM_MIN = 13;

    /**
     * Maps the boolean to DELIMITER_TWO or DELIMITER_NONE and builds through create.
     */
    @Deprecated
    public static MultiField fromTokensLegacy(Literal[] literals, boolean slashed) throws IdentifierException {
    	return create(slashed? DELIMITER_TWO : DELIMITER_NONE, literals);
    }

    /**
     * Create a multiField, using the specified delimiter
     * @param delimiter one of the DELIMITER_ constants
     */
    @Deprecated
    public static MultiField fromTokensWithDelimiter(Literal[] tokens, int delimiter) throws IdentifierException {
    	return create(delimiter, tokens);
    }

    /**
     * Builds from fields: at most one contraction is applied, nested MultiFields are flattened,
     * the index moves to the last field, and the encoded bytes become the cache key. Any exception
     * in these steps, IdentifierException included, is rethrown as a new IdentifierException
     * listing each field and its class.
     */
    public static MultiField create(int delimiterBits, final Literal... fields) throws IdentifierException {
        try {
            checkDelimiter(delimiterBits);
            // Contraction runs before normalization, so symbol expansions are matched against the
            // fields as given, with nested MultiFields not yet flattened.
            Literal[] leaves = normalizeFields(contractFields(fields, delimiterBits));
            // This padded length is both written into the header and stored in the instance.
            int totalByteLength = totalEncodedLength(leaves);
            BytesKey key = new BytesKey(encodeFields(totalByteLength, leaves, delimiterBits));
            // On a hit the interned instance is returned and the leaves computed here are dropped.
            MultiField answer = (MultiField) FieldCache.lookup(key);
            if (answer != null) return answer;
            final MultiField result = new MultiField(key, leaves, totalByteLength, delimiterBits);
            return FieldCache.intern(result);

        } catch(Exception e) {
            throw creationFailure(e, fields);
        }
    }

    /**
     * Builds from bytes already encoded, with fields the caller supplies; these fields are not
     * contracted or normalized, and the stored length is read back from bytes 1 and 2, while
     * totalByteLength goes only to the key.
     */
    static MultiField createFromBytes(int delimiterBits, final byte[] encoded, final int totalByteLength, Literal... fields) throws IdentifierException {
        try {
            checkDelimiter(delimiterBits);
            BytesKey key = new BytesKey(encoded, totalByteLength);
            MultiField answer = (MultiField) FieldCache.lookup(key);
            if (answer != null) return answer;
            final MultiField result = new MultiField(key, fields, decodeLength(encoded[1], encoded[2]), delimiterBits);
            return FieldCache.intern(result);
        } catch (Exception e) {
            StringBuilder message = new StringBuilder();
            for (Literal field : fields) {
                message.append(field.toString()).append('(').append(field.getClass().getSimpleName()).append(')');
            }
            throw new IdentifierException("Cannot make MultiField with: " + message, e);
        }
    }

    /**
     * For fields a and b of classes P and Q the message ends with a(P)b(Q).
     */
    private static IdentifierException creationFailure(Exception e, Literal... fields) {
        StringBuilder message = new StringBuilder();
        for (Literal field : fields) {
            message.append(field.toString()).append('(').append(field.getClass().getSimpleName()).append(')');
        }
        return new IdentifierException("Cannot make MultiField with: " + message, e);
    }

    /**
     * Takes a full encoding, header included; on a cache miss the fields come from decodeFields.
     */
    public static MultiField fromBytes(byte[] encoded) throws IdentifierException {
        return fromEncoded(encoded);
    }

    /**
     * Uses DELIMITER_TWO; ofTwo and ofThree are fixed-arity forms of this call.
     */
    public static MultiField of(Literal... fields) throws IdentifierException {
        return MultiField.create(DELIMITER_TWO, fields);
    }

    public static MultiField ofTwo(Literal literal0, Literal literal1) throws IdentifierException {
        return of(literal0, literal1);
    }

    public static MultiField ofThree(Literal literal0, Literal literal1, Literal literal2) throws IdentifierException {
        return of(literal0, literal1, literal2);
    }

    /**
     * Reads the MultiField encoded at the given offset of the buffer.
     */
    static MultiField parseAt(final byte[] buffer, final int offset) {
        // The two bytes after the header byte hold the length; in short form the second of them is
        // already field data, which decodeLength ignores.
        byte[] bytes = new byte[2];
        bytes[0] = buffer[offset + 1];
        bytes[1] = buffer[offset + 2];
        int length = decodeLength(bytes[0], bytes[1]);
        int headerSize = headerLength(isLongHeader(bytes[0]));
        byte[] result = new byte[length + headerSize];
        // Copies header plus fields so the new array holds exactly one encoding; a short form of
        // length 9 copies 11 bytes.
        System.arraycopy(buffer, offset, result, 0, length + headerSize);
        return fromEncoded(result);
    }

    /**
     * Same steps as parseAt, but reads the length bytes and the range from a ByteSlice.
     */
    static AbstractIdentifier parseFromBuffer(final ByteSlice buffer, final int offset) {
        byte b1 = buffer.getByte(offset + 1);
        byte b2 = buffer.getByte(offset + 2);
        int length = decodeLength(b1, b2);
        int headerSize = headerLength(isLongHeader(b1));
        int totalLength = length + headerSize;
        byte[] bytes = new byte[totalLength];
        System.arraycopy(buffer.copyRange(offset, offset + totalLength), 0, bytes, 0, totalLength);
        return fromEncoded(bytes);
    }

    /**
     * header and second were read by the caller; the third byte is read here even in short form,
     * where it is the first field byte.
     */
    static AbstractIdentifier readFrom(byte header, byte second, final DataInput dataInput) throws IOException {
        byte third = dataInput.readByte();
        int length = decodeLength(second, third);
        boolean isLongHeader = isLongHeader(second);
        int headerLength = headerLength(isLongHeader);
        byte[] result = new byte[length + headerLength];
        result[0] = header;
        result[1] = second;
        result[2] = third;
        // Three bytes are already read
        int remaining = isLongHeader ? length : length - 1;
        // Short form: the array holds length + 2 bytes and one field byte already sits in slot 2,
        // so length - 1 remain; long form: length + 3 bytes, so all length remain. A short form of
        // length 9 reads 8 more bytes.
        dataInput.readFully(result,BASE_HEADER_LENGTH, remaining);
        return fromEncoded(result);
    }

    /**
     * Lookup by the full encoding; on a miss the constructor decodes the fields from these same
     * bytes.
     */
    private static MultiField fromEncoded(final byte[] encoded) {
        BytesKey key = new BytesKey(encoded);
        MultiField answer = (MultiField) FieldCache.lookup(key);
        if (answer != null) return answer;
        final MultiField result = new MultiField(key);
        return FieldCache.intern(result);
    }

    /**
     * Serialization hook: the read object is replaced by the one create returns, which recomputes
     * the transient byteLength and goes through the cache.
     */
    private Object readResolve() {
        return MultiField.create(delimiterBits, fields);
    }

	/**
	 * One of the DELIMITER_ constants.
	 */
    private final int delimiterBits;

    /**
     * Flattened fields in order, with any index on the last one. getFields hands out this array
     * itself, so callers must not change it.
     */
    private final Literal[] fields;

    /**
     * Field length from the header, without the header bytes; transient, so readResolve rebuilds
     * it.
     */
    private transient final int byteLength;

    /**
     * Holds the result of getChildren once computed; volatile so a value set by one thread is seen
     * by others.
     */
    private transient volatile Literal [] expandedFields;

    /**
     * Decoding constructor: length, delimiter and fields all come from the bytes the key holds.
     */
    private MultiField(BytesKey key) {
        super(key);
        byte[] bytes = getBytes2();
        this.byteLength = decodeLength(bytes[1], bytes[2]);
        this.delimiterBits = delimiterOf(bytes);
        this.fields = decodeFields(bytes, byteLength);
    }

	/**
	 * Constructor for fields already prepared; byteLength must match the length the key encodes.
	 */
	private MultiField(BytesKey key, final Literal[] fields, final int byteLength, final int delimiterBits) {
        super(key);
		if (null == fields) throw new IllegalArgumentException("Must provide fields");
		this.byteLength = byteLength;
		this.delimiterBits = delimiterBits;
		this.fields = fields;
	}

    private static int delimiterOf(final byte[] serialized) {
        // A second byte of 40 (binary 101000) masks to 32 and shifts to 2, which is DELIMITER_TWO.
        return (serialized[1] & HIGH_BITS_MASK) >>> SHIFT_FOUR;
    }

    @Override
    public Literal[] getChildren() {
    	if (expandedFields == null) {
            if (fields.length== 2) {
                expandedFields = fields.clone();
            } else {
                Literal[] children = new Literal[fields.length - 1];
                System.arraycopy(fields, 1, children, 0, children.length);
                expandedFields = new Literal[] { fields[0], MultiField.of(children) };
            }
    	}
    	return expandedFields;
    }

    @Override
    public Literal getFirstChild() {
    	return fields[0];
    }

    /**
     * resolveIndex keeps any index on the last field, so reification and index are both read from
     * it.
     */
    @Override
    public boolean isReified() {
    	return fields[getFieldCount()-1].isReified();
    }

    @Override
    public int getIndex() {
    	return fields[getFieldCount()-1].getIndex();
    }

    @Override
    public boolean hasDatatype() {
    	return fields[0].hasDatatype();
    }

    /**
     * Answering true is the test flattenFields and compareTo apply before casting a Literal to
     * MultiField.
     */
    @Override
    public boolean isInteger() {
        return true;
    }

    @Override
    protected String computeLexicalForm() {
    	return joinTokens(getFields());
    }

    @Override
    public long longValue2() {
        return 0;
    }

    /**
     * Full encoded size, header included, unlike getByteLength2; a short form of length 9 gives
     * 11.
     */
    @Override
    public int getByteLength() {
    	return getBytes2().length;
    }

    @Override
    public byte getTypeCode() {
        return 4;
    }

    int getDelimiter() {
        return delimiterBits;
    }

	/**
	 * Only the two spaced codes have a character and any other throws, so callers test
	 * isSpacedDelimiter first.
	 */
	static char delimiterChar(final int delimiters) {
		switch(delimiters) {
		case DELIMITER_TWO:
			return SLASH;

		case DELIMITER_THREE:
			return SPACE;

		default:
			throw new IllegalArgumentException();
		}
	}

	static boolean isSpacedDelimiter(final int delimiterBits) {
		return delimiterBits == DELIMITER_TWO || delimiterBits == DELIMITER_THREE;
	}

    private char getDelimiterChar() {
        return delimiterChar(delimiterBits);
    }

    private boolean isSpacedMode() {
    	return isSpacedDelimiter(delimiterBits);
	}

    /**
     * Returns the gross length of this MultiField (as encoded in the header).
     * Does not necessarily represent the length of all the fields within a MultiField.
     */
    int getByteLength2() {
        return byteLength;
    }

    /**
     * DELIMITER_NONE and DELIMITER_ONE concatenate lexical forms directly; at least one field is
     * assumed.
     */
    private String joinTokens(final Literal[] fields) {
        if (isSpacedMode()) {
            return joinWithSeparator(fields);
        } else {
            StringBuilder lexcon = new StringBuilder(fields[0].getLexicalForm());
            for (int i = 1; i < fields.length; i++) {
                lexcon.append(fields[i].getLexicalForm());
            }
            return lexcon.toString();
        }
    }

    /**
     * A delimiter is added only when the next form is non-empty, does not start with the
     * delimiter, and the previous form is empty or does not end with it. With delimiter d, a then
     * b gives adb, ad then b gives adb with no doubled d, and a then an empty form gives a.
     */
    private String joinWithSeparator(final Literal[] fields) {
        String previous = fields[0].getLexicalForm();
        StringBuilder answer = new StringBuilder(previous);
        char zeroNineDelimiter = getDelimiterChar();
        for (int i = 1; i < fields.length; i++) {
            String s = fields[i].getLexicalForm();
            boolean needSeparator = s.length() > 0 && s.charAt(0) != zeroNineDelimiter
                    && (previous.length() > 0 && previous.charAt(previous.length() - 1) != zeroNineDelimiter
                    || previous.length() == 0);
            // A delimited indexed token in last position gets no separator.
            if (needSeparator && !(isLastIndex(fields, i) && isDynamicIndexed(fields[i]))) {
                answer.append(zeroNineDelimiter);
            }
            answer.append(s);
            previous = s;
        }
        return answer.toString();
    }

    /**
     * isDecimal marks an IndexedToken here, as it does in resolveIndex, which is what makes the
     * cast hold.
     */
    private boolean isDynamicIndexed(Literal field) {
        return field.isDecimal() && ((IndexedToken) field).isEmptyLiteral();
    }

	private boolean isLastIndex(final Literal[] fields, final int i) {
		return i == fields.length - 1;
	}

    /**
     * Lengths 6 to 13 use the two-byte short header; 14 and up use three bytes.
     */
    static boolean isLongForm(int fieldLength) {
        return fieldLength > LONG_FORM_MIN;
    }

    /**
     * Writes the fields back to back after the header, then fills in the header. Long form: length
     * 20 stores 15, so byte 1 gets 0 plus the long form bit 8, byte 2 gets 15 << 3 = 120, and
     * DELIMITER_TWO adds 32 to byte 1, giving 40. Short form: length 9 stores 3 in byte 1.
     */
    private static byte[] encodeFields(final int byteLength, final Literal[] fields, int delimiterBits) {
        boolean isLongForm = isLongForm(byteLength);
        int headerLength = headerLength(isLongForm);
        // byteLength is at least 6, so this is always the exact encoding size; bytes past the
        // fields, left by padding, stay zero.
        ByteSlice buffer = new ByteSlice(new byte[Math.max(MIN_BUFFER_LENGTH, byteLength + headerLength)]);
        int offset = 0;
        for (Literal field : fields) {
            field.writeBytes(buffer, offset + headerLength);
            offset += field.getByteLength();
        }
        byte[] answer = buffer.getArray();
        answer[0] = HEADER_BYTE;
        if (isLongForm) {
            int lengthField = byteLength - LONG_FORM_OFFSET;
            // lengthField is at most 255, since totals above 260 are rejected, so this sets only
            // the low three bits.
            answer[1] = (byte) (lengthField >>> 5);
            answer[1] |= 1 << 3;  // Add the long form bit
            answer[2] = (byte) (lengthField << 3); // Low five bits go to the upper part of the third byte
        } else {
            answer[1] = (byte) (byteLength - MIN_FIELD_LENGTH);
        }
        // OR-ing the delimiter in after the length keeps both; checkDelimiter limits it to two
        // bits, so it lands in bits 4 and 5.
        answer[1] |= delimiterBits << SHIFT_FOUR;
        return answer;
    }

    static int headerLength(final boolean isLongForm) {
        return isLongForm ?  BASE_HEADER_LENGTH : SHORT_FORM_HEADER;
    }

    /**
     * @return A new MultiField whose last field is indexed with the given bounds.
     */
	protected MultiField withLastFieldRange(int low, int high) throws IdentifierException {
		// getFields returns this instance's own array, so it is copied before the last field is
		// replaced.
		Literal[] fields = getFields();
        Literal[] newFields = new Literal[fields.length];
        System.arraycopy(fields, 0, newFields, 0, newFields.length);
        Literal incrementMe = newFields[newFields.length - 1];
        newFields[newFields.length - 1] = TokenFactory.indexedFieldAt(incrementMe, low, high);
		return MultiField.create(getDelimiter(), newFields);
	}


    /**
     * Return the Literal-valued fields in this MultiField
     * @return Array of LiteralS.
     */
	public Literal[] getFields() {
		return fields;
	}

    protected int getFieldCount() {
		Literal[] fields=getFields();
		return fields==null ? 0 : fields.length;
	}

    /** Returns the length of the fields, decoded from the two length header bytes. */
    private static int decodeLength(byte length1, byte length2) {
        // Inverse of the header encodeFields writes; the short form adds BASE_HEADER_LENGTH + 3,
        // which is 6. Long form bytes 15 and -8 give high = 7 << 5 = 224 and low = 31 (the & 31
        // clears the sign bits a negative byte brings in), 224 | 31 = 255, plus 5 is 260.
        int length;
        if (isLongHeader(length1)) {
            // High bits come from the low three bits of the first byte
            int high = ((byte)length1 & SEVEN_MASK) << 5;
            // Low bits come from the upper five bits of the second byte
            int low = (((byte)length2 & LENGTH_MASK) >>> 3) & 31;
            length = high | low;
            length += LONG_FORM_OFFSET;
        } else {
            // Short form stores the length minus 6 in the low three bits
            length = (length1 & SEVEN_MASK)  + BASE_HEADER_LENGTH + 3;
        }
        return length;
    }

    /**
     * Bit 3 of the second byte is the long form flag set by encodeFields.
     */
    private static boolean isLongHeader(final byte first) {
        return (first & 8) == 8;
    }

    @Override
    public int compareTo(Literal candidate) {
        // Against another MultiField, fields are compared pairwise over the shorter count,
        // returning -1 or 1 at the first difference, and equal fields of equal count give 0. A
        // strict prefix, or any other kind of literal, falls through to super.compareTo.
        if (candidate.isInteger()) {
            Literal[] fields = this.getFields();
            Literal[] otherFields = ((MultiField)candidate).getFields();
            for (int j = 0; j < Math.min(fields.length, otherFields.length); j++) {
                if (fields.length > j - 1 && otherFields.length > j - 1) {
                    int comparison = fields[j].compareTo(otherFields[j]);
                    if (comparison < 0) {
                        return -1;
                    } else if (comparison > 0) {
                        return 1;
                    }
                }
            }
            if (fields.length == otherFields.length) {
                return 0;
            }
        }
        return super.compareTo(candidate);
    }

    /**
     * Delimiter codes occupy two bits of the header, so only 0 to 3 fit.
     */
    private static void checkDelimiter(int delimterBits) throws IllegalArgumentException {
        if (delimterBits > DELIMITER_THREE || delimterBits < 0) {
            throw new IllegalArgumentException("MultiField only has 4 delimiters: " + delimterBits);
        }
    }

    /**
     * Add up the byte length, but do not exceed 260 bytes
     * @return total byte length
     */
    private static int totalEncodedLength(Literal[] fields) throws IdentifierException {
        // Fields of 2 and 2 bytes sum to 4 and are raised to 6; the two extra bytes stay zero in
        // the encoding, which is where decodeFields stops.
        int totalByteLength = 0;
        for (Literal field : fields) {
            if (isTokenizable(field)) {
                totalByteLength += field.getByteLength();
            } else {
                throw new IllegalArgumentException("Field is not tokenizable: " + field.getLexicalForm());
            }
        }
        if (totalByteLength > MAX_TOTAL_BYTES) {
            throw new IdentifierException("Cannot encode fields that are greater than " + MAX_TOTAL_BYTES + " bytes total (" + totalByteLength + ')');
        }
        return Math.max(MIN_ENCODED_LENGTH, totalByteLength);
    }

    /**
     * Width strategy whose coded length is the header's field length, not the full encoded size.
     */
    static class Codec extends AbstractIdentifier.WidthStrategy {
        @Override
        protected int computeCodedLength(Literal literal, long codedValue) {
            return ((MultiField) literal).getByteLength2();
        }
    }


    @Override
    protected Literal.Codec getCodec() {
        return codec;
    }


    /**
     * Reads fields back to back after the header until byteLength is used up or the next byte is
     * 0, which is how zero padding is skipped. Only the first field can come from the path codec;
     * the rest use the default FieldReader.
     */
    private static Literal[] decodeFields(byte[] serialized, int byteLength) {
        int totalLength = 0;
        Literal[] leaves = new Literal[2];
        int lengthHeaders = headerLength(isLongForm(byteLength));
        // This header byte marks a first field read by the path codec
        if (serialized[lengthHeaders] == -24) {
            leaves[0] = IdentifierDecoder.PATH_CODEC.decodeBytes(serialized, lengthHeaders);
            totalLength += leaves[0].getByteLength();
        } else {
            leaves[0] = FieldReader.getDefault().parseBytes(serialized, lengthHeaders, false);
            totalLength += leaves[0].getByteLength();
        }
        int fieldIndex = 1;
        // The array starts with two slots and grows by one through growFields, so once this loop
        // runs it is exactly as long as the fields read.
        while (totalLength < byteLength) {
            Literal nextField = FieldReader.getDefault().parseBytes(serialized, totalLength + lengthHeaders, false);
            leaves = growFields(leaves, fieldIndex);
            leaves[fieldIndex] = nextField;
            totalLength = totalLength + leaves[fieldIndex].getByteLength();
            if (totalLength < byteLength && serialized[totalLength + lengthHeaders] != 0) {
                fieldIndex++;
            } else {
                break;
            }
        }
        // Normalizing flattens any nested MultiField read from bytes and moves an inner index to
        // the end.
        return normalizeFields(leaves);
    }

    /**
     * Flattens nested MultiFields, moves an inner index to the last field and rejects a blank last field.
     */
    private static Literal[] normalizeFields(final Literal[] fields) throws IdentifierException {
        // Flattening first lets resolveIndex see indexed fields that came from nested MultiFields.
        Literal[] leaves = flattenFields(fields);
        resolveIndex(leaves);
        if (leaves[leaves.length - 1].toString().length() == 0) {
            throw new IdentifierException("Blank token at end of MultiField: " + leaves.toString());
        }
        return leaves;
    }

    /**
     * Moves the index of an indexed token that is not last onto the last field.
     */
    private static void resolveIndex(Literal[] leaves) {
        // Works in place on the given array. Only a decimal field before the last sets foundIndex;
        // one already last keeps its index where it is.
        int foundIndex = -1;
        for (int i = 0; i < leaves.length; i++) {
            if (leaves[i].isDecimal()) {
                if (foundIndex > -1) {
                    throw new IllegalArgumentException("Cannot have more than one IndexedToken in a MultiField");
                }
                if (i < leaves.length - 1) {
                    foundIndex = ((IndexedToken)leaves[i]).getIndex();
                    leaves[i] = ((IndexedToken)leaves[i]).getPrefix();
                }
            }
        }
        if (foundIndex > - 1) {
            // The stripped index is applied again to the last field through TokenFactory.
            leaves[leaves.length - 1] = TokenFactory.indexedField(leaves[leaves.length - 1], foundIndex);
        }
    }

    /**
     * Check if a MultiField is a composition of other MultiFields, and if so, flatten them
     * @param fields fields to flatten
     * @return fields with no MultiField members.
     */
    private static Literal[] flattenFields(final Literal[] fields) {
        // Two passes: the first counts the flattened size, the second copies. Only one level is
        // opened, and a MultiField's own fields are used as they stand.
        int fieldsLength = 0;
        boolean hasChild = false;
        for (Literal field : fields) {
            if (field.isInteger()) {
                fieldsLength += ((MultiField) field).getFields().length;
                hasChild = true;
            } else {
                fieldsLength += 1;
            }
        }
        // With no nested MultiField the same array is returned, not a copy.
        if (!hasChild) return fields;
        Literal[] result = new Literal[fieldsLength];
        int index = 0;
        for (Literal field : fields) {
            if (field.isInteger()) {
                Literal[] grandChildren = ((MultiField)field).getFields();
                System.arraycopy(grandChildren, 0, result, index, grandChildren.length);
                index += grandChildren.length;
            } else {
                result[index] = field;
                index += 1;
            }
        }
        return result;
    }

    /**
     * Replaces a run of fields starting at a symbol with one of the symbol's expansions,
     * if the run spells that expansion.
     */
    private static Literal[] contractFields(final Literal[] fields, int delimiterBits) {
        // For each numeric field, cast to Symbol, tries runs from it to the end first and then
        // shorter ones, so the longest run that spells an expansion wins; only the first match is
        // applied. Five fields matching at i = 1, j = 4 give three: fields[0], the symbol and
        // fields[4].
        int length = fields.length;
        for (int i = 0; i < length; i++) {
            if (fields[i].isNumeric()) {
                Literal[] options = ((Symbol) fields[i]).getExpansions();
                for (int j = length; j > i; j--) {
                    for (Literal symbol : options) {
                        if (matchesContraction(fields, delimiterBits, i, j, symbol.toString())) {
                            // i fields before, the symbol, then length - j fields after.
                            Literal[] newFields = new Literal[((i + length) - j) + 1];
                            System.arraycopy(fields, 0, newFields, 0, i);
                            newFields[i] = symbol;
                            if (j < length) {
                                System.arraycopy(fields, j, newFields, i + 1, length - j);
                            }
                            if (Log.isDebugEnabled()) {
                                Log.debug(MultiField.class, 1, "Contracted field " + newFields);
                            }
                            return newFields;
                        }
                    }
                }
            }
        }
        return fields;
    }

    /**
     * Checks that fields i up to j joined, with the delimiter between them in spaced mode, spell
     * lexicalForm exactly. Lengths are compared first, so forms ab and c in spaced mode count 2 +
     * 1 + 1 separator = 4; then characters are compared from the end backwards.
     */
    private static boolean matchesContraction(Literal[] fields, int delimiterBits, final int i, final int j, final String lexicalForm) {
        boolean spaced = isSpacedDelimiter(delimiterBits);
        char delimiter = spaced ? delimiterChar(delimiterBits) : 0;
        int im2 = 0;
        // Summing stops once the total passes the target, since the run can no longer match.
        for (int k = i; k < j && !(im2 > lexicalForm.length()); k++) {
            im2 = im2 + fields[k].getLexicalLength();
        }
        if (im2 > lexicalForm.length()) return false;
        if ((spaced)) {
            im2=im2+j-i -1;
        }
        if (im2 != lexicalForm.length()) return false;
        // Walk backwards from the end
        int index = im2 - 1;
        for (int k = j - 1; k >= i; k--) {
            String contractionForm = fields[k].toString();
            int fieldIndex = contractionForm.length() - 1;
            // Between tokens, the delimiter must be in the right spot
            if ((spaced) && k != j-1) {
                if (lexicalForm.charAt(index) != delimiter) {
                    return false;
                }
                index--;
            }
            while (fieldIndex >= 0) {
                if (contractionForm.charAt(fieldIndex) != lexicalForm.charAt(index)) {
                    return false;
                }
                fieldIndex--;
                index--;
            }
        }
        return true;
    }

    /**
     * Only resources, NumericToken and IpAddressIdentifier instances may be fields;
     * totalEncodedLength rejects the rest.
     */
    private static boolean isTokenizable(final Literal field) {
        return field.isResource() || TokenFactory.isInstanceOf(field, NumericToken.class) || TokenFactory.isInstanceOf(field, IpAddressIdentifier.class);
    }

    /**
     * Adds one slot only when index falls outside the array; otherwise the same array comes back.
     */
    private static Literal[] growFields(final Literal[] existingFields, final int index) {
        if (existingFields.length <= index) {
            Literal[] newFields = new Literal[existingFields.length + 1];
            System.arraycopy(existingFields, 0, newFields, 0, existingFields.length);
            return newFields;
        }
        return existingFields;
    }

}
