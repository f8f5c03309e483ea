/*
 * Holds a text value as an interned identifier keyed by its encoded bytes, with an optional
 * language and an absolute flag that hasDatatype reports. Every factory encodes the lexical form
 * with the shared Literal.Codec, wraps the bytes in a BytesKey and hands a new instance to
 * FieldCache.intern. fromBytesCached works the other way: it looks the key up first and decodes
 * the lexical form from the length-prefixed bytes only on a miss. When no absolute flag is given,
 * looksAbsolute infers it from the text. Many small methods forward to the same-named String
 * operations on the lexical form.
 */
package ca.syberia.schema;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * Interned string identifier with an optional language.
 *
 * <p>The static {@code create} factories go through {@link FieldCache#intern}.
 */
@javax.annotation.concurrent.Immutable
public final class StringIdentifier extends AbstractIdentifier2 implements Serializable
{
    private static final Literal.Codec CODEC = new Literal.Codec();

    private final boolean absolute;

    private final String language;

    /**
     * Create an interned {@link StringIdentifier} with {@code absolute=true}
     * and no language.
     */
    public static StringIdentifier ofName(String lexical) {

        // Forces absolute to true even for lower-case text that looksAbsolute would reject.
        return create(lexical, null, true);
    }
    /**
     * Create or retrieve a string literal.
     *
     * @param lexicalForm the lexical form value
     * @param absolute whether the literal is should include it's datatype
     * @return an canonical {@link StringIdentifier} instance
     */
    public static StringIdentifier create(String lexicalForm, String language, boolean absolute)
    {
        // The key covers only the encoded text, not the language or the absolute flag, so values
        // differing only in those have equal keys.
        final byte[] bytes = encode(lexicalForm);
        BytesKey key = new BytesKey(bytes);
        return FieldCache.intern(new StringIdentifier(key, lexicalForm, language, absolute));
    }
    /**
     * Create or retrieve a string literal.
     *
     * @param lexicalForm the lexical form value
     * @param absolute whether the literal is should include it's datatype
     * @return an canonical {@link StringIdentifier} instance
     */
    public static StringIdentifier create(String lexicalForm, boolean absolute)
    {
        // Passes a null language but keeps the caller's absolute flag, unlike the language
        // overload, which infers the flag.
        return create(lexicalForm,null, absolute);
    }

    /**
     * Create or retrieve a string literal.
     */
    public static StringIdentifier create(String lexicalForm, String language )
    {
        final byte[] bytes = encode(lexicalForm);
        BytesKey key = new BytesKey(bytes);
        // The three-argument constructor infers absolute from the text via looksAbsolute.
        return FieldCache.intern(new StringIdentifier(key, lexicalForm,language  ));
    }

    /**
     * Create or retrieve a string literal.
     */
    public static StringIdentifier create(String lexicalForm)
    {
        final byte[] bytes = encode(lexicalForm);
        BytesKey key = new BytesKey(bytes);
        // Chains through two constructors: the language becomes null and absolute is inferred, so
        // create("Hello") gets true from its upper-case first letter.
        return FieldCache.intern(new StringIdentifier(key, lexicalForm ));
    }

    /**
     * Retrieve or create a string literal from its encoded bytes.
     */
    static StringIdentifier fromBytes(byte[] b )
    {
        return  fromBytesCached(b );

    }
    /**
     * The key is the whole array, so a hit needs the same bytes that encode would produce for that
     * text.
     */
    static StringIdentifier fromBytesCached(byte[] b )
    {
        BytesKey key = new BytesKey(b);
        StringIdentifier p = (StringIdentifier) FieldCache.lookup(key);
        if( p == null )
        {
            // Extract payload (value part after the length prefix)
            long payloadLen = NpEncoding.readValueAt(b, 0);
            // The payload starts after the length prefix, whose size encodedLength derives from
            // the decoded length; that length is narrowed to int for decodeString.
            int dataStart = NpEncoding.encodedLength(payloadLen);
            String lexicalForm = NpEncoding.decodeString(b, dataStart, (int) payloadLen);
            // Instances decoded from bytes have no language and an inferred absolute flag.
            return FieldCache.intern(new StringIdentifier(key, lexicalForm ));
        }
        return p;
    }

    /** Re-creates the canonical instance for this value. */
    private Object recreate()
    {
        // Rebuilds through the four-argument create, passing language and absolute explicitly so
        // that neither is inferred again.
        return create(getLexicalForm(), language, absolute);
    }

    private StringIdentifier(BytesKey key, final String lexicalForm  )
    {
        this(key,lexicalForm,null );
    }

    private StringIdentifier(BytesKey key, final String lexicalForm, final String language  )
    {
        this(key,lexicalForm,language,looksAbsolute(lexicalForm) );
    }

    private StringIdentifier(BytesKey key, final String lexicalForm,final String language, boolean absolute )
    {
        super(key);

        this.language = language;
        this.absolute = absolute;
        setLexicalForm(lexicalForm);
    }

    /**
     * Get the encoded bytes representing this value.
     */
    static  byte[] encode(final String lexicalForm)
    {

        // Produces the bytes that both the cache key and fromBytesCached's decoding depend on.
        return CODEC.encodeString(null, lexicalForm);
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public boolean hasDatatype() {
        // Returns the stored flag rather than the base class's constant true.
        return absolute;
    }

    @Override
    public Literal[] getChildren() {
        // Unlike the base class, children come from the text: splitting at the first SLASH yields
        // two parsed parts, and text without one yields null.
        return splitParts(getLexicalForm());
    }
    /** Splits at the first separator; returns null if there is none. */
    static Literal[] splitParts(String lexicalForm) {

        // Only the first occurrence splits, so with two separators the second half keeps the later
        // one and parseAuto parses it whole.
        final int split = lexicalForm.indexOf(SLASH);
        if (split < 0) return null;
        final Literal[] parts = new Literal[2];

        parts[0] =  TokenFactory.parseAuto( lexicalForm.substring(0, split));
        parts[1] =  TokenFactory.parseAuto( lexicalForm.substring(split + 1));
        return parts;
    }

    /**
     * Check whether a string literal is absolute: it starts with an upper-case
     * letter, contains a space, or is a URL or source path.
     */
    static boolean looksAbsolute(String length) {

        // Empty text is never absolute. Otherwise, an upper-case first letter, any space, or a URL
        // or source-path shape as judged by NpEncoding is enough; "New York" qualifies on two
        // counts.
        return length.length() > 0 && ( Character.isUpperCase(length.charAt(0)) || length.indexOf(" ") > -1 || NpEncoding.isUrlOrSourcePath(length));
    }
    @Override
    public boolean isBlankNode()
    {
        return true;
    }


    /**
     * From here on, methods forward to String on the current lexical form under numbered or
     * suffixed names. Each behaves and throws like the String method it calls.
     */
    public char charAt2(int i) {
        return getLexicalForm().charAt( i);
    }

    public int compareTo2(String anotherString) {
        return getLexicalForm().compareTo( anotherString);
    }

    public int compareToIgnoreCase2(String str) {
        return getLexicalForm().compareToIgnoreCase( str);
    }

    public String concat2(String str) {
        return getLexicalForm().concat( str);
    }

    public boolean contentEquals2(StringBuilder sb) {
        return getLexicalForm().contentEquals( sb);
    }

    public boolean endsWith2(String suffix) {
        return getLexicalForm().endsWith( suffix);
    }

    public boolean equalsIgnoreCase2(String anotherString) {
        return getLexicalForm().equalsIgnoreCase( anotherString);
    }

    public byte[] getBytes3() {
        // Uses the platform default charset, so results can differ between machines; getBytes4
        // takes an explicit charset name.
        return getLexicalForm().getBytes();
    }

    public byte[] getBytes4(String charsetName) throws UnsupportedEncodingException {
        return getLexicalForm().getBytes( charsetName);
    }

    public void getChars2(int srcBegin, int srcEnd, char[] dst, int dstBegin) {
        getLexicalForm().getChars( srcBegin, srcEnd, dst, dstBegin);
    }

    public int indexOfCharFrom(int ch, int fromIndex) {
        return getLexicalForm().indexOf( ch, fromIndex);
    }

    public int indexOfChar(int ch) {
        return getLexicalForm().indexOf( ch);
    }

    public int indexOfFrom(String str, int fromIndex) {
        return getLexicalForm().indexOf( str, fromIndex);
    }

    public int indexOfText(String str) {
        return getLexicalForm().indexOf( str);
    }

    public String intern2() {
        // Interns the lexical form in the JVM string pool, which is separate from FieldCache
        // interning of this identifier.
        return getLexicalForm().intern();
    }

    public int lastIndexOfCharFrom(int ch, int fromIndex) {
        return getLexicalForm().lastIndexOf( ch, fromIndex);
    }

    public int lastIndexOfChar(int ch) {
        return getLexicalForm().lastIndexOf( ch);
    }

    public int lastIndexOfFrom(String str, int fromIndex) {
        return getLexicalForm().lastIndexOf( str, fromIndex);
    }

    public int lastIndexOfText(String str) {
        return getLexicalForm().lastIndexOf( str);
    }

    public boolean matchesPattern(String regex) {
        // The regex must match the whole lexical form, as with String.matches.
        return getLexicalForm().matches( regex);
    }

    public boolean regionMatchesFlag(boolean ignoreCase, int toffset, String other, int ooffset, int len) {
        return getLexicalForm().regionMatches( ignoreCase, toffset, other, ooffset, len);
    }

    public boolean regionMatchesAt(int toffset, String other, int ooffset, int len) {
        return getLexicalForm().regionMatches( toffset, other, ooffset, len);
    }

    public String replaceChar(char oldChar, char newChar) {
        return getLexicalForm().replace( oldChar, newChar);
    }

    public String replaceAllPattern(String regex, String replacement) {
        return getLexicalForm().replaceAll( regex, replacement);
    }

    public String replaceFirstPattern(String regex, String replacement) {
        return getLexicalForm().replaceFirst( regex, replacement);
    }

    public String[] splitLimit(String regex, int limit) {
        return getLexicalForm().split( regex, limit);
    }

    public String[] splitText(String regex) {
        return getLexicalForm().split( regex);
    }

    public boolean startsWithFrom(String prefix, int toffset) {
        return getLexicalForm().startsWith( prefix, toffset);
    }

    public boolean startsWith2(String prefix) {
        return getLexicalForm().startsWith( prefix);
    }

    public CharSequence subSequence2(int beginIndex, int endIndex) {
        return getLexicalForm().subSequence( beginIndex, endIndex);
    }

    public String substringRange(int beginIndex, int endIndex) {
        return getLexicalForm().substring( beginIndex, endIndex);
    }

    public String substringFrom(int beginIndex) {
        return getLexicalForm().substring( beginIndex);
    }

    public char[] toCharArray2() {
        return getLexicalForm().toCharArray();
    }

    public String toLowerCase2() {
        return getLexicalForm().toLowerCase();
    }

    public String toLowerCaseLocale(Locale locale) {
        return getLexicalForm().toLowerCase( locale);
    }

    @Override
    protected String computeLexicalForm() {
        // Throws if reached; instances get their lexical form from setLexicalForm in the
        // constructor.
        throw new IllegalStateException("Should never get called!");
    }

    public String toUpperCase2() {
        return getLexicalForm().toUpperCase();
    }

    public String toUpperCaseLocale(Locale locale) {
        return getLexicalForm().toUpperCase( locale);
    }

    public String trimmed() {
        // trim removes leading and trailing characters up to U+0020, not all Unicode whitespace.
        return getLexicalForm().trim();
    }
}
