/*
 * Represents RDF container membership names (the shared prefix followed by a decimal index) as
 * interned tokens keyed by their encoded bytes. forIndex encodes the index under TYPE_CODE, builds
 * the token (whose constructor range-checks the index) and hands it to FieldCache.intern. parse
 * and fromLong both end in forIndex. fromBytes goes the other way, trying the cache by key before
 * decoding the stored value.
 */
package ca.syberia.schema;

@javax.annotation.concurrent.Immutable
final public class RdfMemberToken extends AbstractIdentifier implements IndexedMarker {

    static final byte TYPE_CODE = 3;
    private static final String PREFIX = "http://www.w3.org/1999/02/22-rdf-syntax-ns#_";
    private static final int MAX_INDEX = 16777215;

    public static RdfMemberToken forIndex(int idx) throws IdentifierException {
        byte[] bytes = toBytes(idx);
        BytesKey key = new BytesKey(bytes);
        RdfMemberToken token = new RdfMemberToken(key, idx);
        return FieldCache.intern(token);
    }

    public static RdfMemberToken parse(String lexicalForm) throws IdentifierException {
        int idx = parseIndex(lexicalForm);
        return forIndex(idx);
    }

    static RdfMemberToken fromLong(final long value) {
        // The int cast happens before the mask, so only the low 24 bits are kept: 16777221 becomes
        // 5, and -1 becomes 16777215.
        return forIndex((int) value & MAX_INDEX);
    }

    static RdfMemberToken fromBytes(byte[] bytes) {
        BytesKey key = new BytesKey(bytes);
        RdfMemberToken member = (RdfMemberToken) FieldCache.lookup(key);
        if (member == null) {
            // On a cache miss the value is read from offset 0 of the same bytes and rebuilt
            // through forIndex, which interns it.
            member = fromLong(NpEncoding.readValueAt(bytes, 0));
        }
        return member;
    }

    private final int index;

    private RdfMemberToken(BytesKey bytesKey, int idx) throws IdentifierException {
        super(bytesKey);
        this.index = checkIndex(idx);
    }

    @Override
    protected String computeLexicalForm() {
        return PREFIX + getIndex();
    }

    @Override
    public boolean isMalformed() {
        return false;
    }

    @Override
    public boolean hasDatatype() {
        return true;
    }

    @Override
    public boolean isReified() {
        return true;
    }

    @Override
    public long longValue2() {
        return getIndex();
    }

    @Override
    public byte getTypeCode() {
        return TYPE_CODE;
    }

    @Override
    public int getIndex() {
        return index;
    }

    private static int checkIndex(int idx) {
        if (idx < 0) throw new IdentifierException(idx+" is a negative index");
        if (idx > MAX_INDEX) throw new IdentifierException(idx+" is too big of an index");
        return idx;
    }

    private static int parseIndex(String lexicalForm) throws FieldException {
        final int prefixLen = PREFIX.length();
        // The length test requires at least one character after the prefix, so the bare prefix is
        // rejected here rather than by parseInt.
        if ((lexicalForm.length() <= prefixLen) || (!lexicalForm.startsWith(PREFIX)))
            throw new FieldException("Not prefixed with " + PREFIX);
        try {
            return java.lang.Integer.parseInt(lexicalForm.substring(prefixLen));
        } catch (NumberFormatException e) {
            throw new FieldException("Not suffixed with a number: " + lexicalForm, e);
        } catch (IdentifierException e) {
            throw new FieldException("Error parsing: " + lexicalForm, e);
        }
    }

    private static byte[] toBytes(int idx) {
        return widthStrategy.encodeLong(null, idx, true, true, TYPE_CODE);
    }

    public static boolean isIndexName(String name) {
        // Only the last character is tested for a digit, so this check is looser than parse, which
        // needs the whole suffix to be an int in range.
        return (name.length() > PREFIX.length()) &&
                Literal.isDigit(name.charAt(name.length() - 1))
                && name.startsWith(PREFIX);
    }

}
