/*
 * Folds values into one int hash by the rule next = 37 * previous + value, starting from the
 * public seed 23 unless a running hash is passed in. The Object overload counts null as 0, walks
 * arrays element by element and uses hashCode for anything else, while each primitive overload
 * adds its own int form of the value. Results can be chained by passing one result as the next
 * previousHash.
 */
package ca.syberia.hashing;

import java.lang.reflect.Array;

/**
 * Builds hash codes for somewhat complicated structures, such as
 * nested arrays, as well as for many of the builtin types.
 */
public final class ObjectHasher {
    
    private ObjectHasher() {
    }
    
    public static final int seed = 23;
    private static final int multiplier = 37;
    private static final int trueHash = Boolean.TRUE.hashCode();
    private static final int falseHash = Boolean.FALSE.hashCode();

    // ................................................. Object
    
    public static int hash(Object ... values) {
        return hash(seed, values);
    }

    /**
     * Arrays, nested or primitive, are flattened, so hash(new int[] {1, 2}) equals hash(1, 2): 37
     * * 23 + 1 = 852, then 37 * 852 + 2 = 31526. Int arithmetic wraps silently on overflow.
     */
    public static int hash(int previousHash, Object ... values) {
        int currentHash = previousHash;
        for (Object val : values) {
            if (val == null) {
                currentHash = hash(currentHash, 0);
            } else if (! isArray(val)) {
                currentHash = hash(currentHash, val.hashCode());
            } else {
                int length = Array.getLength(val);
                for (int ndx = 0; ndx < length; ++ndx) {
                    Object element = Array.get(val, ndx);
                    // Wrapping the element keeps this varargs overload, so a null or nested array
                    // element goes through the same branches.
                    currentHash = hash(currentHash, new Object[] {element});
                }
            }
        }
        return currentHash;
    }
    
    // ................................................. Bools
    
    public static int hash(boolean val) {
        return hash(seed, val);
    }        
    
    public static int hash(int previousHash, boolean val) {
        int currentHash = scale(previousHash);
        currentHash += val ? trueHash : falseHash;
        return currentHash;
    }        

    // ................................................. Chars
    
    public static int hash(char val) {
        return hash(seed, val);
    }        

    public static int hash(int previousHash, char val) {
        return scale(previousHash) + val;
    }

    // ................................................. Ints

    public static int hash(int val) {
        return hash(seed, val);
    }        

    /**
     * A call with two int arguments binds here, so its first argument is taken as the running
     * hash, not as a value.
     */
    public static int hash(int previousHash, int val) {
        return scale(previousHash) + val;
    }
    
    // ................................................. Longs
    
    public static int hash(long val) {
        return hash(seed, val);
    }        

    public static int hash(int previousHash, long val) {
        // Folds the high and low 32 bits together, as Long.hashCode does.
        return scale(previousHash) + (int)(val ^ (val >>> 32));
    }
    
    // ................................................. Floats
    
    public static int hash(float val) {
        return hash(seed, val);
    }        

    public static int hash(int previousHash, float val) {
        return hash(previousHash, Float.floatToIntBits(val));
    }
    
    // ................................................. Doubles
    
    public static int hash(double val) {
        return hash(seed, val);
    }        

    public static int hash(int previousHash, double val) {
        return hash(previousHash, Double.doubleToLongBits(val));
    }
    
    // ................................................. utils
    
    private static int scale(int previousHash) {
        return multiplier * previousHash;
    }

    private static boolean isArray(Object val) {
        return val.getClass().isArray();
    }

}
