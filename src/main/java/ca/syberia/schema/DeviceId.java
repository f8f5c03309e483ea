package ca.syberia.schema;

import ca.syberia.util.ByteCodec;
import ca.syberia.util.StringUtils;

import java.util.Map;

/**
 * An identifier for a device as represented by a combination of its
 * model and serial number.
 */
@javax.annotation.concurrent.Immutable
public final class DeviceId extends InstrumentId {

    /**
     * Flag byte that toBytes passes to the codec for every encoded identifier.
     */
    static final byte DEFAULT_FLAG = (byte)0;

    /**
     * The model index sits in bits 16 to 23 (0x00ff0000). An all-ones field reads back as NONE, so
     * only 0 to 254 decode as models.
     */
    static final int MODEL_MASK = 0xff << 2*8;

    /**
     * Must match the position of MODEL_MASK: packUnchecked shifts left by it and modelOf shifts
     * back by it.
     */
    private static final int MODEL_SHIFT = 2*8;

    /**
     * Mask for extracting the serial number from the encoded value.
     */
    static final int SERIAL_MASK = 0xff | 0xff << 8;

    /**
     * Value for unknown model or unknown serial no.
     */
    public static final int NONE = -1;

    /**
     * Separates the model part from the serial number in lexical forms.
     */
    static final String SEPARATOR = "_";

    static final int BASE_OFFSET = 0xffffffe8;

    /**
     * Zero padding for serial numbers below 1000.
     */
    private static final String ZERO_PAD = "000";

    /**
     * The list of recognized model names.
     * The index of each name is also its encoded value.
     *
     * @see #MODEL_CODES
     */
    public static final String[] MODEL_NAMES = {
      "hrd", "orion", "rm3", "rm4", "lynx",
      "cygnus", "europa", "carina", "timeServer", "trident",
      "janus", "taurus", "apollo", "trident305", "carina105",
      "cygnus205", "invalid", "apolloproject", "apolloserver", "antares",
      "trillium120P", "trillium240", "trillium240OBS", "trilliumcompact", "titan",
      "watchdog", "generic", "titanAG", "tcHorizon"
      };

    /**
     * A code used to indicate an invalid or unknown model category.
     */
    public static final String UNKNOWN_CODE = "UNK";

    /**
     * The collection of model-specific codes used in forming serial numbers.
     * @see #MODEL_NAMES
     */
    protected static final String[] MODEL_CODES = {
      "HRD", "ORN", "RM3", "RM4", "LNX",
      "CYG", "EUR", "CAR", "TIM", "TRI",
      "JAN", "TAU", "APO", "TRI", "CAR",
      "CYG", "INV", "APJ", "ASV", "ANT",
      "120", "240", "OBS", "CMT", "TTN",
      "WDG", "GNC", "TAG", "TCH"
      };

    /**
     * The prefix applied to a model name if that model is not
     * in the known <code>{@link #MODEL_NAMES}</code> list.
     */
    private static final String UNKNOWN_PREFIX = "unknown";

    /**
     * modelCodeOf queries both maps with an upper-cased key.
     */
    private static final Map<String,Integer> modelCodeByName = indexByName(MODEL_NAMES);

    /**
     * MODEL_CODES repeats TRI, CAR and CYG. Each of those codes therefore resolves to a single
     * index and cannot tell trident from trident305, carina from carina105, or cygnus from
     * cygnus205.
     */
    private static final Map<String,Integer> modelIndexByCode = indexByName(MODEL_CODES);

    /* --------------- Encoded fields ----------------*/

    /**
     * The numeric index into the list of {@link #MODEL_NAMES known models}.
     */
    private final transient int model;

    /**
     * The serial number.
     */
    private final transient int serial;

    /**
     * An encoded value containing the model index in bits 16 and up
     * and the serial number in the low 16 bits.
     */
    private final int packed;

    /**
     * The model is stored as given, without a range check; only the serial is checked. packed is
     * rebuilt from the two fields, not read from the key.
     */
    private DeviceId(BytesKey key, int model, int serialNo) {
      super(key);
      this.model = model;
      checkSerial(serialNo);
      this.serial = serialNo;
      packed = packUnchecked(this.model, this.serial);
    }

    /**
     * Returns the cached instance for the packed value.
     */
    @SuppressWarnings("unused")
    private Object resolve() {
      // model and serial are transient, and packed alone is enough to decode them again and reach
      // the cached instance.
      return fromPacked(packed);
    }

    /**
     * Returns an identifier for a given model and serial no.
     *
     * @param model a model index into {@link #MODEL_NAMES}
     * @param serialNo a serial number
     * @return a possibly cached instrument identifier
     *
     * @see #fromPacked(int)
     */
    public static DeviceId of(int model, int serialNo) {
      // Every call builds a new instance and checks its serial, and intern may return an equal
      // cached one instead. The key is derived from packed exactly as in fromPacked, so both
      // methods reach the same entry.
      return (DeviceId)FieldCache.intern(new DeviceId(
          new BytesKey(toBytes(InstrumentId.toUnsigned24(packUnchecked(model, serialNo)))),
          model, serialNo
        ));
    }

    /**
     * Returns an identifier for a given model name and serial number.
     *
     * @param model a model as represented by a {@link #MODEL_NAMES name} or {@link #MODEL_CODES code} string.
     * @param serialNo the instrument serial no.
     * @return a cached instrument identifier.
     *
     * @see #of(int,int)
     * @see #parse(String)
     */
    public static DeviceId ofModelName(String model, int serialNo) {
      return of(modelCodeOf(model), serialNo);
    }

    /**
     * Returns a device identifier for a given lexical value
     * consisting of a model name or code
     * followed by an underscore (<code>_</code>) and
     * a serial number.
     *
     * @param lexicalForm a non-null instrument lexical form
     * @return a cached instrument identifier.
     *
     * @throws FieldException if <code><em>lexicalForm</em></code> is not well-formed
     * @throws NullPointerException if <code><em>lexicalForm</em></code> is null
     *
     * @see #isValidFormat(String)
     */
    static DeviceId parse(String lexicalForm) {
      // Splits at the first underscore, so a second underscore ends up in the serial text and
      // fails parseInt. The model is not validated: "foo_12" parses with model NONE.
      final int k = lexicalForm.indexOf(SEPARATOR);
      if (k > -1) try {
        String model = lexicalForm.substring(0, k);
        int serialNo = Integer.parseInt(lexicalForm.substring(k + 1, lexicalForm.length()));
        checkSerial(serialNo);
        return of(modelCodeOf(model), serialNo);
      } catch (NumberFormatException e) {
        // Empty or non-numeric serial text, such as "trident_" or "trident_x1".
        throw new FieldException(lexicalForm, e);
      } catch (StringIndexOutOfBoundsException e) {
        throw new FieldException(lexicalForm, e);
      }
      else throw new FieldException(lexicalForm);
    }

    /**
     * Returns the instrument identifier corresponding to a
     * <code><em>packed</em></code> value.
     *
     * @param packed the packed integer value
     * @return a cached identifier
     *
     * @see #of(int,int)
     */
    public static DeviceId fromPacked(final int packed) {
      // Looks in the cache first so that a hit skips building and checking a new instance.
      final BytesKey key = new BytesKey(toBytes(InstrumentId.toUnsigned24(packed)));
      final DeviceId buffer = (DeviceId)FieldCache.lookup(key);
      if (buffer != null) {
        return buffer;
      }
      return (DeviceId)FieldCache.intern(new DeviceId(key, modelOf(packed), serialOf(packed)));
    }

    /**
     * Encodes an instrument identifier from its <code><em>model</em></code>
     * and <code><em>serialNo</em></code> components.
     *
     * @param model a model index into {@link #MODEL_NAMES}
     * @param serialNo a serial number
     * @return the encoded value
     */
    public static int pack(int model, int serialNo) {
      checkSerial(serialNo);
      return packUnchecked(model, serialNo);
    }

    static int packUnchecked(final int model, final int serialNo) {
      // The serial is masked to 16 bits but the model is shifted unmasked, so a model outside 0 to
      // 255 sets bits above 23. Example: (9, 42) gives 9 << 16 | 42 = 0x09002A = 589866.
      return (serialNo & SERIAL_MASK) | (model << MODEL_SHIFT);
    }

    /**
     * Return the instrument identifier encoded in a byte array
     * starting at index 0.
     *
     * @param data an encoded byte array
     * @return a cached identifier
     *
     * @see #pack(int,int)
     */
    public static DeviceId fromBytes(final byte[] data) {
      // Keyed on the supplied bytes as given, not re-encoded from the decoded value.
      final BytesKey key = new BytesKey(data);
      final DeviceId buffer = (DeviceId)FieldCache.lookup(key);
      if (buffer != null) {
        return buffer;
      }
      // The fields are decoded only on a cache miss.
      final int packed = ByteCodec.readInt(data, 0);
      return (DeviceId)FieldCache.intern(new DeviceId(key, modelOf(packed), serialOf(packed)));
    }

    static byte[] toBytes(long value24) {
      // Always encodes to a fixed width of four bytes.
      return Literal.Codec.encodeByWidth(value24, true, true, DEFAULT_FLAG, 4);
    }

    /**
     * {@inheritDoc}
     * @return <code>0</code>
     */
    @Override
    public byte getTypeCode() {
      return 0;
    }

    /**
     * {@inheritDoc}
     * @return the packed value
     */
    @Override
    public int getSerial() {
      // Returns the whole packed value, model included, not the serial alone; getChannel returns
      // the serial.
      return packed;
    }

    /**
     * Always equal to the serial number.
     * @return the instrument serial no.
     *
     * @see #getSerial()
     */
    @Override
    public int getChannel() {
      return serial;
    }

    /**
     * The model index, or NONE (-1) when the packed model field was all ones.
     */
    @Override
    public int getIndex2() {
      return model;
    }

    /**
     * hasType(NONE) is true for identifiers whose model is unknown.
     */
    @Override
    public boolean hasType(final int modelIndex) {
      return (modelIndex == this.model);
    }

    @Override
    protected String computeLexicalForm() {
      // Gives the name form, such as "trident_0042", while getCode gives "TRI_0042"; parse accepts
      // both.
      return formatName(packed);
    }

    /**
     * Returns the 24-bit (unsigned) encoded value.
     *
     * @return the encoded value
     */
    @Override
    public long longValue2() {
      return toUnsigned24(packed);
    }

    /**
     * Always returns <code>false</code>.
     * @return <code>false</code>
     */
    @Override
    public boolean isSigned() {
      return false;
    }

    /**
     * Always returns <code>true</code>.
     * @return <code>true</code>
     */
    @Override
    public boolean isEnabled() {
      return true;
    }

    /**
     * {@inheritDoc}
     * @return the model code, the separator and the padded serial number
     */
    @Override
    public String getCode() {
      StringBuilder buffer = new StringBuilder();
      int serialNo = this.serial;
      buffer.append(modelCodeString(model));
      buffer.append(SEPARATOR);
      appendPadded(buffer, serialNo);
      return buffer.toString();
    }

    @Override
    public Literal getField() {
      // Requires DefaultTerms.DEFAULT_TERMS to have an entry for every index in MODEL_NAMES.
      // Unknown models give null.
      final int code = getIndex2();
      return (isKnownModel(code) ?
          DefaultTerms.DEFAULT_TERMS[code] : null);
    }

    /**
     * {@inheritDoc}
     * @return the capitalized model name followed by the padded serial number
     */
    @Override
    public String getLabel() {
      // Example: model 17 with serial 7 gives "ApolloProject 0007".
      StringBuilder buffer = new StringBuilder();
      buffer.append(Character.toUpperCase(getName().charAt(0)));
      buffer.append(getName().substring(1));
      // Acts only when the buffer starts with the prefix and has a character after it, so a plain
      // "apollo" is left as "Apollo".
      capitalizeAfter(buffer, "Apollo");
      capitalizeAfter(buffer, "Trillium");
      buffer.append(Literal.SPACE);
      int serialNo = getChannel();
      // Pads to at least four digits, the same as appendPadded.
      if (serialNo < 10)
        buffer.append(ZERO_PAD);
      else if (serialNo < 100)
        buffer.append(ZERO_PAD.substring(1));
      else if (serialNo < 1000)
        buffer.append(ZERO_PAD.substring(2));
      buffer.append(serialNo);
      return buffer.toString();
    }

    private void capitalizeAfter(StringBuilder buffer, String sub) {
      if (buffer.length() > sub.length() && buffer.indexOf(sub) == 0)
        buffer.setCharAt(sub.length(), Character.toUpperCase(buffer.charAt(sub.length())));
    }

    /**
     * Returns <code>true</code> if <code><em>code</em></code> is a valid model index.
     *
     * @param code a model index
     * @return <code>true</code> if <code><em>code</em></code> is in the list of model names
     * @see #modelNameOf(int)
     */
    public static boolean isKnownModel(int code) {
      // Valid indices run from 0 to MODEL_NAMES.length - 1, which is 0 to 28.
      return ((code < MODEL_NAMES.length) && (code >= 0));
    }
    /**
     * Returns a model index given its
     * name or three-letter code.
     *
     * @param modelName a model name or code
     * @return the corresponding model index, or {@link #NONE} if
     *   <code><em>modelName</em></code> is not recognized
     *   <em>nor</em> can be decoded from an <code>"unknown"</code> prefix string
     *
     * @throws NullPointerException if <code><em>modelName</em></code> is null
     *
     * @see #modelNameOf(int)
     * @see #isKnownModel(int)
     */
    public static int modelCodeOf(String modelName) {
      final String uc = modelName.toUpperCase();
      final Integer i;
      // Any three-character input is treated as a code. Three-letter names such as "hrd" or "rm3"
      // therefore go to the code map, where they match the same index.
      if (modelName.length() == 3) {
        i = modelIndexByCode.get(uc);
      } else {
        i = modelCodeByName.get(uc);
      }
      if (i == null) {
        // Placeholder names of the form "unknown<nn>".
        if (modelName.toLowerCase().startsWith(UNKNOWN_PREFIX)
            && modelName.length() > UNKNOWN_PREFIX.length()) {
          try {
            // The number is not range-checked: "unknown3" yields 3, a known model, while "unknown"
            // alone yields NONE. Placeholder codes such as "U30" from modelCodeString are not
            // recognised and also yield NONE.
            return Integer.parseInt(modelName.substring(UNKNOWN_PREFIX.length()));
          } catch (NumberFormatException e) { /* trigger invalid */ }
        }
        return NONE;
      } else {
        return i;
      }
    }

    /**
     * Returns a model name or
     * placeholder name corresponding to a model index.
     *
     * @param model an instrument model index
     * @return a model name or an <code>"unknown<em>nn</em>"</code> string
     *
     * @see #MODEL_NAMES
     * @see #MODEL_CODES
     * @see #isKnownModel(int)
     */
    public static String modelNameOf(int model) {
      if (!isKnownModel(model)) {
        // Mirrors the "unknown<nn>" branch of modelCodeOf: 30 gives "unknown30", and any negative
        // index gives "unknown", which reads back as NONE.
        if (model < 0)
          return UNKNOWN_PREFIX;
        else
          return (UNKNOWN_PREFIX + model);
      }
      else
        return MODEL_NAMES[model];
    }

    /**
     * Returns an instrument identifier model prefix
     * given a model index.
     *
     * @param model an integer instrument model index
     * @return a three-letter model code string
     *
     * @see #modelCodeOf(String)
     */
    public static String modelCodeString(int model) {
      if (!isKnownModel(model)) {
        // An unknown model gets "U" followed by its index, so 30 gives "U30".
        return 'U' + StringUtils.padLeft(
            Integer.toString(model), 2, '0');
      }
      else {
        return MODEL_CODES[model];
      }
    }

    /**
     * Returns the decoded model index from the packed value.
     *
     * @param packed the packed value
     * @return the model index
     *
     * @see #pack(int,int)
     * @see #fromPacked(int)
     */
    public static int modelOf(int packed) {
      // An all-ones model field (255) decodes as NONE, and bits above 23 are ignored. Example:
      // 0x09002A gives 9.
      return ((packed & MODEL_MASK) == MODEL_MASK ? -1 : (packed & MODEL_MASK) >>> MODEL_SHIFT);
    }

    /**
     * Returns the decoded serial number from the packed value.
     *
     * @param packed the packed instrument identifier value
     * @return the serial number
     */
    public static int serialOf(int packed) {
      // An all-ones serial field (65535) decodes as NONE. Example: 0x09002A gives 42.
      return ((packed & SERIAL_MASK) == SERIAL_MASK ? -1 : (packed & SERIAL_MASK));
    }

    /**
     * Parses an instrument identifier from the start of a string.
     * <P>
     * <em>Usage note:</em> A successful parse <b>does not</b> check for a
     * valid instrument model, and hence can
     * <b>return a non-null value with an "unknown" model</b>.
     *
     * @param lexicalForm a lexical form
     * @return the parsed identifier, or <code>null</code> if none was possible
     * @throws NullPointerException if <code><em>lexicalForm</em></code> is null
     *
     * @see #MODEL_NAMES
     * @see #isKnownModel(int)
     */
    public static DeviceId parseLenient(String lexicalForm) {
      try {
        String id = lexicalForm;
        // Keeps at least three characters after the separator, then extends while isIdChar
        // accepts. With no separator k is 3, and parse then fails, so the result is null.
        int k = id.indexOf(SEPARATOR) + 1 + 3;
        if (lexicalForm.length() > k) {
          while (lexicalForm.length() > k && isIdChar(id.charAt(k))) {
            k++;
          }
          id = id.substring(0, k);
        }
        return parse(id);
      } catch (FieldException ex) {}
      return null;
    }

    /**
     * Returns <code>true</code> if a string may be safely parsed as an identifier lexical form.
     *
     * @param lexicalForm an identifier lexical form
     * @return <code>true</code> iff <code><em>lexicalForm</em></code> is a formatted string
     */
    public static boolean isValidFormat(final String lexicalForm) {
      // Requires a trailing digit, an underscore that is neither first nor last, and no slash. It
      // also needs either four or more characters after the underscore or an id character right
      // after it. An empty string throws StringIndexOutOfBoundsException rather than returning
      // false.
      return Literal.isDigit(lexicalForm.charAt(lexicalForm.length() - 1))
          && ((lexicalForm.indexOf(SEPARATOR) > 0)
          && lexicalForm.indexOf(SEPARATOR) < lexicalForm.length() - 1)
          && (lexicalForm.indexOf(Literal.SLASH) < 0)
          && (lexicalForm.length() > lexicalForm.indexOf(SEPARATOR) + 4
              || isIdChar(lexicalForm.charAt(lexicalForm.indexOf(SEPARATOR) + 1)));
    }

    /**
     * Returns the model code, the separator and the padded serial number
     * of a packed value.
     *
     * @param packed the packed value
     * @return an instrument identifier code string
     */
    public static String formatCode(int packed) {
      StringBuilder buffer = new StringBuilder();
      int serialNo = serialOf(packed);
      buffer.append(modelCodeString(modelOf(packed)));
      buffer.append(SEPARATOR);
      appendPadded(buffer, serialNo);
      return buffer.toString();
    }

    /**
     * {@inheritDoc}
     * @return the model name
     *
     * @see #getCode()
     */
    @Override
    public String getName() {
      return modelNameOf(this.getIndex2());
    }

    /**
     * {@inheritDoc}
     * @return the model code
     */
    @Override
    public String getUnits() {
      // The units are the model code, such as "TRI".
      return modelCodeString(this.getIndex2());
    }

    /**
     * Returns the model name, the separator and the padded serial number
     * of a packed value.
     *
     * @return an instrument name string
     *
     * @see #getCode()
     */
    public static String formatName(int serial) {
      // The argument is a packed value, and both fields are decoded from it. Example: 589866 gives
      // "trident_0042".
      StringBuilder buffer = new StringBuilder();
      int model = modelOf(serial);
      int serialNo = serialOf(serial);
      buffer.append(modelNameOf(model));
      buffer.append(SEPARATOR);
      appendPadded(buffer, serialNo);
      return buffer.toString();
    }

    private static void appendPadded(StringBuilder buffer, int serialNo) {
      // A non-negative serial is padded to four digits (5 gives "0005", 123 gives "0123"). Serials
      // of 1000 and up print unchanged, and NONE prints as "-1".
      if (serialNo >= 0) {
        if (serialNo < 10)
          buffer.append(ZERO_PAD);
        else if (serialNo < 100)
          buffer.append(ZERO_PAD.substring(1));
        else if (serialNo < 1000)
            buffer.append(ZERO_PAD.substring(2));
      }
      buffer.append(serialNo);
    }

  }
