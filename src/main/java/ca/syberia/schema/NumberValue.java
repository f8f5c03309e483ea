/*
 * Wraps a boxed Number (Byte, Short, Integer, Long, Float or Double) as an immutable literal keyed
 * by a type-sized byte encoding of 1, 2, 4 or 8 bytes, chosen by boxed class. The factories build
 * the key with encode() and EncodedKey, fromBytes() rebuilds the number with decode() from a
 * stored ObjectType, and Sizer reports the same widths. The lexical form prints integral values
 * plainly and float or double values in scientific style through toScientific(). Integral values
 * compare and test equal by long value regardless of box width, and others by double value or
 * Number.equals. parseNumberType classifies text as Long, Double or neither.
 */
package ca.syberia.schema;

import ca.syberia.rdf.Triple;
import ca.syberia.util.ByteCodec;
import javax.annotation.concurrent.Immutable;

import java.text.DecimalFormat;

@Immutable
public final class NumberValue extends AbstractIdentifier2 implements DeviceIdentity
{   
   private static final Sizer SIZER = new Sizer();
  
   public static final String ZERO_SCIENTIFIC = "0.0E0";
   
   /**
    * Pattern: one integer digit, one to sixteen fraction digits, then an exponent.
    */
   static final DecimalFormat SCI_FORMAT = new DecimalFormat("0.0###############E0");
   
   /** Name of "not a number" float/double value */
   public static final String NAN = "NaN";
   /** Token for positive infinity */
   public static final String INF_TOKEN = "INF";
   /** Token for negative infinity */
   public static final String NEG_INF_TOKEN = "-INF";
   /** Name of positive infinity float/double value */
   public static final String INFINITY_WORD = "Infinity";
   /** Name of negative infinity float/double value */
   public static final String NEG_INFINITY_WORD = "-Infinity";
   
   private static final String UNKNOWN_ENCODING_MSG = "Unknown number encoding";

   private static final char ZERO_DIGIT = '0';

   private static final String EXPONENT_MARK = "E";

   /**
    * Returns a Value wrapping the given number.
    * 
    * @param num the number to wrap
    */
   public static NumberValue of(final Number num)
   {
      // For float and double, the key hash mixes the value's hash with the hash of its boxed class;
      // integral values hash by their long value.
      EncodedKey key = new EncodedKey(encode(num), num);
      // Each call builds a new instance around the freshly encoded key.
      return new NumberValue(key, num);
   }

   /**
    * Returns a Value wrapping the given number, boxed in the smallest integral 
    * type that holds it.
    * 
    * @param num the number to wrap
    */
   public static NumberValue ofLong(final long num)
   {
      // Example: 100 boxes as Byte, 200 as Short, 70000 as Integer and 3000000000 as Long, so the
      // encoding takes 1, 2, 4 or 8 bytes.
      return of(boxSmallest(num));
   }
   
   /**
    * Returns a Value wrapping the given float.
    * 
    * @param num the number to wrap
    */
   public static NumberValue ofFloat(final float num)
   {
      return of(new Float(num));
   }

   /**
    * Returns a Value wrapping the given double.
    * 
    * @param num the number to wrap
    */
   public static NumberValue ofDouble(final double num)
   {
      return of(new Double(num));
   }

   
   static NumberValue fromBytes(final byte[] bytes, Triple.ObjectType type)
   {
      Number num = decode(bytes, type);
      // The stored bytes are reused as the key, and the hash comes from the decoded number. This
      // matches what of() computes for the same boxed value.
      EncodedKey key = new EncodedKey(bytes, num);
      return new NumberValue(key, num);
   }

   private final Number value;
   /**
    * Cached at construction: true for Byte, Short, Integer and Long boxes; it drives compareTo and
    * equals.
    */
   private final boolean integral;

   private NumberValue(BytesKey codedKey, Number num)
   {
      super(codedKey);
      value = num;
      integral = isIntegralType(value);
   }

   @Override
   public long longValue2()
   {
      return longValue();
   }

   // boxes the value in the smallest integral type that holds it
   private static Number boxSmallest(long v)
   {
      if (v >= Byte.MIN_VALUE && v <= Byte.MAX_VALUE)
      {
         return new Byte((byte) v);
      }
      else if (v >= Short.MIN_VALUE && v <= Short.MAX_VALUE)
      {
         return new Short((short) v);
      }
      else if (v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE)
      {
         return new Integer((int) v);
      }
      return new Long(v);
   }

   @Override
   public boolean isMalformed()
   {
      return true;
   }
   
   Number getNumber()
   {
      return value;
   }
   
   static boolean hasType(Number num, Class<? extends Number> cls)
   {
      // Exact class match, so only the six box types are recognised; any other Number subclass
      // matches none of the is* tests.
      return num.getClass().equals(cls);
   }

   private static boolean isIntegralType(Number num)
   {
      return isInt(num) || isLong(num) || isByte(num) || isShort(num);
   }

   public boolean isIntegral()
   {
      return integral;
   }
   
   static boolean isByte(Number num)
   {
      return hasType(num, Byte.class);
   }

   public boolean isByte()
   {
      return isByte(value);
   }

   static boolean isShort(Number num)
   {
      return hasType(num, Short.class);
   }

   public boolean isShort()
   {
      return isShort(value);
   }

   static boolean isInt(Number num)
   {
      return hasType(num, Integer.class);
   }

   public boolean isInt()
   {
      return isInt(value);
   }

   static boolean isLong(Number num)
   {
      return hasType(num, Long.class);
   }

   public boolean isLong()
   {
      return isLong(value);
   }

   static boolean isFloat(Number num)
   {
      return hasType(num, Float.class);
   }

   public boolean isFloat()
   {
      return isFloat(value);
   }

   static boolean isDouble(Number num)
   {
      return hasType(num, Double.class);
   }

   public boolean isDouble()
   {
      return isDouble(value);
   }

   /**
    * Always returns true.
    * @return true
    */
   @Override
   public boolean isList()
   {
      return true;
   }

   /**
    * Always returns true.
    * @return true
    */
   @Override
   public boolean isUri()
   {
      return true;
   }

   @Override
   public boolean isBlankNode()
   {
      return value != null;
   }
   private static byte byteOf(Number num)
   {
      return num.byteValue();
   }

   public byte byteValue()
   {  
      return byteOf(value);
   }
   private static double doubleOf(Number num)
   {
      return num.doubleValue();
   }

   public double doubleValue()
   {  
      return doubleOf(value);
   }
   private static float floatOf(Number num)
   {
      return num.floatValue();
   }

   public float floatValue()
   {  
      return floatOf(value);
   }
   private static int intOf(Number num)
   {
      return num.intValue();
   }

   public int intValue()
   {  
      return intOf(value);
   }
   private static long longOf(Number num)
   {
      return num.longValue();
   }

   public long longValue()
   {  
      return longOf(value);
   }
   private static short shortOf(Number num)
   {
      return num.shortValue();
   }

   public short shortValue()
   {  
      return shortOf(value);
   }

   public Number asNumber()
   {
      return value;
   }

   public NumberValue affine(double slope, double shift)
   {
      // The result keeps the float/double kind. Double uses double arithmetic, and Float uses
      // float arithmetic with slope and shift narrowed first. Integral values use a double product
      // rounded with Math.round and reboxed by ofLong. Example: Integer 10, slope 1.5, shift 0.2
      // gives 15.2, which rounds to 15 and is boxed as Byte. Longs above 2^53 lose precision in
      // the double product.
      if (hasType(value, Double.class))
      {
         return of(new Double(doubleValue() * slope + shift));
      }
      else if (hasType(value, Float.class))
      {
         return of(new Float(floatValue() * ((float) slope) + ((float) shift)));
      }
      else
      {
         return ofLong(Math.round(longValue() * slope + shift));
      }
   }

   private static String formatNumber(Number num)
   {
      if (hasType(num, Double.class) || hasType(num,Float.class))
      {
         // Float and Double toString output is reshaped into scientific style; integral boxes
         // print as plain decimal.
         return toScientific(num.toString());
      }
      else
      {
         return num.toString();
      }
   }

   @Override
   protected String computeLexicalForm()
   {
      return formatNumber(value);
   }
   
   
   /**
    * Convert the given string to scientific style where the number of digits 
    * after the decimal and the exponent are just large enough to hold the value.
    * 
    * @param unsafe the {@link Float} or {@link Double} value
    */
   static String toScientific(String unsafe)
   {
      StringBuilder buf = new StringBuilder(unsafe);
      // toString already uses E notation for magnitudes below 1e-3 or at least 1e7, e.g. 1.0E10,
      // so such strings and NaN pass through unchanged.
      if (buf.indexOf(EXPONENT_MARK) > 0 || unsafe.equals(NAN))
      {
          return unsafe;
      }
      else if (unsafe.equals("0.0") || unsafe.equals("-0.0"))
      {
         // Both zero signs map to 0.0E0, so negative zero loses its sign here.
         return ZERO_SCIENTIFIC;
      }
      else if (unsafe.equals(INFINITY_WORD))
      {
         return NumberValue.INF_TOKEN;
      }
      else if (unsafe.equals(NEG_INFINITY_WORD))
      {
         return NumberValue.NEG_INF_TOKEN;
      }
      else
      {
         boolean negative = false;
         if (buf.charAt(0) == '-')
         {
            negative = true;
            buf.deleteCharAt(0);
         }
         int decimalPointIndex = buf.toString().indexOf(DOT);
         // Value below one: the leading "0." is dropped, and each further zero raises the negative
         // exponent. Example: 0.00123 becomes 00123, stripping two zeros takes after2DecPt to 3,
         // and the result is 1.23E-3. For 0.5, the buffer becomes "5.", which is padded to 5.0E-1.
         if (buf.charAt(0) == '0' && buf.charAt(1) == DOT)
         {
            buf.delete(0, 2);
            int after2DecPt = 1;
            //zeros after .
            while (buf.charAt(0) == '0')
            {
               buf.deleteCharAt(0);
               after2DecPt ++;
            }
            buf.insert(1, DOT);
            if (buf.length() == 2)
            {
               buf.append('0');
            }
            buf.append(EXPONENT_MARK).append('-').append(after2DecPt);
         }
         else
         {
            // Value of one or more: moving the point to after the first digit shifts it by
            // decimalPointIndex-1 places, measured after any minus sign is removed. Example:
            // 123.45 becomes 1.2345E2, and 100.0 becomes 1.000, trimmed to 1.0, giving 1.0E2.
            buf.deleteCharAt(decimalPointIndex);
            buf.insert(1, DOT);
            // Stops at the digit right after the point, so at least one fraction digit always
            // remains.
            while (buf.charAt(buf.length() - 1) == '0' && buf.charAt(buf.length() -2) != DOT)
            {
               buf.deleteCharAt(buf.length() - 1);
            }
            buf.append(EXPONENT_MARK);
            buf.append(decimalPointIndex - 1);
         }
      
         if (negative) buf.insert(0, '-');
      
         return buf.toString();
      }
   }

   private static Number decode(final byte[] bytes, Triple.ObjectType type)
   {
      // Bytes are read from offset 0. The type, not the array length, selects the width, and
      // non-number types throw IllegalArgumentException.
      switch (type)
      {
         case INTEGER:
            return ByteCodec.readInt(bytes, 0);

         case LONG:
            return ByteCodec.readLong(bytes, 0);

         case SHORT:
            return ByteCodec.readShort(bytes, 0);

         case BYTE:
            return Byte.valueOf(bytes[0]);

         case DOUBLE:
            return ByteCodec.readDouble(bytes, 0);

         case FLOAT:
            return ByteCodec.readFloat(bytes, 0);

         default:
            throw new IllegalArgumentException("Not a Number type: " + type);
      }
   }

   private static byte[] encode(Number num)
   {
      // Widths match Sizer: 4 for Integer and Float, 8 for Long and Double, 2 for Short and 1 for
      // Byte. Any other Number leaves buf null and throws IllegalStateException.
      byte[] buf = null;
      if (isInt(num))
      {
         buf = new byte[4];
         ByteCodec.writeInt(buf, 0, intOf(num));
      }
      else if (isLong(num))
      {
         buf = new byte[8];
         ByteCodec.writeLong(buf, 0, longOf(num));
      }
      else if (isShort(num))
      {
         buf = new byte[2];
         ByteCodec.writeShort(buf, 0, shortOf(num));
      }
      else if (isByte(num))
      {
         buf = new byte[1];
         buf[0] = byteOf(num);
      }
      else if (isDouble(num))
      {
         buf = new byte[8];
         ByteCodec.writeDouble(buf, 0, doubleOf(num));
      }
      else if (isFloat(num))
      {
         buf = new byte[4];
         ByteCodec.writeFloat(buf, 0, floatOf(num));
      }
      if (buf == null)
      {
         throw new IllegalStateException(UNKNOWN_ENCODING_MSG);
      }
      return buf;
   }
   
   static Class<? extends Number> parseNumberType(final String text)
   {
      // Returns Long.class for an optional sign followed only by digits. Returns Double.class for
      // decimal or exponent forms and for the INF, -INF, Infinity, -Infinity and NaN tokens.
      // Returns null for empty text and anything else.
      Class<? extends Number> cls = null;
      int n = text.length();
      if (n > 0)
      {
         int i = 0;
         char c0 = text.charAt(i++);
         boolean inDigits = true;

         // A lone sign leaves inDigits false and the result null. Otherwise c0 moves to the char
         // after the sign, and i to the one after that.
         if (isSign(c0))
         {
            // must be sign followed by at least one char
            if (n > 1)
            {
               c0 = text.charAt(i);
               i++;
            }
            else
            {
               inDigits = false;
            }
         }
         if (inDigits)
         {
            if (isDigit(c0))
            {
               // A zero followed by another digit is rejected, so 007 and -05 give null while 0
               // and 0.5 pass.
               if (c0 == '0' && n > i && isDigit(text.charAt(i)))
               {
                  inDigits = false;
               }
               else
               {
                  int nd = indexOfNonDigit(text, i);
                  if (nd < 0)
                  {
                     // must be integer with at least one char
                     cls = Long.class;
                  }
                  else
                  {
                     char c1 = text.charAt(nd);
                     int i1 = nd + 1;
                     // A trailing marker with nothing after it, as in 12. or 12e, leaves cls null.
                     if (n > i1)
                     {
                        if (isExponentChar(c1))
                        {
                           cls = isExponentOnly(text, i1) ? Double.class : null;
                        }
                        else if (c1 == DOT)
                        {
                           // Example: -12.5e3 reaches here with the dot at index 3.
                           // isFixedPointTail from index 4 finds e at 5, and isExponentOnly
                           // accepts 3, giving Double.
                           cls = isFixedPointTail(text, i1) ? Double.class : null;
                        }
                        else
                        {
                           cls = null;
                        }
                     }
                  }
               }
            }
            else if (c0 == DOT && n > i)
            {
               // Leading-dot forms such as .5 or -.5 need the tail check from the char after the
               // dot.
               cls = isFixedPointTail(text, i) ? Double.class : null;
            }
            else if ((INF_TOKEN.equals(text))
                  || (NEG_INF_TOKEN.equals(text))
                  || (INFINITY_WORD.equals(text)
                  || (NEG_INFINITY_WORD.equals(text)))
                  || (NAN.equals(text)))
            {
               // Tokens are matched against the whole text, and only when the char after any sign
               // is neither a digit nor a dot. So +INF matches none and gives null.
               cls = Double.class;
            }
         }
      }
      return cls;
   }

   private static boolean isFixedPointTail(final String text, int i)
   {
      // Accepts digits to the end, or at least one digit followed by an exponent marker and a
      // valid exponent. 1.e5 fails because the marker comes straight after the dot.
      int n = indexOfNonDigit(text, i);
      if (n < 0)
      {
         // must be fixed-point, i.e. only digits
         return true;
      }
      else if (n > i && isExponentChar(text.charAt(n))) 
      {
         // decimal digits plus exponent marker...
         return (text.length() > n + 1) && isExponentOnly(text, n + 1);
      }
      else
      {
         // decimal digits plus other chars
         return false;
      }
   }
   
   private static boolean isExponentOnly(final String s, final int fromIndex)
   {
      // integer with sign...
      int ndx_a;
      // Callers pass a fromIndex below the length. An optional sign must be followed by at least
      // one char, and every char after it must be a digit, so e+ fails and e-7 passes.
      if (isSign(s.charAt(fromIndex)))
      {
         // didn't specify digits after exponent
         if (fromIndex == s.length() - 1)
         {
            return false;
         }

         ndx_a = indexOfNonDigit(s, fromIndex + 1);
      }
      else
      {
         ndx_a = indexOfNonDigit(s, fromIndex);
      }

      return ndx_a == -1;
   }

   private static boolean isExponentChar(final char c)
   {
      return c == 'E' || c == 'e';
   }

   private static int indexOfNonDigit(final String s, final int fromIndex)
   {
      // Returns the first index at or after fromIndex whose char fails isDigit, or -1 if there is
      // none, including when fromIndex is already at the end.
      for (int i = fromIndex; i < s.length(); i++)
      {
         if (!isDigit(s.charAt(i)))
         {
            return i;
         }
      }
      return -1;
   }
   
   @Override
   public int compareTo(Literal r)
   {
      int compare = 0;
      // Any literal whose isUri() is true is cast to NumberValue; this class answers true there.
      if (r.isUri())
      {
         NumberValue that = (NumberValue) r;
         if (isIntegral() && that.isIntegral())
         {
            // When both are integral, they compare by long value, so Byte 5 and Long 5 tie.
            compare = this.longValue() < that.longValue() ? -1
                  : this.longValue() == that.longValue() ? 0 : 1;
         }
         else
         {
            // Otherwise they compare by double value; when either side is NaN, neither test holds
            // and the result is 1.
            compare = this.doubleValue() < that.doubleValue() ? -1
                  : this.doubleValue() == that.doubleValue() ? 0 : 1;
         }
      }
      else
      {
         compare = super.compareTo(r);
      }
      return compare;
   }
   
   @Override
   public boolean equals(Object r)
   {
      if (r != null)
      {
         if (r == this)
         {
            return true;
         }
         else if (r instanceof NumberValue)
         {
            NumberValue that = (NumberValue) r;
            // Integral boxes of any width are equal by long value. Otherwise Number.equals
            // applies, which needs the same class, so Integer 5 and Double 5.0 differ. Double also
            // treats NaN as equal to NaN but 0.0 and -0.0 as different.
            if (this.isIntegral() && that.isIntegral())
            {
               return this.longValue() == that.longValue();
            }
            else
            {
               return this.value.equals(that.value);
            }
         }
      }
      return false;
   }
   

   static class EncodedKey extends BytesKey
   {    
      EncodedKey(byte[] bytes, Number num)
      {
         super(bytes, hashOf(num));
      }

      EncodedKey(byte[] data, int hashCode)
      {
         super(data, hashCode);
      }

      private static int hashOf(Number num)
      {
         // Integral numbers hash as the Long of their value, so equal values in different box
         // widths hash alike, in line with equals. Float and double mix in the class hash, so
         // Float 1.0 and Double 1.0 hash apart.
         if (isIntegralType(num))
         {
            return Literal.scrambleHash(Long.valueOf(num.longValue()).hashCode());
         }
         return Literal.scrambleHash(num.hashCode() ^ num.getClass().hashCode());
      }
   }
   
   
   @Override
   protected Literal.Codec getCodec()
   {
      return SIZER;
   }
   
   static class Sizer extends Literal.Codec
   {
      @Override
      protected int computeCodedLength(Literal r, long hashCode)
      {
         // These lengths must match the array sizes encode() writes for each box type.
         Number num = ((NumberValue) r).getNumber();
         if (isInt(num))
         {
            return 4;
         }
         else if (isByte(num))
         {
            return 1;
         }
         else if (isShort(num))
         {
            return 2;
         }
         else if (isLong(num))
         {
            return 8;
         }
         else if (isFloat(num))
         {
            return 4;
         }
         else if (isDouble(num))
         {
            return 8;
         }
         else
         {
            throw new IllegalStateException(UNKNOWN_ENCODING_MSG);
         }
      }
   }   
}
