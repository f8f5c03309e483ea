/*
 * Turns strings into Literal tokens and composes, splits and re-indexes those tokens. The parse
 * entry points differ in which ParseOptions preset and URI-check flag they pass to
 * parseWithOptions. That method tries, as its options allow, symbol names, numeric unknown ids,
 * booleans, numbers, the identifier decoder, IP addresses, dates, locations and finally a string
 * token. The append, concat and index helpers build MultiField paths and move an IndexedToken's
 * index onto the last field. Whenever MultiField rejects the parts, they fall back to joining
 * lexical forms with SLASH and re-parsing. Three static counters gather elapsed time only while
 * debug logging is on.
 */
package ca.syberia.schema;

import ca.syberia.util.AtomicCounter;
import ca.syberia.util.Log;
import ca.syberia.util.MonotonicTime;

import java.text.ParseException;
import java.util.Collection;

public class TokenFactory {

    private TokenFactory() {}

    /**
     * Configures parsing
     */
    public static class ParseOptions {

        private static final String NOT_PREFIX = "Not ";
        private final boolean primitives;
        private final boolean multiField;
        private final boolean strings;
        private final boolean numbers;

        /**
         * The three-argument form ties numbers to primitives, so number parsing is on exactly when
         * primitives are.
         */
        public ParseOptions(boolean multiField, boolean strings, boolean primitives) {
            this(multiField, strings, primitives, primitives);
        }

        public ParseOptions(boolean multiField, boolean strings, boolean primitives, boolean numbers) {
            this.multiField = multiField;
            this.strings = strings;
            this.primitives = primitives;
            this.numbers = numbers;
        }

        public boolean isPrimitives() {
            return primitives;
        }

        public boolean isNumbers() {
            return numbers;
        }

        public boolean isMultiField() {
            return multiField;
        }

        public boolean isStrings() {
            return strings;
        }

        @Override
        public String toString() {
            String no = NOT_PREFIX;
            String yes = "";
            return (isMultiField() ? yes : no) + " allow MultiField\n" +
                    (isStrings() ? yes : no) + " allow strings\n" +
                    (isPrimitives() ? yes : no) + " allow primitives\n" +
                    (isNumbers() ? yes : no) + " allow numbers\n";
        }
    }

    /**
     * LAX allows only primitives, and so numbers. FULL allows multi-field and strings but no
     * primitives, so booleans, numbers, IPs, dates and locations are never tried. STRICT leaves
     * only symbols, unknown ids and the identifier decoder. ALL_NO_STRING keeps strings on and
     * turns only numbers off.
     */
    static final ParseOptions LAX = new ParseOptions(false, false, true);
    static final ParseOptions FULL = new ParseOptions(true, true, false);
    static final ParseOptions STRINGS_ONLY = new ParseOptions(false, true, false);
    static final ParseOptions STRICT = new ParseOptions(false, false, false);
    static final ParseOptions ALL = new ParseOptions(true, true, true);
    static final ParseOptions ALL_NO_STRING = new ParseOptions(true, true, true, false);

    /**
     * Shared timing totals read by the getters and describeTimings; resetTimings swaps in new
     * counters instead of zeroing these.
     */
    private static AtomicCounter loadTimer = new AtomicCounter();
    private static AtomicCounter suffixTimer = new AtomicCounter();
    private static AtomicCounter prefixTimer = new AtomicCounter();

    public static long getLoadTime() {
        return loadTimer.get();
    }

    public static long getSuffixTime() {
        return suffixTimer.get();
    }

    public static long getPrefixTime() {
        return prefixTimer.get();
    }

    public static Literal parseStrict(String str) {
        return (parseTyped(str, true));
    }

    public static Literal parseAuto(String str) {
        // The URI check is switched off exactly when NpEncoding reports the string as an http URL.
        return (parseChecked(str, NpEncoding.isHttpUrl(str)));
    }

    public static Literal parseChecked(String s, boolean disableUriCheck) {
        long time=0;
        // Timed into prefixTimer; the nested parseWithOptions call adds its own time to loadTimer,
        // so the same work shows up in both totals.
        if (Log.isDebugEnabled()) time = MonotonicTime.now();
        try {
            Literal token = parseWithOptions(s, disableUriCheck, FULL);
            // A URI result is replaced by a NumericToken carrying its longValue2, so this method
            // never hands back the URI token itself.
            if (token.isUri()) return NumericToken.ofLong(token.longValue2());
            return token;
        } finally {
            if (Log.isDebugEnabled()) prefixTimer.add(MonotonicTime.elapsedSince(time));
        }
    }

    /**
     * @param str the string to parse
     * @return the Literal
     */
    @Deprecated
    public static Literal parseLegacy(String str) {
        long time=0;
        if (Log.isDebugEnabled()) time = MonotonicTime.now();
        try {
            // Uses ALL with the URI check enabled, since the flag passed is false.
            return parseWithOptions(str, false, ALL);
        } finally {
            if (Log.isDebugEnabled()) {
                prefixTimer.add(MonotonicTime.elapsedSince(time));
            }
        }
    }

    public static Literal parseTyped(String str, boolean disableUriCheck) {
        long time=0;
        if (Log.isDebugEnabled()) time = MonotonicTime.now();
        try {
            return parseWithOptions(str, disableUriCheck, ALL);
        } finally {
            if (Log.isDebugEnabled()) prefixTimer.add(MonotonicTime.elapsedSince(time));
        }
    }

    /**
     * Returns null only when every enabled parser fails and strings are off; otherwise the string
     * fallback produces a token.
     */
    static Literal parseWithOptions(String str, boolean disableUriCheck, ParseOptions options) {
        long time=0;

        if (Log.isDebugEnabled()) time = MonotonicTime.now();
        try {
            Literal token;
            /* first check to see if this string is one of the special symbols we
             * use and so is part of our schema */
            token = TokenBase.lookupSymbolByName(str);
            // A symbol is accepted only when its lexical form has the same length as the input,
            // otherwise parsing continues; the same guard applies to the decoder and IP results
            // below, but not to booleans, numbers, dates or locations.
            if (token != null && token.getLexicalForm().length() == str.length()) return token;
            /* Then check to see if it is an "UnknownToken" which contains an int we can't map */
            if (str.startsWith("UnknownToken_"))
                try {
                    // For example "UnknownToken_42" yields Symbol.fromId(42); a non-numeric tail
                    // falls through to the remaining parsers.
                    Integer index = Integer.parseInt(str.substring("UnknownToken_".length()));
                    return Symbol.fromId(index);
                } catch (NumberFormatException e) {
                    // no usable id, keep trying the other forms
                }
            if (options.isPrimitives()) {
                token = parseBoolean(str);
                if (token != null) return token;
            }
            // Numbers need both flags; they agree for presets built with three arguments, but
            // ALL_NO_STRING keeps primitives while turning numbers off.
            if (options.isPrimitives() && options.isNumbers()) {
                token = parseNumber(str);
                if (token != null) return token;
            }

            // The decoder receives the options too, so multi-field and other choices also shape
            // what it accepts.
            token = IdentifierDecoder.parse(str, disableUriCheck, options);
            if (token != null && token.getLexicalForm().length() == str.length()) return token;
            if (options.isPrimitives()) {
                token = parseIp(str);
                if (token != null && token.getLexicalForm().length() == str.length()) return token;
                token = parseDate(str);
                if (token != null) return token;
                // parseTime tries a GeoLocation parse; dates were tried just before it.
                token = parseTime(str);
                if (token != null) return token;
            }
            if (options.isStrings()) {
                // With the URI check disabled, the three-argument StringIdentifier.create is
                // reached through makeTokenTyped; otherwise makeStringToken is used with no
                // language tag.
                if (disableUriCheck)
                    return makeTokenTyped(str, null, disableUriCheck);
                else return makeStringToken(str, null);
            }
            return null; // not parseable
        } finally {
            if (Log.isDebugEnabled()) loadTimer.add(MonotonicTime.elapsedSince(time));
        }
    }

    public static Literal parseTypedValue(String value, String dataType, String targetLang) {
        return parseTypedValueChecked(value, dataType, targetLang, false);
    }

    /**
     *  Parse a String value where we have the explicit RDFS type.
     */
    public static Literal parseTypedValueChecked(String value, String dataType, String targetLang, boolean disableTest) {
        // With no datatype, booleans are tried directly because ALL_NO_STRING has numbers off; the
        // remaining parse keeps strings on, so input matching nothing else reaches the string
        // fallback.
        if (dataType == null) {
            Literal literal = parseBoolean(value);
            if (literal != null) return literal;
            else return parseWithOptions(value, disableTest, ALL_NO_STRING);
        }
        String datatypeString = dataType; // assume not bracketed URI?
        // Angle brackets are stripped when both are present, so "<T>" becomes T; a lone '<' leaves
        // the datatype as given.
        int startBracket = dataType.indexOf('<');
        if (startBracket != -1) {
            int endBracket = dataType.indexOf('>');
            if (endBracket != -1) datatypeString = dataType.substring(startBracket + 1, endBracket);
        }
        if ("http://www.w3.org/2001/XMLSchema#string".equals(datatypeString)) {
            Literal token = TokenBase.lookupSymbolByName(value);
            if (token != null && token.getLexicalForm().length() == value.length()) return token;
            else return makeStringToken(value, targetLang);
        } else if ("http://www.w3.org/2001/XMLSchema#boolean".equals(datatypeString)) {
            // May return null, since parseBoolean accepts only true or false in any letter case.
            return parseBoolean(value);
        } else if ("http://www.w3.org/2001/XMLSchema#int".equals(datatypeString)) {
            // Malformed or out-of-range numbers throw NumberFormatException from the boxed valueOf
            // calls; for example "300" with the byte type fails because it exceeds the Byte range.
            return NumberValue.of(Integer.valueOf(value));
        } else if ("http://www.w3.org/2001/XMLSchema#short".equals(datatypeString)) {
            return NumberValue.of(Short.valueOf(value));
        } else if ("http://www.w3.org/2001/XMLSchema#byte".equals(datatypeString)) {
            return NumberValue.of(Byte.valueOf(value));
        } else if ("http://www.w3.org/2001/XMLSchema#long".equals(datatypeString)) {
            return NumberValue.of(Long.valueOf(value));
        } else if ("http://www.w3.org/2001/XMLSchema#double".equals(datatypeString)) {
            // fixInfinity maps the XML Schema spellings INF and -INF to the forms Double.valueOf
            // and Float.valueOf accept.
            return NumberValue.of(Double.valueOf(fixInfinity(value)));
        } else if ("http://www.w3.org/2001/XMLSchema#float".equals(datatypeString)) {
            return NumberValue.of(Float.valueOf(fixInfinity(value)));
        } else {
            // Any other datatype is itself parsed into a token and matched against the known
            // date-time, location and IP types. Each parser's ParseException becomes an
            // IllegalArgumentException naming the value.
            Literal token = TokenFactory.parseAuto(datatypeString);
            if (Terms.dateTimeType.equals(token)) {
                try {
                    return DateField.parse(value);
                } catch (ParseException e) {
                    throw new IllegalArgumentException("Bad Time: " + value);
                }
            } else if (Terms.locationType.equals(token)) {
                try {
                    return GeoLocation.parse(value);
                } catch (ParseException e) {
                    throw new IllegalArgumentException("Bad Location: " + value);
                }
            } else if (Terms.ipAddressDataType.equals(token)) {
                try {
                    return IpAddressIdentifier.parse(value);
                } catch (ParseException e) {
                    throw new IllegalArgumentException("Bad IP Address: " + value);
                }
            } else {
                throw new IllegalArgumentException("Unsupported data type: " + dataType);
            }
        }
    }

    /**
     * Only the exact strings "INF" and "-INF" are rewritten; "+INF" and other spellings pass
     * through unchanged.
     */
    static String fixInfinity(String value) {
        if ("INF".equals(value)) return "Infinity";
        else if ("-INF".equals(value)) return "-Infinity";
        else return value;
    }

    /**
     * Get the array position if the Literal token is indexed (rdf:_##).
     *
     * @return this token's index or -1
     */
    public static int indexOf(Literal token) {
        // Recurses into the last field of a multi-field token, so a field list ending in an
        // indexed token with index 7 reports 7, and -1 when that last field is neither indexed nor
        // multi-field.
        if (token.isDecimal()) return ((IndexedToken) token).getIndex();
        else if (token.isInteger()) {
            Literal[] tokens = ((MultiField) token).getFields();
            return indexOf(tokens[tokens.length - 1]);
        } else return -1;
    }

    /**
     * Return just the non-indexed part of a token, [rdf_:##] portion.
     *
     * @return the non-indexed part of the given (typically indexed) Literal
     */
    public static Literal withoutIndex(Literal token) {
        // Tokens that are not reified are returned untouched, before any of the casts below.
        if (!token.isReified()) return token;
        if (token.isDecimal()) return ((IndexedToken) token).getPrefix();
        else if (token.isInteger()) {
            Literal[] tokens = ((MultiField) token).getFields();
            Literal lastToken = tokens[tokens.length - 1];
            if (!lastToken.isDecimal())
                throw new IllegalArgumentException("Cannot handle indexed multifield where the last field is not an IndexedToken, but is " + lastToken.getClass());
            lastToken = ((IndexedToken) lastToken).getPrefix();
            Literal[] components;
            // An indexed terminal with the empty prefix is dropped entirely; with two fields only
            // the first survives, as a plain token rather than a MultiField. Otherwise the
            // terminal is replaced by its prefix, so fields a, b and c indexed 3 give a, b, c.
            if (lastToken.equals(DefaultTerms.EMPTY_LITERAL)) {
                if (tokens.length == 2) return tokens[0];
                else components = new Literal[tokens.length - 1];
            } else {
                components = new Literal[tokens.length];
                components[tokens.length - 1] = lastToken;
            }
            // Copies every field but the last; in the empty-prefix case this fills the shorter
            // array exactly, and in the other case the last slot was already set.
            System.arraycopy(tokens, 0, components, 0, tokens.length - 1);
            return MultiField.of(components);
        } else
            throw new IllegalArgumentException("Cannot remove index from unknown NmxField: " + token.getClass());

    }

    /**
     * Create array position indexed NmxField.  Useful for writing Literals that
     * represent iteration, using consistent ordering.
     *
     * @return reified form with subscript int
     */
    public static AbstractIdentifier indexedField(Literal field, int i) {
        // Uses group 0, which also lets an already indexed plain token be flattened first in
        // indexedFieldAt.
        return indexedFieldAt(field, i, 0);
    }

    /**
     * Re-indexes a field at position i, preferring MultiField.withLastFieldRange. It first turns
     * any existing index on the last part into an ordinary path segment via toPlainToken. When the
     * structured forms throw, it falls back to a single IndexedToken built from the lexical form.
     */
    public static AbstractIdentifier indexedFieldAt(Literal field, int i, int group) {
        // Only group 0 triggers flattening; an indexed token with another group reaches the later
        // branches and is indexed again through ofParts.
        if (field.isDecimal() && group == 0)
            return indexedFieldAt(toPlainToken(field), i, group);
        else if (field.isInteger())
            try {
                MultiField mu = null;
                if (((MultiField) field).getFields()[((MultiField) field).getFieldCount() - 1].isDecimal()) {
                    /* replace the indexed terminal with a simple token */
                    Literal[] components = new Literal[((MultiField) field).getFieldCount()];
                    System.arraycopy(((MultiField) field).getFields(), 0, components, 0, components.length - 1);
                    components[components.length - 1] = toPlainToken(((MultiField) field).getFields()[((MultiField) field).getFieldCount() - 1]);
                    try {
                        mu = MultiField.of(components);
                    } catch (IllegalArgumentException e) {
                        // When MultiField rejects the parts, they are joined with SLASH (never
                        // doubled at a boundary) into one string token and indexed with
                        // SEP_HASH_INDEX in place of the group argument.
                        StringBuilder builder = new StringBuilder(components[0].getLexicalForm());
                        for (int j = 1; j < components.length; j++) {
                            if (builder.charAt(builder.length() - 1) != Literal.SLASH &&
                                    components[j].getLexicalForm().charAt(0) != Literal.SLASH)
                                builder.append(Literal.SLASH);
                            builder.append(components[j].getLexicalForm());
                        }
                        return IndexedToken.ofParts(makeStringToken(builder.toString(), null), i, IndexedToken.SEP_HASH_INDEX);
                    }
                } else mu = (MultiField) field;
                return mu.withLastFieldRange(i, group);
            } catch (IllegalArgumentException e) {
                return IndexedToken.ofIndex(field.getLexicalForm(), i); // group is not carried over
            } catch (IdentifierException e) {
                return IndexedToken.ofIndex(field.getLexicalForm(), i); // group is not carried over
            }
        else if (field.isInteger()) {
            try {
                return ((MultiField) field).withLastFieldRange(i, group);
            } catch (IdentifierException e) {
                return IndexedToken.ofIndex(field.getLexicalForm(), i); // group is not carried over
            }
        } else if (isInstanceOf(field, IndexedToken.class))
            return IndexedToken.ofParts(field, i, group);
        else if (IdentifierDecoder.isResolved(field)) {
            // A resolved field keeps its identity and gains a second field, an empty-prefixed
            // index, instead of being wrapped.
            return MultiField.create(0, new Literal[]{field, IndexedToken.ofParts(DefaultTerms.EMPTY_LITERAL, i, group)});
        } else {
            return IndexedToken.ofParts(field, i, group);
        }
    }

    /**
     * The index becomes an ordinary path segment: prefix "items" with index 4 is re-parsed from
     * "items" + SLASH + "4", while an empty prefix yields just a NumericToken of 4. The argument
     * must be an IndexedToken, because it is cast.
     */
    private static Literal toPlainToken(Literal token) {
        IndexedToken indexed = ((IndexedToken) token);
        if (indexed.getPrefix().equals(DefaultTerms.EMPTY_LITERAL)) return NumericToken.ofInt(indexed.getIndex());
        return parseTyped(indexed.getPrefix().getLexicalForm() + Literal.SLASH + indexed.getIndex(), token.hasDatatype());
    }

    public static Literal appendIf(Literal prefixes, Literal term, boolean keepAll) {
        // With keepAll set, or with no prefixes, the term is returned without a prefix.
        return (!keepAll && prefixes != null) ? appendUnlessLast(prefixes, term) : term;
    }

    /**
     * Add prefix to term unless it is already there
     *
     * @param prefixes a big long list of stuff to class/namespace the field
     */
    public static Literal appendUnlessLast(Literal prefixes, Literal fullUri) {
        // The first child is compared with the whole prefix, so a term already starting with
        // exactly that prefix is not prefixed twice.
        Literal possiblePrefix = fullUri.getFirstChild();
        return (possiblePrefix != null && possiblePrefix.equals(prefixes)) ?
                fullUri : concat(prefixes, fullUri);
    }

    /**
     * Strip prefix
     *
     * @param prefixes a big long list of stuff to class/namespace the field
     */
    public static Literal stripPrefix(Literal prefixes, Literal fullUrl) {
        if (prefixes == null) return fullUrl;
        // Expects the prefix at children index 0 and the remainder at index 1; a term equal to the
        // prefix itself strips down to EMPTY_LITERAL.
        Literal[] ids = fullUrl.getChildren();
        if (ids != null && ids[0].equals(prefixes)) return ids[1];
        else if (fullUrl.equals(prefixes)) return DefaultTerms.EMPTY_LITERAL;
        else return fullUrl;
    }

    public static Literal concatAll(Literal... fields) {
        // A null array gives null. When MultiField refuses the set, the fields are folded left
        // with appendToken, so a, b, c becomes appendToken(appendToken(a, b), c).
        if (fields == null) return null;
        try {
            Literal result = MultiField.of(fields);
            return result;
        } catch (IdentifierException e) {
            /* join the fields one by one instead */
            Literal result = fields[0];
            for (int i = 1; i < fields.length; i++)
                result = appendToken(result, fields[i]);
            return (result);
        }
    }

    /**
     * Turn two possibly resolved NmxFields into one
     *
     * @param prefixes a big long list of stuff to class/namespace the field
     * @return fully resolved field prefixed with namespace
     */
    public static Literal concat(Literal prefixes, Literal suffix) {
        // A suffix with a datatype stands alone and replaces the prefixes outright.
        if (prefixes == null || suffix.hasDatatype()) return suffix;
        if (DefaultTerms.EMPTY_LITERAL.equals(suffix)) return prefixes;
        // A string suffix starting with SLASH is dropped, and the prefixes are returned alone.
        if (isInstanceOf(suffix, StringIdentifier.class) && (suffix.getLexicalForm().charAt(0) == Literal.SLASH))
            return prefixes;
        // Two resources are first joined structurally; an IdentifierException there drops to the
        // lexical joins below.
        if (prefixes.isResource() && suffix.isResource()) {
            try {
                return appendToken(prefixes, suffix);
            } catch (IdentifierException e) {
                // fall back to joining the lexical forms below
            }
        }
        Literal result;
        // isInstanceOf is an exact class check. An InstrumentId prefix joins with the suffix's
        // toString rather than its lexical form, and an indexed suffix is re-parsed as an
        // IndexedToken.
        if (isInstanceOf(prefixes, InstrumentId.class)) {
            if (isInstanceOf(suffix, IndexedToken.class))
                result = IndexedToken.parse(joinWithSeparator(prefixes.getLexicalForm(), suffix.toString()), suffix.hasDatatype());
            else
                result = makeTokenTyped(joinWithSeparator(prefixes.getLexicalForm(), suffix.toString()), null, prefixes.hasDatatype());
        } else {
            // Other prefixes are joined lexically and re-parsed with the prefix's datatype flag.
            result = appendString(prefixes, suffix.getLexicalForm());
        }
        return result;
    }

    private static Literal appendString(Literal prefix, String string) {
        return parseTyped(joinWithSeparator(prefix.getLexicalForm(), string), prefix.hasDatatype());
    }

    /**
     * Inserts one SLASH only when neither the prefix end nor the suffix start already has one: "a"
     * and "b" give "a" + SLASH + "b", and a prefix ending in SLASH is concatenated directly. A
     * null prefix returns the suffix, and both strings must be non-empty for the charAt checks.
     */
    private static String joinWithSeparator(String prefix, String suffix) {
        String result = null;
        if (prefix != null) {
            if (prefix.charAt(prefix.length() - 1) != Literal.SLASH && suffix.charAt(0) != Literal.SLASH) {
                result = prefix + Literal.SLASH + suffix;
            } else result = prefix + suffix;
        } else result = suffix;
        return result;
    }

    /**
     * Prefers building a MultiField and rearranges indexed parts so that the index ends up on the
     * appended name. joinTokens, a lexical join, is the fallback whenever MultiField.of rejects
     * the parts.
     */
    public static Literal appendToken(Literal prefix, Literal suffix) {
        long time=0;
        if (Log.isDebugEnabled()) time = MonotonicTime.now();
        try {
            // Identity comparison: only the shared EMPTY_LITERAL instance short-circuits.
            if (suffix == DefaultTerms.EMPTY_LITERAL) return prefix;
            if (prefix.isDecimal()) return appendToIndexed(prefix, suffix);
            Literal[] components;
            if (prefix.isInteger() || suffix.isInteger()) {
                if (prefix.isInteger() && suffix.isInteger()) {
                    components = mergeFields((MultiField) prefix, (MultiField) suffix);
                } else if (prefix.isInteger()) {
                    MultiField mu = (MultiField) prefix;
                    Literal[] tokens = mu.getFields();
                    Literal terminal = tokens[tokens.length - 1];
                    // Two fixed rewrites replace the terminal instead of appending, keeping the
                    // field count: seqTerm after defaultView yields defaultViewSeq, and
                    // defaultViewTerm after validatorRefTerm yields defaultView.
                    if (suffix.equals(Terms.seqTerm) && terminal.equals(Terms.defaultView)) {
                        components = new Literal[mu.getFieldCount()];
                        System.arraycopy(tokens, 0, components, 0, tokens.length - 1);
                        components[tokens.length - 1] = Terms.defaultViewSeq;
                    } else if (suffix.equals(Terms.defaultViewTerm) && terminal.equals(Terms.validatorRefTerm)) {
                        components = new Literal[mu.getFieldCount()];
                        System.arraycopy(tokens, 0, components, 0, tokens.length - 1);
                        components[tokens.length - 1] = Terms.defaultView;
                    } else if (terminal.isDecimal()) {
                        Literal arrayName = ((IndexedToken) terminal).getPrefix();
                        int index = ((IndexedToken) terminal).getIndex();
                        if (arrayName.equals(DefaultTerms.EMPTY_LITERAL)) { // &_xxx => keep the fields as they are
                            components = new Literal[mu.getFieldCount()];
                            System.arraycopy(tokens, 0, components, 0, mu.getFieldCount());
                        } else {
                            /* the array name gets its own field */
                            components = new Literal[mu.getFieldCount() + 1];
                            // For example, fields a and name indexed 3 plus suffix s become a,
                            // name, s indexed 3; with an empty array name, a and empty indexed 3
                            // become a, s indexed 3.
                            components[mu.getFieldCount() - 1] = arrayName;
                            System.arraycopy(tokens, 0, components, 0, mu.getFieldCount() - 1);
                        }
                        /* tricky bit. We have &_##/@name in the terminal, need @name/&_## */
                        components[components.length - 1] = indexedField(suffix, index);
                        // When the array name is a StringIdentifier, the rearranged parts are
                        // joined lexically and re-parsed instead of being built into a MultiField.
                        if (isInstanceOf(arrayName, StringIdentifier.class))
                            return joinTokens(components);
                    } else {
                        components = new Literal[mu.getFieldCount() + 1];
                        System.arraycopy(tokens, 0, components, 0, mu.getFieldCount());
                        components[components.length - 1] = suffix;
                    }
                } else {
                    // Only the suffix is multi-field here, so the prefix becomes its new first
                    // field.
                    MultiField mu = (MultiField) suffix;
                    components = new Literal[1 + mu.getFieldCount()];
                    components[0] = prefix;
                    System.arraycopy(mu.getFields(), 0, components, 1, mu.getFieldCount());
                }
            } else if (isInstanceOf(prefix, StringIdentifier.class) || isInstanceOf(suffix, StringIdentifier.class)) {
                // A StringIdentifier on either side bypasses MultiField and goes straight to the
                // lexical join.
                return joinTokens(new Literal[]{prefix, suffix});
            } else components = new Literal[]{prefix, suffix};
            Literal result = null;
            try {
                try {
                    result = MultiField.of(components);
                } catch (IllegalArgumentException e) {
                    Literal lastToken = components[components.length - 1];
                    // Retry for an indexed, non-resource last part: its prefix becomes a separate
                    // field and the index moves to a new empty-prefixed token with SEP_HASH_INDEX,
                    // so three parts become four.
                    if (lastToken.isDecimal() && !lastToken.isResource()) {
                        IndexedToken indexed = (IndexedToken) lastToken;
                        Literal suffixPrefix = indexed.getPrefix();
                        Literal[] fields = new Literal[components.length + 1];
                        System.arraycopy(components, 0, fields, 0, components.length - 1);
                        fields[fields.length - 2] = suffixPrefix;
                        fields[fields.length - 1] = IndexedToken.ofParts(DefaultTerms.EMPTY_LITERAL, indexed.getIndex(), IndexedToken.SEP_HASH_INDEX);
                        result = MultiField.of(fields);
                    } else {
                        return joinTokens(components);
                    }
                }
            } catch (IdentifierException e) {
                // This catch also covers the retry, so an IdentifierException from either
                // MultiField.of call is logged and resolved by lexical joining.
                Log.warning(TokenFactory.class.getSimpleName(), 999, "Could not add \"" + suffix + "\" to URI " + prefix, e);
                return joinTokens(components);
            }
            return result;
        } finally {
            if (Log.isDebugEnabled()) suffixTimer.add(MonotonicTime.elapsedSince(time));
        }
    }

    /**
     * Concatenates lexical forms, adding SLASH only before a non-empty part that does not start
     * with one and after a part that does not end with one. It then re-parses the whole using the
     * first part's datatype flag.
     */
    private static Literal joinTokens(Literal[] literals) {
        StringBuilder builder = new StringBuilder(literals[0].getLexicalForm());
        for (int i = 1; i < literals.length; i++) {
            if (literals[i].getLexicalForm().length() > 0 && literals[i].getLexicalForm().charAt(0) != Literal.SLASH &&
                    literals[i - 1].getLexicalForm().charAt(literals[i - 1].getLexicalLength() - 1) != Literal.SLASH)
                builder.append(Literal.SLASH);
            builder.append(literals[i].getLexicalForm());
        }
        return parseTyped(builder.toString(), literals[0].hasDatatype());
    }

    /**
     * Concatenates both field lists. When the prefix ends in an indexed token, its index moves to
     * the last field: a, b indexed 2 merged with c, d gives a, b, c, d indexed 2.
     */
    private static Literal[] mergeFields(MultiField prefix, MultiField suffix) {
        Literal[] components = new Literal[prefix.getFieldCount() + suffix.getFieldCount()];
        System.arraycopy(prefix.getFields(), 0, components, 0, prefix.getFieldCount());
        System.arraycopy(suffix.getFields(), 0, components, prefix.getFieldCount(), suffix.getFieldCount());
        Literal lastToken = prefix.getFields()[prefix.getFieldCount() - 1];
        if (lastToken.isDecimal()) {
            /* handle RDF._## types: move the index */
            components[prefix.getFieldCount() - 1] = ((IndexedToken) lastToken).getPrefix();
            components[components.length - 1] = indexedField(components[components.length - 1], ((IndexedToken) lastToken).getIndex());
        }
        return components;
    }

    /**
     * Keeps the prefix token's index on the result. A string prefix is joined lexically with the
     * sub-token and the re-parsed whole is indexed. A resource sub-token becomes the indexed
     * second field of a MultiField. Anything else is parsed from the prefix, SLASH and the indexed
     * sub-token's string. An IdentifierException reduces all of this to an index over the joined
     * lexical forms.
     */
    private static Literal appendToIndexed(Literal token, Literal subToken) {
        Literal prefix = ((IndexedToken) token).getPrefix();
        int index = ((IndexedToken) token).getIndex();
        try {
            if (isInstanceOf(prefix, StringIdentifier.class)) {
                String prefixString = prefix.getLexicalForm();
                StringBuilder builder = new StringBuilder(prefixString);
                if (prefixString.charAt(prefixString.length() - 1) != Literal.SLASH &&
                        subToken.getLexicalForm().charAt(0) != Literal.SLASH)
                    builder.append(Literal.SLASH);
                builder.append(subToken.getLexicalForm());

                return IndexedToken.ofParts(parseTyped(builder.toString(), subToken.hasDatatype()), index, IndexedToken.SEP_HASH_INDEX);
            } else if (subToken.isResource()) {
                return MultiField.of(prefix, IndexedToken.ofParts(subToken, index, IndexedToken.SEP_HASH_INDEX));
            } else
                return parseTyped(prefix.toString() + Literal.SLASH + IndexedToken.ofParts(subToken, index, IndexedToken.SEP_HASH_INDEX), token.hasDatatype());
        } catch (IdentifierException e) {
            return IndexedToken.ofIndex(prefix.getLexicalForm() + Literal.SLASH + subToken.getLexicalForm(), index);
        }
    }

    private static Literal parseBoolean(String str) {
        // The first-letter test is a cheap filter before the case-insensitive comparison; "Tru" or
        // "tea" return null.
        if (looksBoolean(str)) {
            if (str.equalsIgnoreCase("true") ||
                    str.equalsIgnoreCase("false"))
                return BooleanField.valueOf(java.lang.Boolean.valueOf(str));
        }
        return null;
    }

    private static Literal parseNumber(String str) {
        // parseNumberType picks the target: a Long type parses as long, and any other non-null
        // type goes through double and narrowNumber. A null type or a NumberFormatException yields
        // null.
        Class<?> desiredType = NumberValue.parseNumberType(str);
        if (desiredType == null) return null;
        try {
            if (desiredType.equals(Long.class))
                return NumberValue.ofLong(java.lang.Long.parseLong(str));
            double value = java.lang.Double.parseDouble(fixInfinity(str));
            return NumberValue.of(narrowNumber(value));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Returns a Float only when the magnitude is within float range and the float prints the same
     * as the double. For example 0.5 gives a Float, while 0.123456789 stays Double because the
     * float prints 0.12345679. Zero, NaN and infinities fail the range test and stay Double.
     */
    static Number narrowNumber(double value) {
        double a = Math.abs(value);
        if (a >= Float.MIN_VALUE &&
                /* Denormalized float min: 1.401298464324817e-45
                 * vs good min: 1.1754943508222875E-38 */
                a <= Float.MAX_VALUE) {
            java.lang.Float candidateValue = (float) value;
            if (candidateValue.toString().equals(java.lang.Double.toString(value)))
                return candidateValue;
        }
        return Double.valueOf(value);
    }

    private static Literal parseTime(String str) {
        if (!GeoLocation.looksLikeLocation(str)) return null;
        try {
            return GeoLocation.parse(str);
        } catch (ParseException e) {
            return null; // not a location
        }
    }

    private static Literal parseDate(String str) {
        if (!DateField.looksLikeDate(str)) return null;
        try {
            return DateField.parse(str);
        } catch (ParseException e) {
            return null; // not date
        }
    }

    private static Literal parseIp(String str) {
        if (!IpAddressIdentifier.looksLikeIp(str)) return null;
        try {
            return IpAddressIdentifier.parse(str);
        } catch (ParseException e) {
            return null; // not an IP address
        }
    }

    public static Symbol tokenForCode(int tokenId) {
        // Ids missing from the token table fall back to Symbol.fromId instead of returning null.
        Symbol symbol = TokenBase.getTokenTable().lookup(tokenId);
        if (symbol != null) return symbol;
        return Symbol.fromId(tokenId);
    }

    private static boolean looksBoolean(String str) {
        if (str.length() > 0) {
            switch (str.charAt(0)) {
                case 'f':
                case 't':
                case 'F':
                case 'T':
                    return true;
            }
        }
        return false;
    }

    private static Literal makeStringToken(String str, String lang) {
        try {
            return StringIdentifier.create(str, lang);
        } catch (ClassCastException duplicate) {
            // A ClassCastException from create is treated as the string already being loaded under
            // another type, as the log text says. The string is then re-parsed through parseLegacy
            // with ALL options.
            Log.warning(TokenFactory.class.getSimpleName(), 4, "Cannot load " + str + " as NmxString because it is already loaded", duplicate);
            return parseLegacy(str);
        }
    }

    private static Literal makeTokenTyped(String s, String datatype, boolean disableUriCheck) {
        try {
            // The three-argument create is used only when the URI check is disabled.
            return disableUriCheck ? StringIdentifier.create(s, datatype, disableUriCheck) : StringIdentifier.create(s, datatype);
        } catch (ClassCastException duplicate) {
            Log.warning(TokenFactory.class.getSimpleName(), 5, "Cannot load " + s + " as NmxString because it is already loaded", duplicate);
            return parseTyped(s, disableUriCheck);
        }
    }

    public static String describeTimings() {
        // Starts with FieldCache's own description, then adds each timer total labelled in ms.
        StringBuilder builder = new StringBuilder(FieldCache.getInstance().describe());
        builder.append('\n');
        String ms = " ms\n";
        builder.append("Time spent loading fields: " + getLoadTime() + ms);
        builder.append("Time spent making suffixed fields: " + getSuffixTime() + ms);
        builder.append("Time spent making prefixed fields: " + getPrefixTime() + " ms");
        return builder.toString();
    }

    public static void resetTimings() {
        // Besides replacing the three counters, this clears FieldCache, so it affects every later
        // token lookup, not only timing.
        FieldCache.clearAll();
        loadTimer = new AtomicCounter();
        suffixTimer = new AtomicCounter();
        prefixTimer = new AtomicCounter();
    }

    public static Collection<Literal> getAllFields() {
        return FieldCache.getInstance().getAll();
    }

    public static <T extends Literal> boolean isInstanceOf(Literal token, Class<T> type) {
        // Exact class equality: an instance of a subclass of type returns false, unlike
        // instanceof.
        return token.getClass().equals(type);
    }

}
