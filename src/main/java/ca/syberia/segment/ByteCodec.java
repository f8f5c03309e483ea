package ca.syberia.segment;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/**
 * Static helpers for reading, matching and describing raw bytes.
 */
public class ByteCodec {
  
  protected static final String UTF8_NAME = "UTF-8";
  
  private ByteCodec() {
    // hide the constructor
  }
  
  public static void writeString(DataOutput output, String text) throws IOException {
    // Encodes as UTF-8, so non-ASCII text yields more bytes than text.length().
    output.write(text.getBytes("UTF-8"));
  }
  
  public static String readString(DataInput input, int byteCount) throws IOException {
    byte[] buf = new byte[byteCount];
    input.readFully(buf);
    // Text comes back only when every byte is a letter or digit; otherwise it is hex, e.g. bytes
    // {65, 32} give "0x4120".
    return toText(buf);
  }
  
  /**
   * Checks ASCII string on current input against a possible candidate
   */
  public static boolean matchesString(DataInput input, String candidate) throws IOException {
    // Reads one byte per character of the candidate.
    if (! readString(input, candidate.length()).equals(candidate)) {
      return false;
    }
    return true;
  }

  /**
   * Checks bytes on current input against a candidate
   */
  public static boolean matchesBytes(DataInput input, byte[] candidate) throws IOException {
    byte[] actual = new byte[candidate.length];
    input.readFully(actual);
    if (! Arrays.equals(actual, candidate)) {
      return false;
    }
    return true;
  }

  /**
   * Tries to match the current input against any of a list of candidates.
   */
  public static int matchesAny(DataInput input, byte[][] candidates) throws IOException {
    // No candidates returns -1 without reading. Otherwise bytes are consumed even on no match;
    // with several candidates only candidates[0].length bytes are read, so they should all share
    // that length.
    if (candidates.length < 1) {
      return -1;
    } else if (candidates.length == 1) {
      if (matchesBytes(input, candidates[0])) {
        return 0;
      } else {
        return -1;
      }
    } else {
      final byte[] next = new byte[candidates[0].length];
      input.readFully(next);
      return indexOfMatch(next, candidates);
    }
  }
  
  public static int indexOfMatch(byte[] next, byte[][] candidates) {
    for (int j=0; j<candidates.length; j++) {
      if (Arrays.equals(next, candidates[j])) {
        return j;
      }
    }
    return -1;
  }

  /**
   * Tries to match the current input against any of a list of candidates.
   */
  public static int matchesAnyString(DataInput input, String[] candidates) throws IOException {
    if (candidates.length < 1) {
      return -1;
    } else if (candidates.length == 1) {
      if (matchesString(input, candidates[0])) {
        return 0;
      } else {
        return -1;
      }
    } else {
      String next = readString(input, candidates[0].length());
      for (int j=0; j<candidates.length; j++) {
        if (next.equals(candidates[j])) {
          return j;
        }
      }
      return -1;
    }
  }
  
  /**
   * Returns a text or hex description of the given buffer.
   */
  public static String toText(byte[] buf) {
    return toTextOrHex(buf, 0, buf.length);
  }
  
  /**
   * Returns a text or hex description of the given buffer.
   */
  public static String toTextOrHex(byte[] buf, int offset, int length) {
    final StringBuilder sb = new StringBuilder(length);
    for (int i=offset; i<offset+length; i++) {
      // A byte above 127 is negative here and never counts as a letter, so it forces hex output.
      // An empty range returns "".
      if (! Character.isLetterOrDigit(buf[i])) {
        return toHex(buf, offset, length);
      }
      sb.append((char)buf[i]);
    }
    return sb.toString();
  }
  
  /**
   * Returns a hex description of the given buffer.
   */
  public static String toHex(byte[] buf, int offset, int length) {
    final StringBuilder sb = new StringBuilder(2 + length * 2);
    sb.append("0x");
    for (int i=offset; i<offset+length; i++) {
      // A negative byte sign-extends, e.g. -1 gives "ffffffff", so only the last two digits are
      // kept; one digit is zero-padded, 10 giving "0a".
      final String rep = Integer.toHexString(buf[i]);
      if (rep.length() == 1) {
        sb.append('0');
        sb.append(rep.substring(rep.length()-1, rep.length()));
      } else {
        sb.append(rep.substring(rep.length()-2, rep.length()));
      }
    }
    return sb.toString();
  }
}
