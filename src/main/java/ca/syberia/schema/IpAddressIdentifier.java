/*
 * Represents a four-octet IPv4 address as an interned identifier keyed by its raw octets. Strings
 * are parsed into four bytes by toOctets, while byte arrays and streams are formatted back to
 * dotted-decimal. Every path wraps the octets in a BytesKey and goes through FieldCache. The
 * lexical form is the stored text, which for parsed input is the caller's string as given.
 */
package ca.syberia.schema;

import java.io.DataInput;
import java.io.IOException;
import java.text.ParseException;
import java.util.StringTokenizer;

/**
 * IPv4 address identifier in dotted-decimal form.
 */
@javax.annotation.concurrent.Immutable
public final class IpAddressIdentifier extends AbstractIdentifier2 implements DeviceIdentity
{

    private static final String INVALID_ADDRESS_MESSAGE = "Invalid IP Address: ";
    /**
     * The octets of this IP address.
     */
    private final byte[] address;

    /**
     * String representation of this address.
     */
    private final String text;

    /**
     * Parse an IP address from a String.
     *
     * @param ip The IP address to parse.
     * @return The interned instance of the IP
     * @throws ParseException if the IP address is not legal
     */
    public static IpAddressIdentifier parse(final String ip) throws ParseException
    {
        final byte[] address = toOctets(ip);
        BytesKey key = new BytesKey(address);
        return FieldCache.intern(new IpAddressIdentifier(key, address, ip));
    }

    public static IpAddressIdentifier of(final byte[] octets) {
        return  fromBytes(octets);
    }
    /**
     * Checks the cache first, so a hit skips formatting; only a miss builds an instance, with its
     * text made by format.
     */
    static IpAddressIdentifier fromBytes(final byte[] b) {
        BytesKey key = new BytesKey(b);
        IpAddressIdentifier i = (IpAddressIdentifier) FieldCache.lookup(key);
        if( i != null ) return i;
        return FieldCache.intern(new IpAddressIdentifier(key, b, format(b)));
    }
    public static IpAddressIdentifier read(final DataInput in) throws IOException
    {

        // Reads exactly four bytes; readByte throws EOFException if the stream ends first.
        final byte[] address = new byte[4];
        for(int i = 0; i < address.length; i++)
            address[i] = in.readByte();
        BytesKey key = new BytesKey(address);
        IpAddressIdentifier i = (IpAddressIdentifier) FieldCache.lookup(key);
        if( i != null ) return i;
        return FieldCache.intern(new IpAddressIdentifier(key, address, format(address)));
    }


    /**
     * Create a new IpAddressIdentifier for a set of octets.
     *
     * @param address The IP address in four octets.
     */
    private IpAddressIdentifier(BytesKey key, final byte[] address, String text)
    {
        super(key);

        this.address = address;
        this.text = text;
    }

    @Override
    public boolean isMalformed()
    {
        return true;
    }

    @Override
    public boolean isBlankNode()
    {
        return address != null || text != null;
    }

    @Override
    protected String computeLexicalForm() {
        return text;
    }

    public byte[] getAddress()
    {
        return this.address;
    }

    private static String format(byte[] address)
    {
        final StringBuilder sb = new StringBuilder();
        for(int i = 0; i < 4; i++)
        {
            // Masking with 0xff maps the signed byte to 0-255, so an octet stored as -56 prints as
            // 200.
            sb.append(address[i] & 0xff);
            if(i < 3)
                sb.append('.');
        }

        return sb.toString();
    }
    private static byte[] toOctets(String sAddress) throws ParseException
    {

        // Needed because StringTokenizer skips empty tokens, so "1.2.3.4." would otherwise pass.
        // An empty string throws StringIndexOutOfBoundsException here.
        if(sAddress.charAt(0) == '.' || sAddress.charAt(sAddress.length()-1) == '.')
            throw new ParseException(INVALID_ADDRESS_MESSAGE+ sAddress, 0);
        final byte[] address = new byte[4];

        final StringTokenizer st = new StringTokenizer(sAddress, ".");
        for( int i = 0; i < address.length; i++)
        {
            if(st.hasMoreTokens())
            {
                try
                {
                    // Parsing as short lets 256 reach the range check instead of wrapping;
                    // non-numeric tokens, or tokens too large for a short, go to the
                    // NumberFormatException branch.
                    final short sOctet = Short.parseShort(st.nextToken());
                    if (sOctet < 0 || sOctet > 255)
                        throw new ParseException("Invalid octet: " + sOctet, i);
                    address[i] = (byte) sOctet;
                }
                catch (final NumberFormatException e)
                {
                    throw new ParseException(INVALID_ADDRESS_MESSAGE+ sAddress, 0);
                }
            }
            else
                throw new ParseException(INVALID_ADDRESS_MESSAGE+ sAddress, i);
        }
        // A fifth token, as in "1.2.3.4.5", makes the address invalid.
        if(st.hasMoreElements())
            throw new ParseException(INVALID_ADDRESS_MESSAGE+ sAddress, 0);

        return address;
    }

    /**
     * Quick shape check: at least 7 characters, a digit at both ends and at
     * least three dots.
     */
    static boolean looksLikeIp(String erminal ) {
        if ( erminal.length() >= 7 && Literal.isDigit(erminal.charAt(0)) && Literal.isDigit(erminal.charAt(erminal.length()-1)) )
        {
            int s = erminal.indexOf(DOT);
            for (int i = 0; i < 3; i++) {
                if (s < 0) return false;
                s = erminal.indexOf(DOT, s + 1);
            }
            return true;
        }
       return false;
    }

}
