/*
 * Writes a graph as text lines, one per triple. serialize runs write into an in-memory
 * GrowableByteStream and returns the collected bytes, or an empty array after logging an
 * IOException. write takes each triple's toString form and adds an XML Schema datatype suffix for
 * boolean and number objects. It then ends the line with " ." and the platform line separator,
 * encodes it as UTF-8 and adds up the bytes written.
 */
package ca.syberia.rdf;

import ca.syberia.schema.BooleanField;
import ca.syberia.schema.Literal;
import ca.syberia.schema.NumberValue;
import ca.syberia.util.GrowableByteStream;
import ca.syberia.util.Log;

import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;

public class NTriplesWriter extends RelativeEncoder {

  private final static String DATATYPE_PREFIX = "^^<";
  /**
   * Platform-dependent, so the same graph yields "\n" endings on some systems and "\r\n" on
   * others.
   */
  private final static String NEWLINE = System.getProperty("line.separator");

  public byte[] serialize(final TripleStore2 model) {
    final GrowableByteStream fos = new GrowableByteStream();
    try {
      write(model, new DataOutputStream(fos));
      fos.flush();
      final byte[] result = fos.toByteArray();
      fos.close();
      return result;
    } catch (final IOException e) {
      Log.error(this, 15, e.getMessage());
      // An empty graph also produces zero bytes, so length alone does not show whether the write
      // failed.
      return new byte[0];
    }
  }

  public int write(final TripleStore2 graph, final DataOutput dos) throws IOException {

    int total = 0;
    try {
      for (final Iterator<Triple> i = graph.iterator(); i.hasNext();) {
        Triple next = i.next();
        String line = next.toString();

        Literal o = next.object();
        // Exact class comparison: subclasses of BooleanField or NumberValue get no datatype
        // suffix.
        if (o.getClass().equals(BooleanField.class)) {
          line += "^^<http://www.w3.org/2001/XMLSchema#boolean>";
        }
        if (o.getClass().equals(NumberValue.class)) {
          line += "^^<http://www.w3.org/2001/XMLSchema#";

          NumberValue nv = (NumberValue) o;
          if (nv.isByte()) {
            line += "byte>";
          }
          if (nv.isDouble()) {
            line += "double>";
          }
          if (nv.isFloat()) {
            line += "float>";
          }
          if (nv.isInt()) {
            line += "int>";
          }
          if (nv.isLong()) {
            line += "long>";
          }
          if (nv.isShort()) {
            line += "short>";
          }
        }

        // total counts encoded bytes, not characters; for example, the line "a b c" becomes "a b c
        // .\n", which adds 8 to total.
        final byte[] test = (line + " ." + NEWLINE).getBytes("UTF-8");
        dos.write(test);
        total += test.length;
      }
    } catch (final IOException e) {
      // Write errors are logged and stop the loop. The exception is then passed on to the
      // caller.
      Log.error(this, 15, e.getMessage());
      // Rethrown after logging, so serialize catches it and returns an empty array.
      throw e;
    }
    return total;
  }
}
