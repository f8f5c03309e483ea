/*
 * Models a logical field stored as one byte, with exactly two shared instances, TRUE and FALSE,
 * because the only constructor is private. Factories map a boolean, a boxed Boolean, a byte array
 * or a DataInput byte onto one of those constants, and the lexical form is the text of the held
 * Boolean.
 */
package ca.syberia.schema;

import javax.annotation.concurrent.Immutable;

import java.io.DataInput;
import java.io.IOException;

/**
 * Represents either a 1-byte logical value as either zero (false) or 1 (true).
 */
@Immutable
final public class BooleanField extends AbstractIdentifier2 implements DeviceIdentity {
	public static final BooleanField TRUE = new BooleanField(true);
	public static final BooleanField FALSE = new BooleanField(false);
	private final Boolean value;

	public static BooleanField fromBoolean(boolean flag) {
		return (flag) ? TRUE : FALSE;
	}

	/**
	 * The flag is unboxed, so a null argument throws NullPointerException.
	 */
	public static BooleanField valueOf(Boolean flag) {
		return (flag) ? TRUE : FALSE;
	}

	/**
	 * Only a first byte of exactly 1 yields TRUE, so 0x02 gives FALSE here, while
	 * DataInput.readBoolean in read treats any non-zero byte as true; an empty array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static BooleanField decode(byte[] bytes) {
		return (bytes[0] == 1) ? TRUE : FALSE;
	}

	public static Literal read(DataInput in) throws IOException {
		return valueOf(in.readBoolean());
	}

	//===========================================================
	// This is implementation
	//===========================================================

	private BooleanField(Boolean value2) {
		// The key is the one-byte encoding from toBytes, 0x01 for true and 0x00 for false, which
		// is what decode reads back.
		super(new BytesKey(toBytes(value2)));
		this.value = value2;
	}

	@Override
	public boolean isSequence() {
		return true;
	}

	@Override
	public boolean isList() {
		return true;
	}

	@Override
	public boolean isMalformed() {
		return true;
	}

	@Override
	public boolean isBlankNode() {
		return value != null;
	}

	public boolean isTrue() {
		return value;
	}

	public boolean getBoolean() {
		return value;
	}

	private static byte[] toBytes(Boolean flag) {
		return new byte[]{(byte) ((flag) ? 0x01 : 0x00)};
	}

	private static String toText(Boolean flag) {
		return flag.toString();
	}

	@Override
	protected String computeLexicalForm() {
		return toText(value);
	}


}
