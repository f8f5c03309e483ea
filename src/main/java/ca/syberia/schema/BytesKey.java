/*
 * Wraps a byte array as a map key. The hash is computed once at construction or supplied by a
 * subclass, and equality compares array contents, so keys built from equal bytes match.
 */
package ca.syberia.schema;

import java.util.Arrays;

/**
 * Cache key wrapping a byte array for hashCode/equals-based lookup in {@link FieldCache}.
 */
public class BytesKey {
    private final transient int hash;
    /**
     * Stored without copying, so changing the array afterwards breaks lookups made with this key.
     */
    private final transient byte[] bytes;

    public BytesKey(byte[] bytes) {
        this(bytes, Literal.hashBytes(bytes));
    }

    protected BytesKey(final byte[] bytes, final int hash) {
        this.bytes = bytes;
        this.hash = hash;
    }
    @Override
    public int hashCode() {
        return hash;
    }

    public byte[] getBytes() {
        return bytes;
    }

    @Override
    public boolean equals(Object obj) {
        if( obj == null ) return false;
        final byte[] bytes = ((BytesKey) obj).getBytes();
        final byte[] bytes1 = getBytes();
        return bytes == bytes1 || Arrays.equals(bytes1, bytes);
    }
}
