package ca.syberia.schema;

import ca.syberia.util.ByteSlice;

import java.io.DataInput;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Helpers for the Numeric Packed (NP) encoding. The lead byte of an
 * encoded integer tells its size:
 * <ul>
 * <li>1 byte:  %x0xxxxxx - 6 value bits</li>
 * <li>2 bytes: %x10xxxxx - 13 value bits</li>
 * <li>4 bytes: %x110xxxx - 28 value bits</li>
 * <li>8 bytes: %x1110xxx - 59 value bits</li>
 * </ul>
 * Multi-byte values are encoded in big-endian order.
 * <p/>
 * This class is responsible for all primitive-level byte[]
 * manipulation, including many functions that work on the
 * "packed length" of an value encoded in this encoding scheme.
 */
public class NpEncoding
{
    public static final String HTTP_PREFIX = "http://";

    private static final String UNSUPPORTED_SUFFIX = " not supported!";

    private static final String UNKNOWN_ENCODING_PREFIX = "Unknown NP Integer encoding: 0x";

    //integer encoding
    private static final byte TAG_F8 = (byte)0xf8;
    private static final byte TAG_FC = (byte)0xfc;
    private static final byte TAG_E8 = (byte)0xe8;
    private static final byte TAG_F4 = (byte)0xf4;
    private static final byte TAG_78 = (byte)0x78;
    private static final byte TAG_70 = (byte)0x70;
    private static final byte TAG_70_ALT = (byte)0x70;
    private static final byte TAG_60 = (byte)0x60;
    private static final byte TAG_60_ALT = (byte)0x60;
    private static final byte TAG_40 = (byte)0x40;
    private static final byte TAG_40_ALT = (byte)0x40;
    private static final byte TAG_00 = (byte)0x00;
    private static final byte TAG_80 = (byte)0x80;
    private static final long MAX_SMALL_LONG = 576460752303423487L;

    /**
     * This is the max value that will be encoded in a 4 byte integer.
     */
    private static final int MAX_3_BYTE_INT = 268435455;

    /**
     * This is the max value that will be encoded in a 2 byte integer.
     */
    private static final int MAX_2_BYTE_VALUE = 8191;

    private static final int MAX_1_BYTE_VALUE = 63;

    private static final String UTF8_CHARSET_NAME = "UTF-8";

    /**
     * Sizes up to this are read without guarding against running out of memory.
     */
    private static final int EAGER_READ_LIMIT = 16000;

    private NpEncoding()
    {}

    /**
     * Returns the encoded size of the field which starts at the given offset:
     * for an extended lead byte the size of the integer itself, otherwise the
     * integer as a length prefix plus the bytes it counts.
     *
     * @param buffer Buffer containing an encoded Numeric Packed integer
     * @param offset The offset into the buffer at which the integer begins
     * @return The encoded size in bytes
     */
    public static int encodedIntSizeAt(final ByteSlice buffer, final int offset)
    {
        int result;
        final byte first = buffer.getByte(offset);
        // This is a shortcut for the two zero leads. The general path below would also give 1,
        // since both decode to the value 0.
        if (first == TAG_00 || first == TAG_80)
        {
            result = 1;
        }
        else if (isExtendedLead(first))
        {
            // An extended lead is a plain integer, so the size is just its own encoded length.
            result = encodedLength(readValueAt(buffer, offset));
        }
        else
        {
            // Otherwise the integer is a length prefix: a lead of 0x05 gives 5 + 1 = 6 bytes.
            final int intSize = (int)readValueAt(buffer, offset);
            result = intSize + encodedLength(intSize);
        }
        return result;
    }

    public static boolean isExtendedAt(final ByteSlice source, int pos)
    {
        return isExtendedLead(source.getByte(pos));
    }

    protected static boolean isExtendedLead(byte b)
    {
        // The high bit is a flag separate from the size bits. The size tests mask it out, so 0x05
        // and 0x85 both decode as the one-byte value 5.
        return (b & 0x80) == 0x80;
    }

    /**
     * Length of the provided long encoded as a Numeric Packed integer.
     *
     * @param value Long value to determine encoded length of
     * @return Length of the provided long encoded as a Numeric Packed integer
     */
    public static int encodedLength(final long value)
    {
        final int length = lengthForLong(value);
        if (length == -1)
        {
            throw new TokenException("Integer is too big for NP: " + value);
        }
        return length;
    }

    /**
     * Checks whether the string starts with the HTTP prefix.
     * @param token the string to check.
     * @return {@code true} if the string might be an HTTP URL.
     */
    static public boolean isHttpUrl(String token)
    {
        // The length test keeps charAt from throwing on an empty string, and the 'h' test rejects
        // most tokens before startsWith runs.
        return token.length() > 0 && token.charAt(0) == 'h' && token.startsWith(HTTP_PREFIX);
    }

    static public boolean isUrlOrSourcePath(String token)
    {
        return NpEncoding.isHttpUrl(token) || NpEncoding.isSourcePath(token);
    }

    static public boolean isSourcePath(String token)
    {
        // Only the text before the first '/' must parse as a DeviceId; a FieldException or a null
        // result means false.
        int pathSep = token.indexOf('/');
        if (pathSep > -1)
        {
            try
            {
                if (DeviceId.parse(token.substring(0, pathSep)) == null) return false;
                else return true;
            }
            catch (FieldException fe)
            {
                return false;
            }

        }
        else return false;
    }

    /**
     * Tests whether the lead byte at offset has its high bit set.
     *
     * @param buffer Buffer containing the encoded value
     * @param offset Index at which the encoded value starts
     * @return True if the high bit of the lead byte is set, false otherwise
     */
    public static boolean isExtendedAt(final byte[] buffer, final int offset)
    {
        return isExtendedLead(buffer[offset]);
    }

    /**
     * Returns the number of bytes required to encode the given
     * String as UTF-8 with its length prefix.
     *
     * @param text The text to get the encoded size of.
     *
     * @return The encoded size, in bytes.
     */
    public static int encodedStringSize(final String text)
    {
        // Counts UTF-8 bytes, not chars, plus the length prefix, so "abc" takes 3 + 1 = 4 bytes.
        final int textSize = toUtf8Bytes(text).length;
        return textSize + encodedLength(textSize);
    }

    /**
     * Returns the encoded size of the field at the given offset:
     * for an extended lead byte the size of the integer itself,
     * otherwise the integer as a length prefix plus the bytes it counts.
     *
     * @param text The bytes to scan.
     * @param offset The offset in the text where the packed
     * integer starts.
     *
     * @return The encoded size, in bytes.
     */
    public static int encodedIntSizeAt(final byte[] text, final int offset)
    {
        final int result;
        if (isExtendedAt(text, offset))
        {
            result = encodedLength(readValueAt(text, offset));
        }
        else
        {
            // Unlike the ByteSlice overload, there is no shortcut for zero leads; the general path
            // gives the same sizes.
            final int intSize = (int)readValueAt(text, offset);
            result = intSize + encodedLength(intSize);
        }
        return result;
    }

    protected static byte[] readBytes(final DataInput input, final int size)
            throws IOException
    {
        // A corrupt length prefix can ask for a huge array. Above the limit, an OutOfMemoryError
        // from the allocation is reported as a TokenException instead.
        if (size <= EAGER_READ_LIMIT) return readExact(input, size);
        else
        {
            try
            {
                return readExact(input, size);
            }
            catch (OutOfMemoryError oome)
            {
                throw new TokenException("String size of " + size + " is too much to handle; the field may be invalid");
            }
        }
    }

    private static byte[] readExact(final DataInput input, final int size) throws IOException
    {
        final byte[] tokenContents = new byte[size];
        input.readFully(tokenContents);
        return tokenContents;
    }

    protected static byte[] copyBytes(final ByteSlice bytes, int offset, int length)
    {
        // copyRange takes an end index, so offset + length is passed.
        return bytes.copyRange(offset, offset + length);
    }

    protected static byte[] copyRange(final byte[] source, final int offset, final int length)
    {
        // The message includes the whole source, decoded with the platform default charset.
        if (offset + length > source.length)
        {
            throw new TokenException("Invalid string length of " + length + " before index " + offset + " in array of length " + source.length + '(' + new String(source) + ')');
        }
        final byte[] tokenContents = new byte[length];
        System.arraycopy(source, offset, tokenContents, 0, length);
        return tokenContents;
    }

    protected static byte[] toUtf8Bytes(String sValue)
    {
        try
        {
            // UTF-8 is supported on every Java platform, so the catch below is not expected to
            // run.
            return sValue.getBytes(UTF8_CHARSET_NAME);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new TokenException(UTF8_CHARSET_NAME + UNSUPPORTED_SUFFIX);
        }
    }

    protected static String fromUtf8Bytes(byte[] bytesValue)
    {
        try
        {
            return new String(bytesValue, UTF8_CHARSET_NAME);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new TokenException(UTF8_CHARSET_NAME + UNSUPPORTED_SUFFIX);
        }
    }

    protected static boolean isMultiByteLead(byte tag)
    {
        // True when the lead matches either mask pattern. isWideLead is the first of the two tests
        // on its own.
        return ((tag & 0xf8) == 0xe8) || ((tag & 0xfc) == 0xf4);
    }

    /**
     * Determines if the given tag represents the lead byte for an
     * encoded wide integer.
     *
     * @param tag The tag byte to check.
     *
     * @return True if the tag is a wide integer lead, false
     * otherwise.
     */
    protected static boolean isWideLead(final byte tag)
    {
        return ((tag & 0xf8) == 0xe8);
    }

    /**
     * Returns true if only one byte is needed to represent the
     * Numeric Packed int starting at b, otherwise false.
     *
     * @param b The first byte of the int.
     *
     * @return True if only one byte is needed, false otherwise.
     */
    static boolean isOneByteLead(final byte b)
    {
        // The size tests look only at the bits below the high flag bit. Each masks its own prefix,
        // so at most one matches. A lead with bits 0x78 all set matches none and is rejected by
        // the readers.
        return ((b & 0x40) == 0x00);
    }

    /**
     * Returns true if two bytes are needed to represent the
     * Numeric Packed int starting at b, otherwise false.
     *
     * @param b The first byte of the int.
     *
     * @return True if two bytes are needed, false otherwise.
     */
    static boolean isTwoByteLead(final byte b)
    {
        return ((b & 0x60) == 0x40);
    }

    /**
     * Returns true if four bytes are needed to represent the
     * Numeric Packed int starting at b, otherwise false.
     *
     * @param b The first byte of the int.
     *
     * @return True if four bytes are needed, false otherwise.
     */
    static boolean isThreeByteLead(final byte b)
    {
        return ((b & 0x70) == 0x60);
    }

    /**
     * Returns true if eight bytes are needed to represent the
     * Numeric Packed int starting at b, otherwise false.
     *
     * @param b The first byte of the int.
     *
     * @return True if eight bytes are needed, false otherwise.
     */
    static boolean isFourByteLead(final byte b)
    {
        return ((b & 0x78) == 0x70);
    }

    protected static int readSmallValue(final byte[] bytes, final int offset)
    {
        return (bytes[offset] & 0x3F);
    }

    protected static int readSmallValue(final ByteSlice bytes, final int offset)
    {
        return (bytes.getByte(offset) & 0x3F);
    }

    protected static int readTwoByteValue(final byte[] bytes, final int offset)
    {
        // Takes the low 5 bits of the lead, then one byte: 0x41 0x02 gives (1 << 8) | 2 = 258.
        return ((bytes[offset] & 0x1F) << 8) | (bytes[offset + 1] & 0xFF);
    }

    protected static int readTwoByteValue(final ByteSlice bytes, final int offset)
    {
        return ((bytes.getByte(offset) & 0x1F) << 8) | (bytes.getByte(offset + 1) & 0xFF);
    }

    protected static int readFourByteValue(final byte[] bytes, final int offset)
    {
        // Takes the low 4 bits of the lead plus three bytes, at most 2^28 - 1, so the int result
        // is never negative.
        return ((bytes[offset + 0] & 0xF) << 24) |
                ((bytes[offset + 1] & 0xFF) << 16) |
                ((bytes[offset + 2] & 0xFF) << 8) |
                (bytes[offset + 3] & 0xFF);
    }

    protected static int readFourByteValue(final ByteSlice bytes, final int offset)
    {
        return ((bytes.getByte(offset + 0) & 0xF) << 24) |
                ((bytes.getByte(offset + 1) & 0xFF) << 16) |
                ((bytes.getByte(offset + 2) & 0xFF) << 8) |
                (bytes.getByte(offset + 3) & 0xFF);
    }

    protected static long readEightByteValue(byte[] bytes, int offset)
    {
        // Each byte is widened to long before shifting, since an int shifted by 56 would use only
        // the low five bits of the count. The low 3 bits of the lead keep the result below 2^59,
        // so it is never negative.
        final long result =
                ((long)(bytes[offset + 0] & 0x07) << 56) |
                        ((long)(bytes[offset + 1] & 0xFF) << 48) |
                        ((long)(bytes[offset + 2] & 0xFF) << 40) |
                        ((long)(bytes[offset + 3] & 0xFF) << 32) |
                        ((long)(bytes[offset + 4] & 0xFF) << 24) |
                        ((long)(bytes[offset + 5] & 0xFF) << 16) |
                        ((long)(bytes[offset + 6] & 0xFF) << 8) |
                        (bytes[offset + 7] & 0xFF) << 0;
        return result;
    }

    protected static long readEightByteValue(final ByteSlice bytes, final int offset)
    {
        final long result =
                ((long)(bytes.getByte(offset + 0) & 0x07) << 56) |
                        ((long)(bytes.getByte(offset + 1) & 0xFF) << 48) |
                        ((long)(bytes.getByte(offset + 2) & 0xFF) << 40) |
                        ((long)(bytes.getByte(offset + 3) & 0xFF) << 32) |
                        ((long)(bytes.getByte(offset + 4) & 0xFF) << 24) |
                        ((long)(bytes.getByte(offset + 5) & 0xFF) << 16) |
                        ((long)(bytes.getByte(offset + 6) & 0xFF) << 8) |
                        (bytes.getByte(offset + 7) & 0xFF) << 0;
        return result;
    }

    /**
     * Returns the value encoded starting with tag, continuing
     * with the bytes read from dataSource, and represented as a Numeric
     * Packed Integer.
     *
     * @param tag The tag starting the encoded value.
     * @param dataSource The connection to read more bytes from if necessary.
     *
     * @return The value encoded by the provided tag and bytes
     *
     * @throws IOException if there is a problem reading from the data source.
     */
    static long readValue(final byte tag, final DataInput dataSource) throws IOException
    {
        long result;

        // The caller has already consumed the lead byte. One, three or seven more bytes are read
        // and placed after it, so the array decoders apply unchanged. readFully throws
        // EOFException if the input ends first.
        if (isOneByteLead(tag))
        {
            result = readSmallValue(new byte[]{tag}, 0);
        }
        else
        {
            byte[] data;

            if (isTwoByteLead(tag))
            {
                data = new byte[2];
                data[0] = tag;
                data[1] = dataSource.readByte();
                result = readTwoByteValue(data, 0);
            }
            else
            {
                if (isThreeByteLead(tag))
                {
                    data = new byte[4];
                    data[0] = tag;

                    dataSource.readFully(data, 1, 3);
                    result = readFourByteValue(data, 0);
                }
                else
                {
                    if (isFourByteLead(tag))
                    {
                        data = new byte[8];
                        data[0] = tag;

                        dataSource.readFully(data, 1, 7);
                        result = readEightByteValue(data, 0);
                    }
                    else
                    {
                        // This is reached for leads whose bits 0x78 are all set.
                        throw new TokenException(UNKNOWN_ENCODING_PREFIX + Integer.toHexString(tag));
                    }
                }
            }
        }

        return result;
    }

    /**
     * The array must hold the whole value from startIndex onward; otherwise indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    protected static long readValueAt(final byte[] dataSource, final int startIndex)
    {
        final byte tag = dataSource[startIndex];
        long value;

        if (isOneByteLead(tag))
        {
            value = readSmallValue(dataSource, startIndex);
        }
        else
        {
            if (isTwoByteLead(tag))
            {
                value = readTwoByteValue(dataSource, startIndex);
            }
            else
            {
                if (isThreeByteLead(tag))
                {
                    value = readFourByteValue(dataSource, startIndex);
                }
                else
                {
                    if (isFourByteLead(tag))
                    {
                        value = readEightByteValue(dataSource, startIndex);
                    }
                    else
                    {
                        throw new TokenException(UNKNOWN_ENCODING_PREFIX + Integer.toHexString(dataSource[startIndex]));
                    }
                }
            }
        }

        return value;
    }

    protected static long readValueAt(final ByteSlice dataSource, final int startIndex)
    {
        final byte tag = dataSource.getByte(startIndex);
        long value;

        if (isOneByteLead(tag))
        {
            value = readSmallValue(dataSource, startIndex);
        }
        else
        {
            if (isTwoByteLead(tag))
            {
                value = readTwoByteValue(dataSource, startIndex);
            }
            else
            {
                if (isThreeByteLead(tag))
                {
                    value = readFourByteValue(dataSource, startIndex);
                }
                else
                {
                    if (isFourByteLead(tag))
                    {
                        value = readEightByteValue(dataSource, startIndex);
                    }
                    else
                    {
                        throw new TokenException(UNKNOWN_ENCODING_PREFIX + Integer.toHexString(dataSource.getByte(startIndex)));
                    }
                }
            }
        }

        return value;
    }


    protected static String decodeString(final byte[] field, final int offset, final int length)
    {
        try
        {
            return new String(field, offset, length, UTF8_CHARSET_NAME);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new TokenException(UTF8_CHARSET_NAME + UNSUPPORTED_SUFFIX);
        }
    }

    /**
     * Decodes the {@code UTF-8} bytes of the given range of a ByteSlice into a String.
     */
    protected static String decodeString(final ByteSlice field, final int offset, final int length)
    {
        try
        {
            // The String constructor needs a byte[], so the range is copied out of the slice
            // first.
            final byte[] fieldBytes = copyBytes(field, offset, length);
            return new String(fieldBytes, 0, length, UTF8_CHARSET_NAME);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new TokenException(UTF8_CHARSET_NAME + UNSUPPORTED_SUFFIX);
        }
    }

    /**
     * Returns the eight big-endian bytes of the provided long.
     *
     * @param l Long value to encode byte for
     * @return the eight bytes of the provided long.
     */
    static byte[] encodeLong(long l)
    {
        byte[] largeData = new byte[8];

        // These are plain eight big-endian bytes with no lead tag: 258 gives 00 00 00 00 00 00 01
        // 02.
        largeData[0] = (byte)((l & 0xff00000000000000L) >>> 56);
        largeData[1] = (byte)((l & 0x00ff000000000000L) >>> 48);
        largeData[2] = (byte)((l & 0x0000ff0000000000L) >>> 40);
        largeData[3] = (byte)((l & 0x000000ff00000000L) >>> 32);
        largeData[4] = (byte)((l & 0x00000000ff000000L) >>> 24);
        largeData[5] = (byte)((l & 0x0000000000ff0000L) >>> 16);
        largeData[6] = (byte)((l & 0x000000000000ff00L) >>> 8);
        largeData[7] = (byte)((l & 0x00000000000000ffL) >>> 0);

        return largeData;
    }

    static int lengthForLong(final long l)
    {
        int result = -1;
        // Picks the smallest size whose limit holds the value: 63 gives 1, 64 gives 2, and 8192
        // gives 4. A result of -1 means no size fits, and encodedLength turns that into a
        // TokenException.
        if (l <= MAX_1_BYTE_VALUE)
        {
            result = 1;
        }
        else if (l <= MAX_2_BYTE_VALUE)
        {
            result = 2;
        }
        else if (l <= MAX_3_BYTE_INT)
        {
            result = 4;
        }
        else if (l <= MAX_SMALL_LONG)
        {
            result = 8;
        }
        return result;
    }

}
