package ca.syberia.schema;

import ca.syberia.util.ByteSlice;
import java.io.DataInput;
import java.io.IOException;

/**
 * Routes encoded identifier bytes and identifier strings to concrete identifier classes.
 *
 * <p>The algorithm id is taken from the low three bits of the lead byte for wide
 * encodings, or from the lead byte's low two bits and the top two bits of the
 * second byte otherwise. A lookup table maps each algorithm id to a
 * {@link Codec} that knows how to decode or parse it.
 */
class IdentifierDecoder {

    /** Path separator. */
    private static final char SEPARATOR = '/';

    /** Marker value of a lead byte once bits 0, 1 and 3 are masked off. */
    private static final byte DELIM_MARKER = (byte) 0xf4;

    /** Wide format uses bits 2-0 of the lead byte for the algorithm ID. */
    private static final byte WIDE_ALG_MASK = 0x07;

    /** Mask that selects the low 56 bits of a long. */
    private static final long MASK_56 = 0xffffffffffffffL;

    // =========================================================================
    // Algorithm IDs
    // =========================================================================

    /** Algorithm ID for {@link DeviceId}. */
    private static final int ALG_DEVICE_ID = 0;

    /** Algorithm ID for {@link IndexedToken} identifiers. */
    private static final int ALG_FIELD_REF = 2;

    /** Algorithm ID for multi-field paths. */
    static final int ALG_TRANSMISSION_PATH = 4;

    /** Algorithm ID for {@link RdfMemberToken} names. */
    private static final int ALG_NAME = 3;

    /** Algorithm ID for {@link NumericToken} identifiers. */
    private static final int ALG_TOKEN_IMPL = 5;

    /** Algorithm ID for {@link SeedChannel} identifiers. */
    static final int ALG_DB = 8;

    // =========================================================================
    // Codec instances
    // =========================================================================

    static final PathCodec PATH_CODEC = new PathCodec();
    /**
     * PathCodec and readContent use these codecs directly, so they are kept in fields and the
     * table holds the same instances.
     */
    static final DbCodec DB_CODEC = new DbCodec();
    static final HttpCodec HTTP_CODEC = new HttpCodec();
    static final UriCodec URI_CODEC = new UriCodec();

    /**
     * Lookup table indexed by algorithm ID. {@code null} slots are unassigned;
     * {@link #codecFor} rejects them.
     */
    private static final Codec[] CODECS = {
            PATH_CODEC,
            null,          // unassigned
            URI_CODEC,
            new NameCodec(),
            HTTP_CODEC,
            new TextCodec(),
            null,          // unassigned
            null,          // unassigned
            DB_CODEC,
    };

    /**
     * All members are static, so no instance is created here.
     */
    private IdentifierDecoder() {}

    // =========================================================================
    // Public entry points
    // =========================================================================

    /**
     * Decode an identifier from {@code encoded[offset...]} using the given
     * algorithm ID, which must already have been decoded from the lead byte.
     *
     * @param algId      algorithm ID
     * @param encoded    source byte array
     * @param offset     position of the lead byte in {@code encoded}
     * @return decoded identifier (may return a cached instance)
     * @throws TokenException2 if the algorithm ID is not recognized
     */
    static AbstractIdentifier decode(byte algId, byte[] encoded, int offset)
            throws TokenException2 {
        // codecFor throws before any byte is read when the id has no codec, so a bad id never
        // partially consumes the input.
        return codecFor(algId).decodeBytes(encoded, offset);
    }

    /**
     * Decode an identifier from a ByteSlice starting at {@code pos}, with a
     * pre-known algorithm ID.
     *
     * @throws TokenException2 if the algorithm ID is not recognized
     */
    static AbstractIdentifier decodeFromBuffer(byte algId, ByteSlice slice, int pos)
            throws TokenException2 {
        return codecFor(algId).decodeBuffer(slice, pos);
    }

    /**
     * Decode an identifier from a DataInput stream given its first byte.
     * The lead byte is already consumed; the second byte is read here, the
     * algorithm ID is derived and the codec reads the rest.
     */
    static AbstractIdentifier readIdentifier(byte leadByte, DataInput in) throws IOException {
        // The second byte must be read before dispatch because a narrow algorithm id takes two of
        // its bits from it. It is then handed to the codec so the stream is never re-read.
        byte secondByte = in.readByte();
        return codecFor(algIdFromFirstTwo(leadByte, secondByte)).readRest(leadByte, secondByte, in);
    }

    /**
     * Convenience dispatcher: extract algId from {@code encoded[offset]} and
     * decode.
     */
    static AbstractIdentifier decodeAt(byte[] encoded, int offset) throws TokenException2 {
        // Reads encoded[offset + 1] even for wide leads, so at least two bytes must follow offset.
        return decode(algIdFromFirstTwo(encoded[offset], encoded[offset + 1]), encoded, offset);
    }

    /**
     * Convenience dispatcher: extract algId from {@code slice.getByte(pos)} and
     * decode via the buffer path.
     */
    static AbstractIdentifier decodeBufferAt(ByteSlice slice, int pos) throws TokenException2 {
        return decodeFromBuffer(algIdFromFirstTwo(slice.getByte(pos), slice.getByte(pos + 1)), slice, pos);
    }

    /**
     * Extract the algorithm ID from the lead byte (and the second byte, when
     * needed). Handles both narrow and wide formats.
     */
    static byte algIdFromFirstTwo(byte firstByte, byte secondByte) {
        // Wide ids span 0-7 and narrow ids span 0-15. In the narrow case the shift result is
        // masked, so sign extension of a negative second byte is dropped. For example, lead low
        // bits 10 and second byte 00xxxxxx give 8 (DB), and second byte 11xxxxxx gives 11, which
        // codecFor rejects.
        if (NpEncoding.isWideLead(firstByte)) {
            // Wide format: algId in bits 2-0 of the lead byte
            return (byte) (firstByte & WIDE_ALG_MASK);
        } else {
            // Narrow format: low 2 bits of lead + top 2 bits of second byte
            return (byte) ((firstByte << 2 & 0x0c) | (secondByte >> 6 & 0x03));
        }
    }

    /**
     * Read the rest of an identifier whose first two bytes are known. Only
     * multi-field paths and {@link SeedChannel} identifiers are supported.
     */
    static Literal readContent(byte leadByte, byte secondByte, DataInput in) throws IOException {
        // Only DB and multi-field ids are accepted here. Every other id throws, even ones the
        // table could decode.
        byte algId = algIdFromFirstTwo(leadByte, secondByte);
        switch (algId) {
            case ALG_DB:
                return DB_CODEC.readRest(leadByte, secondByte, in);
            case ALG_TRANSMISSION_PATH:
                return HTTP_CODEC.readRest(leadByte, secondByte, in);
            default:
                throw new TokenException2("Unknown Algorithm ID: " + algId);
        }
    }

    /**
     * Returns {@code true} if {@code dataVal} is a marker lead byte, ignoring
     * bits 0, 1 and 3.
     */
    static boolean isMarker(byte dataVal) {
        // Both sides widen to int with sign extension, so exactly eight bytes match: 0xf4-0xf7 and
        // 0xfc-0xff.
        return (dataVal & ~0x0b) == DELIM_MARKER;
    }

    // =========================================================================
    // Parse orchestration
    // =========================================================================

    /**
     * Parse {@code str} into an identifier. Each candidate codec is tried in
     * turn; the first non-null result wins.
     *
     * @param str        input string
     * @param suffixBias passed through to the codecs
     * @param options    parse options
     * @return parsed identifier, or {@code null} if {@code str} is null, empty or not an identifier
     */
    static AbstractIdentifier parse(String str, boolean suffixBias,
                                    TokenFactory.ParseOptions options) {
        // An empty or null string is never an identifier, and returning early keeps the shape
        // checks from seeing it.
        if (str == null || str.length() == 0) return null;

        AbstractIdentifier result = null;

        // Order matters. A string matching several shapes goes to the first codec that accepts it,
        // and a codec returning null lets the next shape check run.
        if (RdfMemberToken.isIndexName(str)) {
            result = parseWith(ALG_NAME, str, suffixBias, options);
            if (result != null) return result;
        }

        if (NumericToken.isNumeric(str)) {
            result = parseWith(ALG_TOKEN_IMPL, str, suffixBias, options);
            if (result != null) return result;
        }
        if (IndexedToken.isIndexed(str)) {
            result = parseWithFallback(str, suffixBias, options);
            if (result != null) return result;
        }

        if (DeviceId.isValidFormat(str)) {
            result = parseWith(ALG_DEVICE_ID, str, suffixBias, options);
            if (result != null) return result;
        }

        if (SeedChannel.isValid(str)) {
            result = parseWith(ALG_DB, str, suffixBias, options);
            if (result != null) return result;
        }

        // Multi-field paths only when the options allow them
        if (options.isMultiField()) {
            result = parseWith(ALG_TRANSMISSION_PATH, str, suffixBias, options);
        }

        // Every earlier non-null result has already returned, so null here means no codec accepted
        // the string.
        return result;
    }

    /**
     * Parse an indexed string: first as an indexed field of its parsed base
     * (multi-field options only), then as a plain {@link IndexedToken}.
     */
    static AbstractIdentifier parseWithFallback(String str, boolean suffixBias,
                                              TokenFactory.ParseOptions options) {
        // The indexed-field reading of the base is tried only when multi-field parsing is allowed.
        // A bad index or an unparsable base falls through to the plain form.
        if (options.isMultiField()) {
            try {
                String base = IndexedToken.stripIndex(str);
                int firstSep = IndexedToken.findSeparator(str)[1];
                int index = IndexedToken.parseIndex(str);
                Literal baseLiteral = TokenFactory.parseWithOptions(base, suffixBias, options);
                // Only a base that resolves to a resource gets an indexed field; any other base
                // falls through.
                if (baseLiteral != null && baseLiteral.isResource()) {
                    return TokenFactory.indexedFieldAt(baseLiteral, index, firstSep);
                }
            } catch (NumberFormatException | IdentifierException _ex) {
                // fall through to the plain indexed form
            }
        }

        // The plain form is always parsed with STRICT, whatever options the caller passed.
        if (IndexedToken.isIndexed(str)) {
            return parseWith(ALG_FIELD_REF, str, suffixBias, TokenFactory.STRICT);
        }

        return null;
    }

    /** Parses {@code str} with the codec registered for {@code algId}. */
    private static AbstractIdentifier parseWith(int algId, String str,
                                          boolean suffixBias, TokenFactory.ParseOptions options) {
        // Callers must pass an id with a non-null slot, because there is no bounds or null check
        // here.
        return CODECS[algId].parse(str, suffixBias, options);
    }

    // =========================================================================
    // Helpers
    // =========================================================================

    /**
     * Returns {@code prefixLit} followed by the fields of {@code full} when
     * {@code full} is a multi-field, otherwise the pair of both.
     */
    Literal[] append(Literal prefixLit, Literal full) {
        Literal[] remainder;
        if (full.isInteger()) {
            Literal[] tlValues = ((MultiField) full).getFields();
            remainder = new Literal[1 + tlValues.length];
            remainder[0] = prefixLit;
            for (int i = 0; i < tlValues.length; i++) {
                remainder[i + 1] = tlValues[i];
            }
        } else {
            remainder = new Literal[]{prefixLit, full};
        }
        return remainder;
    }

    /**
     * Returns the codec registered for {@code algId}.
     *
     * @throws TokenException2 if the ID is out of range or unassigned
     */
    private static Codec codecFor(byte algId) throws TokenException2 {
        // The bounds check comes first, so a negative or oversized id never indexes the table.
        if (algId < CODECS.length && algId >= 0 && CODECS[algId] != null) {
            return CODECS[algId];
        }
        throw new TokenException2("Unknown Algorithm ID: " + algId);
    }

    /**
     * Per-algorithm codec: decodes identifiers from bytes, buffers and
     * streams, and parses them from strings ({@code null} if the input does
     * not match).
     */
    interface Codec {
        AbstractIdentifier decodeBytes(byte[] encoded, int offset);

        AbstractIdentifier decodeBuffer(ByteSlice slice, int pos);

        /**
         * firstByte and firstExtraByte are already consumed from in; implementations read only
         * what follows them.
         */
        AbstractIdentifier readRest(byte firstByte, byte firstExtraByte, DataInput in) throws IOException;

        AbstractIdentifier parse(String input, boolean suffixBias,
                              TokenFactory.ParseOptions options);
    }

    /**
     * Base for codecs whose identifiers are built from a single packed
     * {@code long} value; subclasses supply {@link #decodeLong}.
     */
    static abstract class AbstractCodec implements Codec {
        abstract AbstractIdentifier decodeLong(long bits);

        @Override
        public final AbstractIdentifier decodeBytes(byte[] encoded, int offset) {
            return decodeLong(NpEncoding.readValueAt(encoded, offset));
        }

        @Override
        public final AbstractIdentifier decodeBuffer(ByteSlice slice, int pos) {
            return decodeLong(NpEncoding.readValueAt(slice, pos));
        }

        @Override
        public final AbstractIdentifier readRest(byte firstByte, byte firstExtraByte, DataInput in)
                throws IOException {
            // Short-form identifiers take four bytes, all others eight
            byte[] buf;
            // Both bytes already read go into the buffer first, so readFully fetches 2 more bytes
            // for short form and 6 otherwise. readFully throws EOFException if the stream ends
            // early.
            if (NpEncoding.isThreeByteLead(firstByte)) {
                buf = new byte[4];
            } else {
                buf = new byte[8];
            }
            buf[0] = firstByte;
            buf[1] = firstExtraByte;
            in.readFully(buf, 2, buf.length - 2);
            // Decoding the rebuilt buffer at offset 0 gives stream input the same layout as an
            // in-array value.
            return decodeBytes(buf, 0);
        }
    }

    /**
     * Codec for {@link DeviceId} identifiers, optionally followed by a
     * multi-field path.
     */
    static class PathCodec extends AbstractCodec {
        @Override
        AbstractIdentifier decodeLong(long dataVal) {
            return DeviceId.fromPacked((int) (dataVal & MASK_56));
        }

        public AbstractIdentifier parse(String str, final boolean suffixBias,
                                 final TokenFactory.ParseOptions options) {
            try {
                // The device id's lexical length is taken as the number of characters it consumed
                // from str.
                AbstractIdentifier first = DeviceId.parse(str);
                int firstLen = first.getLexicalForm().length();
                // The whole string is a device id, with no trailing path.
                if (firstLen == str.length()) return first;
                // Anything after the device id must start with '/'. For example, "X/a/b" leaves
                // "a/b" for HttpCodec.
                if (firstLen >= str.length() || str.charAt(firstLen) != SEPARATOR) return null;
                String rest = str.substring(firstLen + 1);
                AbstractIdentifier remaining = HTTP_CODEC.parse(rest, suffixBias, options);
                // If the tail fails to parse, the whole string is rejected rather than returning
                // the device id alone.
                if (remaining == null) return null;
                MultiField mf = (MultiField) remaining;
                Literal[] parts = new Literal[mf.getFieldCount() + 1];
                parts[0] = first;
                System.arraycopy(mf.getFields(), 0, parts, 1, mf.getFieldCount());
                return MultiField.of(parts);
            } catch (IdentifierException _ex) {
                return null;
            }
        }
    }

    /**
     * Codec for {@link SeedChannel} identifiers.
     */
    static class DbCodec implements Codec {
        @Override
        public AbstractIdentifier decodeBytes(byte[] encoded, int offset) {
            return SeedChannel.fromBytes(encoded, offset);
        }

        @Override
        public AbstractIdentifier decodeBuffer(ByteSlice slice, int pos) {
            return SeedChannel.fromBuffer(slice, pos);
        }

        @Override
        public AbstractIdentifier readRest(byte firstByte, byte firstExtraByte, DataInput in)
                throws IOException {
            return SeedChannel.read(firstByte, firstExtraByte, in);
        }

        @Override
        public AbstractIdentifier parse(String str, boolean suffixBias,
                                  TokenFactory.ParseOptions options) {
            try {
                // A malformed channel string yields null so parse can go on to later codecs.
                return SeedChannel.parse(str);
            } catch (IllegalArgumentException _ex) {
                return null;
            }
        }
    }

    /**
     * Codec for {@link NumericToken} identifiers; decoded values are interned.
     */
    static class TextCodec implements Codec {
        @Override
        public AbstractIdentifier readRest(byte firstByte, byte firstExtraByte, DataInput in)
                throws IOException {
            // Decoded values go through FieldCache, so equal encodings share one instance.
            return FieldCache.intern(NumericToken.readFromStream(firstByte, firstExtraByte, in));
        }

        @Override
        public AbstractIdentifier decodeBytes(byte[] encoded, int offset) {
            return FieldCache.intern(NumericToken.fromBytes(encoded, offset));
        }

        @Override
        public AbstractIdentifier decodeBuffer(ByteSlice slice, int pos) {
            return FieldCache.intern(NumericToken.readFrom(slice, pos));
        }

        @Override
        public AbstractIdentifier parse(String str, boolean suffixBias,
                                  TokenFactory.ParseOptions options) {
            // Parsed values are returned as NumericToken.parse gives them, without FieldCache
            // here.
            return NumericToken.parse(str);
        }
    }

    /**
     * Codec for {@link IndexedToken} identifiers.
     */
    static class UriCodec extends AbstractCodec {
        @Override
        public AbstractIdentifier parse(String str, boolean suffixBias,
                                       TokenFactory.ParseOptions options) {
            try {
                IndexedToken indexed = IndexedToken.parse(str, suffixBias);
                if (indexed == null) return null;
                // A prefix that is not an integer keeps the plain indexed token. An integer prefix
                // is rebuilt through indexedFieldAt.
                if (!indexed.getPrefix().isInteger()) {
                    return indexed;
                }
                return TokenFactory.indexedFieldAt(
                        indexed.getPrefix(),
                        indexed.getIndex(),
                        indexed.getSeparatorIndex());
            } catch (IdentifierException _ex) {
                return null;
            }
        }

        @Override
        AbstractIdentifier decodeLong(long dataVal) {
            IndexedToken indexed = IndexedToken.ofLong(dataVal & MASK_56);
            // Tokens under the RDF root prefix are replaced by the interned token of their index
            if (indexed.getPrefix().equals(Terms.RDF_NS_ROOT)) {
                return FieldCache.intern(RdfMemberToken.fromLong(indexed.getIndex()));
            }
            return indexed;
        }
    }

    /**
     * Codec for {@link RdfMemberToken} identifiers.
     */
    static class NameCodec extends AbstractCodec {
        @Override
        public AbstractIdentifier parse(String str, boolean suffixBias,
                                  TokenFactory.ParseOptions options) {
            try {
                return RdfMemberToken.parse(str);
            } catch (IdentifierException _ex) {
                return null;
            }
        }

        @Override
        AbstractIdentifier decodeLong(long dataVal) {
            return RdfMemberToken.fromLong(dataVal & MASK_56);
        }
    }

    /**
     * Codec for {@link MultiField} identifiers, parsed from slash-separated
     * paths with an optional {@code http://} prefix.
     */
    static class HttpCodec implements Codec {
        static final String HTTP_PREFIX = "http://vendor.example/";

        @Override
        public AbstractIdentifier decodeBytes(byte[] encoded, int offset) {
            return MultiField.parseAt(encoded, offset);
        }

        @Override
        public AbstractIdentifier decodeBuffer(ByteSlice slice, int pos) {
            return MultiField.parseFromBuffer(slice, pos);
        }

        @Override
        public AbstractIdentifier readRest(byte firstByte, byte firstExtraByte, DataInput in) throws IOException {
            return MultiField.readFrom(firstByte, firstExtraByte, in);
        }

        @Override
        public AbstractIdentifier parse(String str, boolean suffixBias,
                                 TokenFactory.ParseOptions options) {
            try {
                // A string with no '/' after the host start cannot be a multi-field path.
                String[] parts = splitHost(str);
                if (parts == null) return null;
                // If the host part is not an InstrumentId, the whole string, host included, is
                // split into fields.
                Literal first = TokenFactory.parseWithOptions(parts[0], suffixBias, TokenFactory.STRICT);
                if (first == null || !TokenFactory.isInstanceOf(first, InstrumentId.class)) {
                    MultiField result = buildIdentifier(null, str);
                    if (result == null) return null;
                    return result;
                }

                String fieldPath = parts[1];
                Literal lastValue = TokenFactory.parseWithOptions(fieldPath, suffixBias, options);
                // A field path that resolves as one literal gives exactly two fields, with no
                // further splitting.
                if (IdentifierDecoder.isResolved(lastValue)) {
                    return MultiField.ofTwo(first, lastValue);
                }

                MultiField result = buildIdentifier(first, fieldPath);
                if (result != null) return result;

                return null;
            } catch (IdentifierException _ex) {
                return null;
            }
        }

        /**
         * Build a {@link MultiField} from {@code fields}, led by {@code first}
         * when it is not null.
         *
         * @param first   leading field parsed from the host part, or null
         * @param fields  path string to parse via splitSegments
         */
        private MultiField buildIdentifier(Literal first, String fields) {
            Literal[] parts = splitSegments(fields);
            if (parts != null) {
                MultiField result;
                if (first == null) {
                    result = MultiField.of(parts);
                } else {
                    Literal[] combined = new Literal[1 + parts.length];
                    combined[0] = first;
                    System.arraycopy(parts, 0, combined, 1, parts.length);
                    result = MultiField.of(combined);
                }
                return result;
            }
            return null;
        }

        /**
         * Splits {@code s} into resolvable fields, or returns {@code null} if
         * no split resolves.
         */
        private Literal[] splitSegments(String s) {
            // Check entire string as a single segment
            Literal whole = TokenFactory.parseWithOptions(s, true, TokenFactory.STRICT);
            // A resolvable whole string wins over any split of it.
            if (IdentifierDecoder.isResolved(whole)) {
                return new Literal[]{whole};
            }
            String[] slashParts = PredefinedTokens.splitPath(s);
            if (slashParts.length == 1) {
                // A single segment that fails STRICT is retried as STRINGS_ONLY without suffix
                // bias.
                Literal lit = TokenFactory.parseWithOptions(s, false, TokenFactory.STRINGS_ONLY);
                if (IdentifierDecoder.isResolved(lit)) {
                    return new Literal[]{lit};
                }
                return null;
            }

            // Try windows of decreasing width; a resolved window splits the path into head and tail
            for (int level = slashParts.length - 1; level > 0; level--) {
                Literal[] levels = subPaths(slashParts, level);
                for (int i = 0; i < levels.length; i++) {
                    if (IdentifierDecoder.isResolved(levels[i])) {
                        if (i == 0) {
                            // subPaths returns parts.length - level + 1 windows, so this equals
                            // parts.length only at width one.
                            if (slashParts.length == levels.length) {
                                // Width one: every segment must resolve on its own
                                boolean allMatch1 = true;
                                for (int k = 1; k < levels.length; k++) {
                                    if (!IdentifierDecoder.isResolved(levels[k])) { allMatch1 = false; break; }
                                }
                                if (allMatch1) return levels;
                                return null;
                            }
                            // levels[0] is the first field; the tail is split recursively
                            String tail = joinSegments(slashParts, level, slashParts.length);
                            Literal[] subFields = splitSegments(tail);
                            if (subFields != null) {
                                Literal[] expanded = new Literal[subFields.length + 1];
                                expanded[0] = levels[i];
                                System.arraycopy(subFields, 0, expanded, 1, subFields.length);
                                return expanded;
                            }
                        } else {
                            // Segments before the window form the head
                            String head = joinSegments(slashParts, 0, i);
                            // A window starting at parts.length - level is the last one, so
                            // nothing follows it.
                            if (i == slashParts.length - level) {
                                // Window ends the path: no tail
                                Literal[] headFields = splitSegments(head);
                                if (headFields != null) {
                                    Literal[] combined = new Literal[headFields.length + 1];
                                    System.arraycopy(headFields, 0, combined, 0, headFields.length);
                                    combined[combined.length - 1] = levels[i];
                                    return combined;
                                }
                                // The head did not resolve, so the next window at this width is
                                // tried.
                                continue;
                            }

                            Literal[] headFields = splitSegments(head);
                            if (headFields != null) {
                                // Tail starts after the window
                                String tail = joinSegments(slashParts, i + level, slashParts.length);
                                Literal[] tailFields = splitSegments(tail);
                                if (tailFields != null) {
                                    Literal[] combined = new Literal[headFields.length + tailFields.length + 1];
                                    System.arraycopy(headFields, 0, combined, 0, headFields.length);
                                    System.arraycopy(tailFields, 0, combined, combined.length - tailFields.length, tailFields.length);
                                    // Window goes between head and tail
                                    combined[combined.length - tailFields.length - 1] = levels[i];
                                    return combined;
                                }
                            }
                        }
                    }
                }
            }
            return null;
        }

        /** Joins {@code parts[from..to)} with the separator. */
        private static String joinSegments(String[] parts, int from, int to) {
            // from must be a valid index. For to <= from + 1 only parts[from] is returned. For
            // example, ["a","b","c"] from 0 to 2 gives "a/b".
            StringBuilder builder = new StringBuilder(parts[from]);
            for (int i = from + 1; i < to; i++) {
                builder.append(SEPARATOR);
                builder.append(parts[i]);
            }
            return builder.toString();
        }

        static Literal[] subPaths(String[] parts, int fixedAt) {
            // Window l covers parts[l .. l + fixedAt). For example, four parts at width 2 give
            // three windows.
            Literal[] levels = new Literal[parts.length - fixedAt + 1];
            for (int l = 0; l < parts.length - fixedAt + 1; l++) {
                String substring = joinSegments(parts, l, fixedAt + l);
                // A window starting with the separator stays null, so it never counts as resolved.
                if (substring.length() != 0 && substring.charAt(0) == SEPARATOR) {
                    continue;
                }
                levels[l] = TokenFactory.parseWithOptions(substring, false, TokenFactory.STRICT);
            }
            return levels;
        }

        /**
         * Partition {@code parts} into {@code needed} joined groups.
         *
         * @param parts    all path segments
         * @param needed   number of groups to create
         * @return a single row holding the joined groups
         */
        String[][] partition(String[] parts,
                             int needed ) {
            String[][] groups = new String[1][needed];
            int cursor = 0;
            for (int g = 0; g < needed; g++)
            {
                int remaining = parts.length - cursor;

                int slotsLeft =  needed - g;
                int groupSize = remaining /slotsLeft + (remaining % slotsLeft);
                groups[0][g] = joinRange(parts, cursor + groupSize, cursor);
                cursor += groupSize;
            }
            return groups;
        }

        private String joinRange(String[] parts, int groupEnd, int cursor) {
            String token = parts[cursor];
            for (int i = cursor + 1; i < groupEnd; i++) {
                token = token + SEPARATOR + parts[i];
            }
            return token;
        }

        private String[] splitHost(String s) {
            int hostStart = 0;
            if (s.startsWith(HTTP_PREFIX)) {
                hostStart = HTTP_PREFIX.length();
            } else if (s.startsWith("http://")) {
                hostStart = "http://".length();
            }
            int slash = s.indexOf('/', hostStart);
            if (slash < 0) return null;
            return new String[]{s.substring(0, slash), s.substring(slash + 1)};
        }
    }

    // =========================================================================
    // Suffix helpers
    // =========================================================================

    /**
     * Parse the longest trailing resolvable suffix of {@code str}, trying
     * split points from the rightmost separator leftwards and finally the
     * whole string.
     */
    static Literal lookupSuffix(String str) {
        // A string with no separator is parsed whole.
        int idx = str.lastIndexOf(SEPARATOR);
        if (idx < 0) {
            return TokenFactory.parseWithOptions(str, true, TokenFactory.LAX);
        }
        // Suffixes are tried shortest first, and the first that resolves wins. For "a/b/c" the
        // order is "c", "b/c", then "a/b/c".
        while (idx >= 0 ) {
            String last = str.substring(idx + 1);
            Literal full = TokenFactory.parseWithOptions(last, true, TokenFactory.LAX);
            if (isResolved(full)) {
                return full;
            }
            idx =str.lastIndexOf(SEPARATOR, idx-1);
            if (idx >= 0) {
                continue;
            }
            full = TokenFactory.parseWithOptions(str, true, TokenFactory.LAX);
            if (isResolved(full)) {
                return full;
            }
            return null;
        }
        return null;
    }

    static boolean isResolved(Literal full) {
        // Null counts as unresolved, so callers can pass parse results straight in.
        return (full != null && full.isResource());
    }
}
