package ca.syberia.computerid;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * This is a wrapper for the byte array computer ID. It ensures that the byte
 * array returned is not a reference to the underlying one, and provides checks
 * for equality, and hash codes etc.
 */
public class ComputerId {
	/**
	 * This constructor allows the caller to set the computer ID directly, and
	 * the byte array is copied to make it immutable.
	 *
	 * @param bytes
	 *            The computer ID bytes.
	 */
	public ComputerId(byte[] bytes) {
		// Copied so later changes to the caller's array cannot alter this id.
		this.bytes = new byte[bytes.length];
		System.arraycopy(bytes, 0, this.bytes, 0, bytes.length);
	}

	/**
	 * This constructor takes the bytes passed in, plus the given long value,
	 * and creates a byte array of a size to fit both. It then makes a digest
	 * using MD5.
	 *
	 * @param bytes
	 *            The bytes.
	 * @param rootPartitionWriteTimeInMillis
	 *            The value appended to the bytes before hashing.
	 */
	public ComputerId(byte[] bytes, long rootPartitionWriteTimeInMillis) {
		try {
			// Address bytes followed by the 8-byte big-endian long; 6 address bytes give 14 input
			// bytes and always a 16-byte MD5 digest.
			byte[] fullBytes = new byte[bytes.length + 8];
			System.arraycopy(bytes, 0, fullBytes, 0, bytes.length);

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			dos.writeLong(rootPartitionWriteTimeInMillis);
			dos.flush();

			byte[] writeTimeBytes = bos.toByteArray();
			System.arraycopy(writeTimeBytes, 0, fullBytes, bytes.length,
					writeTimeBytes.length);

			// Make a digest.
			MessageDigest md = MessageDigest.getInstance("MD5");

			md.reset();
			md.update(fullBytes);
			this.bytes = md.digest();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(
					"A problem occurred when calculating the hash", e);
		} catch (IOException e) {
			throw new RuntimeException(
					"A problem occurred when copying the hash bytes", e);
		}
	}

	/**
	 * Construct the computer ID from a hex string, such as was originally
	 * returned from toString().
	 *
	 * @param s
	 *            The hex string.
	 */
	public ComputerId(String s) {
		// Blank input is rejected. Tokens between "-" are hex bytes, so "a-ff-3" gives three
		// bytes; doubled separators are skipped.
		if (s.trim().length() == 0) {
			throw new IllegalArgumentException("No content supplied in string");
		}

		try {
			StringTokenizer st = new StringTokenizer(s.trim(), new String(
					SEPARATOR));
			bytes = new byte[st.countTokens()];

			for (int i = 0; i < bytes.length; i++) {
				// The cast keeps only the low 8 bits, so "1ff" gives the same byte as "ff".
				bytes[i] = (byte) Integer.parseInt(st.nextToken(), 16);
			}
		} catch (NumberFormatException nfe) {
			throw new IllegalArgumentException(
					"Invalid byte in computer id string");
		}
	}

	/**
	 * Answer a copy of the byte array.
	 *
	 * @return byte[] The bytes in this ComputerID.
	 */
	public byte[] getBytes() {
		// A copy, so callers cannot change the stored bytes.
		byte[] theBytes = new byte[bytes.length];
		System.arraycopy(bytes, 0, theBytes, 0, bytes.length);
		return theBytes;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (!(o instanceof ComputerId)) {
			return false;
		}

		// Compares contents, not array identity.
		if (Arrays.equals(this.getBytes(), ((ComputerId) o).getBytes())) {
			return true;
		}

		return false;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Shifts left and sets the low bit when the result is negative, then xors the
		// sign-extended byte (0x80 becomes 0xFFFFFF80). Equal bytes give equal hashes, as equals
		// needs.
		int hash = 0;

		for (int i = 0; i < bytes.length; i++) {
			hash <<= 1;

			if (hash < 0) {
				hash |= 0x1;
			}

			hash ^= (int) bytes[i];
		}

		return hash;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer hex = new StringBuffer();

		for (int i = 0; i < bytes.length; i++) {
			// The mask avoids sign extension; no leading zero is written, so 0x0A becomes "a",
			// which the string constructor reads back.
			hex.append(Integer.toHexString(bytes[i] & 0xFF));

			if (i < (bytes.length - 1)) {
				hex.append(SEPARATOR);
			}
		}

		return hex.toString();
	}

	private static final String SEPARATOR = "-";

	/** The backing bytes. */
	private final byte[] bytes;
}
