/*
 * Packs 0 to 99 into one Binary Coded Decimal byte, tens digit in the high nibble, so 42 gives
 * 0x42.
 */
package ca.syberia.util;

public class BcdCodec {
    private BcdCodec() { }

    public static int toBcd(int value)  {
        if (value < 0 || value > 99) {
            throw new IllegalArgumentException("Cannot represent " + value +
                                               "as a Binary Coded Decimal byte.");
        }

        int msb = value / 10;

        return msb << 4 | value - msb * 10;
    }
}
