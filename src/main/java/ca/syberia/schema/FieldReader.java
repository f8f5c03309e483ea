/*
 * Decodes serialized fields into Literal values from a DataInput stream, a byte array or a
 * ByteSlice. The lead byte picks the path: marker leads and two fixed lead values go to
 * IdentifierDecoder codecs, multi-byte leads become identifiers, extended leads carry a token
 * code, and any other lead starts a length-prefixed UTF-8 string. That text is resolved through
 * TokenFactory when lenient, or otherwise through IdentifierDecoder with a StringIdentifier
 * fallback. The lenient flag is the only state, so the two shared instances serve all callers.
 */
package ca.syberia.schema;

import ca.syberia.util.ByteSlice;

import java.io.DataInput;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class FieldReader {
	private static final FieldReader DEFAULT = new FieldReader();
	private static final FieldReader LENIENT = new FieldReader(true);
	/**
	 * The two option sets differ only in their first argument, chosen by the strictUTF8 flag in
	 * decodeText.
	 */
	private static final TokenFactory.ParseOptions UTF8_STRICT = new TokenFactory.ParseOptions(true, true, true);
	private static final TokenFactory.ParseOptions UTF8_LOOSE = new TokenFactory.ParseOptions(false, true, true);
	private final boolean flag;

	public static FieldReader getDefault() {
		return DEFAULT;
	}

	public static FieldReader getInstance(boolean lenient) {
		return (lenient) ? LENIENT : DEFAULT;
	}

	private FieldReader() {
		this(false);
	}

	private FieldReader(boolean flag) {
		this.flag = flag;
	}

	/**
	 * @return <CODE>true</CODE> if text is parsed through {@link TokenFactory} directly.
	 */
	private boolean isLenient() {
		return flag;
	}

	public Literal readField(DataInput in, boolean strictUTF8) throws IOException {
		byte lead = in.readByte();
		byte pfx;
		// Marker leads are checked before the switch, so they never reach the string path; the
		// byte after the lead is read and passed on.
		if (IdentifierDecoder.isMarker(lead)) {
			return IdentifierDecoder.readContent(lead, in.readByte(), in);
		}
		switch (lead) {
			// Each of these two lead values reads one prefix byte and hands the rest of the stream
			// to the path or URI codec.
			case -24:
				pfx = in.readByte();
				return IdentifierDecoder.PATH_CODEC.readRest(lead, pfx, in);
			case -22:
				pfx = in.readByte();
				return IdentifierDecoder.URI_CODEC.readRest(lead, pfx, in);
			default:
				if (NpEncoding.isMultiByteLead(lead)) {
					return IdentifierDecoder.readIdentifier(lead, in);
				}
				return readString(lead, in, strictUTF8, false);
		}
	}

	/**
	 * Unlike the two-argument readField, this variant does no marker or codec-lead check, so only
	 * multi-byte leads are handled apart from strings.
	 */
	public Literal readFieldWithFlags(DataInput in, boolean strictUTF8, boolean isNameSpace) throws IOException {
		byte lead = in.readByte();
		if (NpEncoding.isMultiByteLead(lead)) {
			return IdentifierDecoder.readIdentifier(lead, in);
		}
		return readString(lead, in, strictUTF8, isNameSpace);
	}

	public Literal readField(DataInput in) throws IOException {
		return readFieldWithFlags(in, true, false);
	}

	public Literal fromBytes(byte[] bytes, int idx) {
		return parseBytes(bytes, idx, false);
	}

	public Literal parseBytes(byte[] bytes, int idx, boolean namespace) {
		// A null or empty array yields null; idx itself is not range-checked here.
		if (bytes != null && bytes.length > 0) {
			if (NpEncoding.isMultiByteLead(bytes[idx])) {
				return IdentifierDecoder.decodeAt(bytes, idx);
			}
			return readStringAt(bytes, idx, namespace);
		}
		return null;
	}

	public Literal fromBuffer(ByteSlice buf, int idx) {
		if (buf != null && buf.getLength() > 0) {
			if (NpEncoding.isMultiByteLead(buf.getByte(idx))) {
				return IdentifierDecoder.decodeBufferAt(buf, idx);
			}
			return parseBuffer(buf, idx);
		}
		return null;
	}

	/**
	 * For an extended lead the decoded value is a token code; otherwise it is a byte count, and
	 * the text starts after the encodedLength(value) header bytes. A count of 0 copies nothing,
	 * and decodeText then returns EMPTY_LITERAL.
	 */
	private Literal parseBuffer(ByteSlice buf, int idx) {
		long value = NpEncoding.readValueAt(buf, idx);
		if (NpEncoding.isExtendedLead(buf.getByte(idx))) {
			// Integer leads carry a token code, converted the same way as in readString.
			int intValue = (int) value;
			return TokenFactory.tokenForCode(intValue);
		}
		int size = NpEncoding.encodedLength(value);
		byte[] ascii = NpEncoding.copyBytes(buf, idx + size, (int) value);
		return decodeString(ascii);
	}

	private Literal decodeString(byte[] ascii) {
		return decodeText(ascii, true, false);
	}

	private Literal decodeText(byte[] bytes, boolean strictUTF8, boolean isNamespace) {
		try {
			// If the UTF-8 charset is reported unsupported, the catch below prints the stack trace
			// and the method returns null.
			String ustr = new String(bytes, "UTF-8");
			if (ustr.length() == 0) {
				if (bytes.length != 0) {
					throw new TokenException("Converting UTF-8 bytes into a string gave a different-length string");
				}
				return DefaultTerms.EMPTY_LITERAL;
			}
			TokenFactory.ParseOptions options = (strictUTF8) ? UTF8_STRICT : UTF8_LOOSE;
			if (isLenient()) {
				return TokenFactory.parseWithOptions(ustr, isNamespace, options);
			}
			// A null result means no identifier matched, and the text becomes a plain string
			// identifier, built as a name when isNamespace is set.
			AbstractIdentifier ti = IdentifierDecoder.parseWithFallback(ustr, isNamespace, options);
			if (ti != null) {
				return ti;
			}
			if (isNamespace) {
				return StringIdentifier.ofName(ustr);
			}
			return StringIdentifier.create(ustr);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	private Literal readString(byte lead, DataInput in, boolean strictUTF8, boolean isNamespace) throws IOException {
		long len = NpEncoding.readValue(lead, in);
		// Zero is tested before the lead type, so an extended lead carrying code 0 also yields
		// EMPTY_LITERAL.
		if (len == 0) {
			return DefaultTerms.EMPTY_LITERAL;
		} else if (NpEncoding.isExtendedLead(lead)) {
			return TokenFactory.tokenForCode((int) len);
		} else if (len > Integer.MAX_VALUE) {
			throw new TokenException("NmxField has invalid string size of " + len);
		}
		byte[] bytes = NpEncoding.readBytes(in, (int) len);
		return decodeText(bytes, strictUTF8, isNamespace);
	}

	private Literal readStringAt(byte[] bytes, int idx, boolean isNamespace) {
		long len = NpEncoding.readValueAt(bytes, idx);
		if (NpEncoding.isExtendedLead(bytes[idx])) {
			return TokenFactory.tokenForCode((int) len);
		}
		// There is no zero or size check here; a zero length copies an empty range, which
		// decodeText maps to EMPTY_LITERAL.
		byte[] dst = NpEncoding.copyRange(bytes, idx + NpEncoding.encodedLength(len), (int) len);
		return decodeText(dst, true, isNamespace);
	}

}
