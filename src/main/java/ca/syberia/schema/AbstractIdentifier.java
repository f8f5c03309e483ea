package ca.syberia.schema;

/**
 *  Base class for identifiers with a fixed encoded width.
 */
public abstract class AbstractIdentifier extends TokenBase {

  static final int VALUE_MASK = 0xefffff;

  static final int FLAG_BIT = 0x8000000;

  static final int SHIFT_BITS = 14;

  /**
   *  Length in bytes of an encoded identifier.
   */
  private static final int WIDTH = 4;

  /**
   * The underlying code length strategy.
   *
   * @see Literal.Codec
   */
  protected static final WidthStrategy widthStrategy = new WidthStrategy();

  /**
   * Package-private, so only classes in this package can subclass it.
   */
  AbstractIdentifier(BytesKey key) {
    super(key);
  }

  /**
   * Always returns <code>true</code>.
   * @return <code>true</code>
   */
  @Override
  public final boolean isCanonical() {
    return true;
  }

  /**
   * Always returns <code>true</code>.
   * @return <code>true</code>
   */
  @Override
  public final boolean isBlankNode() {
    return true;
  }

  @Override
  public boolean isResource() {
    return true;
  }

  /**
   * Identifiers are never numeric, even though subclasses such as DeviceId carry a packed number.
   */
  @Override
  public boolean isNumeric() {
    return false;
  }

  @Override
  public boolean isInteger() {
    return false;
  }

  @Override
  public boolean isDecimal() {
    return false;
  }

  /**
   * Uses the codec member.
   * @return {@link #widthStrategy}
   */
  @Override
  protected Literal.Codec getCodec() {
    // A single static codec is shared by every subclass that does not override this method.
    return widthStrategy;
  }

  /**
   * {@inheritDoc}
   * @return the token type ordinal
   */
  @Override
  public abstract byte getTypeCode();

  /**
   * Codec with a constant encoded width.
   */
  protected static class WidthStrategy extends Literal.Codec {

    /**
     * Returns the constant wire width.
     * @param value the initial value (ignored)
     */
    @Override
    protected int computeCodedLength(final Literal form, final long value) {
      // Every identifier encodes to WIDTH (four) bytes whatever its value, which matches the width
      // DeviceId.toBytes requests.
      return WIDTH;
    }

  }

}
