/*
 * Formats and parses UTC timestamps whose patterns may carry any number of fraction-of-second
 * digits. It does this by driving a SimpleDateFormat whose pattern always has exactly three
 * millisecond digits, then splicing digits in or out of the text. Patterns with more than three
 * digits go through formatNanos, which prints the milliseconds and inserts the extra digits after
 * them. Patterns with fewer digits are printed with three and cut down by trimFraction. Parsing
 * reverses this: padFraction widens short fractions, and parseNanos lifts the extra digits out
 * before SimpleDateFormat sees the string. Instances are shared per pattern through a weak cache,
 * and initFormat rebuilds the formatter.
 */
package ca.syberia.util;

import java.lang.ref.WeakReference;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;

/** 
  A SimpleDateFormat wrapper that supports fractions of a second down to
  nanoseconds as well as microseconds, milliseconds and seconds.
  <para>
  
  <b>Formats and parses in the UTC time zone only</b>
  <para>
  Instances are cached per pattern and the format/parse methods are
  synchronized, so calls on the same instance from multiple threads
  are serialized.
  @see java.text.SimpleDateFormat
  */

public class NanoDateFormat implements TimeFormat {
   //fraction marker used for three digit milliseconds in SimpleDateFormat
   private static final String MILLIS_PATTERN = "SSS";
   private static final char QUOTE_CHAR = '\'';
   private static final char DECIMAL_POINT = '.';
   
   private static final int MILLI_DIGITS = 3;
   private static final int NANO_DIGITS = 9;

   private static final char FRACTION_CHAR = 'S';
   private static final SimpleTimeZone UTC = new SimpleTimeZone(0, "UTC");

   private static final String MILLI_ZEROS = "000";

   //rounding offsets, indexed by the number of fraction digits
   private static final long [] NANO_ROUNDING = {500000000L,
                                                 50000000L, 
                                                 5000000L,
                                                 500000L,
                                                 50000L,
                                                 5000L,
                                                 500L,
                                                 50L,
                                                 5L,
                                                 0};
   /**
    * Half a unit of the last kept digit, in milliseconds. With one digit, 149 ms plus 50 shows as
    * 1 and 150 ms shows as 2 after trimming. Only indexes 0 to 3 exist, and only patterns that are
    * not long fractions use this table.
    */
   private static final long [] MILLI_ROUNDING = {500L,
                                                  50L, 
                                                  5L,
                                                  0};

   /**
    * Keyed by the raw pattern. Weak references let an instance be collected once no caller holds
    * it, and purgeCleared and refreshAll then drop the cleared entry.
    */
   private static final Map<String, WeakReference<NanoDateFormat>> INSTANCES;

   static {
      INSTANCES = new HashMap<String, WeakReference<NanoDateFormat>>();
   }

   /**
    * Returns the live cached instance for the pattern after rebuilding its SimpleDateFormat, or
    * else builds a new one, whose constructor registers it. Because instances are shared, a locale
    * set through setLocale by one holder stays in force for every later caller of the same
    * pattern.
    */
   public static synchronized NanoDateFormat getInstance(String pattern) {
      purgeCleared();
      
      NanoDateFormat formatter = null;
      WeakReference<NanoDateFormat> ref = INSTANCES.get(pattern);
      if (ref != null) {
         formatter = ref.get();
         if (formatter != null) {
            formatter.initFormat();
            return formatter;
         }
      } 
      return new NanoDateFormat(pattern);
   }

   /**register an INSTANCE of a NanoDateFormat */
   private static synchronized void 
   register(NanoDateFormat formatter) {
      // A later registration for the same pattern replaces the earlier reference.
      INSTANCES.put(formatter.getPattern(), 
                    new WeakReference<NanoDateFormat>(formatter));
   }
   
   /** construct NanoDateFormat for pattern */
   private NanoDateFormat(String pattern) {
      this.pattern = pattern;
      // Fraction positions are measured on the quote-free pattern so that an S inside a quoted
      // literal is not taken for a fraction marker.
      this.strippedPattern = stripQuotes(pattern);
      // The digit count runs from the first S to the last S, so "ss.SSSSSS" gives 6. A pattern
      // with no S, or whose first S is at index 0, counts as 0 digits.
      int startIdx = fractionStartIndex();
      if (startIdx > 0) {
         int endIdx = fractionEndIndex();
         fractionDigits = endIdx - startIdx + 1;
      } else {
         fractionDigits = 0;
      }

      // Exactly three digits is neither long nor short, and SimpleDateFormat's SSS prints it
      // directly.
      longFraction = fractionDigits > MILLI_DIGITS;
      shortFraction = fractionDigits > 0 && fractionDigits < MILLI_DIGITS;
      initFormat();
      register(this);
   }

   /** Removes date format literals from the pattern by replacing
      characters within quotes with spaces*/
   protected static String 
   stripQuotes(String pattern) {
      // Replaces each quoted literal, quotes included, with one space per enclosed character, so
      // 'T' becomes a single space. Positions in the result then line up with the formatted
      // output, where the literal prints without its quotes. The spaces come from PADDING.
      int quoteStart = pattern.indexOf(QUOTE_CHAR);
      while (quoteStart != -1) {
         int quoteEnd = pattern.indexOf(QUOTE_CHAR, quoteStart + 1);
         pattern = pattern.substring(0, quoteStart) +
               PADDING.substring(0, quoteEnd - quoteStart - 1) +
               pattern.substring(quoteEnd + 1);
         quoteStart = pattern.indexOf(QUOTE_CHAR);
      }
      return pattern;
   }

   private String 
   formatMillis2(long millis) {
      // The half-unit offset turns SimpleDateFormat's truncated milliseconds into rounding at the
      // pattern's precision before trimFraction drops digits.
      Date date = new Date(millis + roundingOffsetMillis(millis));
      String formatted = format.format(date);
      return trimFraction(formatted);
   }

   public synchronized String 
   formatDate(Date date) {
      // More than three digits needs sub-millisecond handling, so the milliseconds are widened to
      // nanoseconds.
      if (isLongFraction()) {
         return formatNanos(TimeUnits.millisToNanos(date.getTime()));
      } else {
         return formatMillis2(date.getTime());
      }
   }
   
   public synchronized String 
   formatMillis(final long millis) {
      if (isLongFraction()) {
         return formatNanos(TimeUnits.millisToNanos(millis));
      } else {
         return formatMillis2(millis);
      }
   }
      
   public synchronized String 
   formatNanos(final long nanos) {
      // Adds half a unit of the last shown digit, for example 500 ns when six digits are shown.
      long rounded = nanos + roundingOffsetNanos(nanos); 
      if (isLongFraction()) {
         int fractionDigits = getFractionDigits();
         // With six digits, pow10 = 1000 turns nanoseconds into microseconds and pow10i2 = 1000
         // keeps the three digits beyond the milliseconds. For 1,234,567,890 ns, rounded is
         // 1,234,568,390, decimalPart is 1,234,568, nanosPart is 568 and millis is 1234.
         // SimpleDateFormat therefore prints .234, and 568 is placed after it.
         int padding = 9 - fractionDigits;
         int pow10 = (int)Math.pow(10, padding);
         int pow10i2 = (int)Math.pow(10, fractionDigits - MILLI_DIGITS);

         long decimalPart = rounded / pow10;
         int nanosPart = (int) (decimalPart % pow10i2);
         long millis = rounded / 1000000;
         // Division truncates toward zero, so for negative times one millisecond is borrowed:
         // -1,500,000 gives millis -2 and nanosPart 500, printed as ".998500".
         if (rounded < 0 && nanosPart != 0) {
            millis = millis - 1;
            nanosPart = pow10i2 + nanosPart;
         }
         String isoDate = format.format(new Date(millis));

         // padZeros keeps leading zeros, so a nanosPart of 5 with three extra digits prints as
         // 005.
         String fraction = padZeros(nanosPart, fractionDigits - MILLI_DIGITS);
         // When the fraction ends the pattern, the digits are appended. Otherwise they go at
         // fractionStart + 3, just after the three millisecond digits that the collapsed
         // SimpleDateFormat pattern prints.
         int endIdx = fractionEndIndex();
         if (endIdx == strippedPattern.length() - 1) {
            return isoDate + fraction;
         }

         int idx = endIdx - fractionDigits + MILLI_DIGITS + 1;
         return isoDate.substring(0, idx) + fraction + isoDate.substring(idx);
      } else {
         // floorDiv moves negative nanoseconds down to the earlier millisecond, where plain
         // division would move them toward zero.
         String formatted = format.format(new Date(Math.floorDiv(rounded, 1000000L)));
         return trimFraction(formatted);
      }
   }

   public synchronized String 
   formatSeconds(double seconds) {
      // The cast to long truncates toward zero. Values whose nanoseconds exceed Long.MAX_VALUE
      // throw NumericException, which carries the seconds as text.
      double nanos = 1000000000d * seconds;
      if (nanos > Long.MAX_VALUE) {
         throw new NumericException(Double.toString(seconds));
      }
      
      return formatNanos((long)nanos);
   }

   public synchronized Date 
   parseDate(String dateTime) throws ParseException {
      // Fractions shorter than three digits are right-padded, so SimpleDateFormat reads ".5" as
      // 500 ms instead of 5 ms.
      String paddedDateTime = padFraction(dateTime);

      try {
         return format.parse(paddedDateTime);
      } catch (ParseException ignore) {
         //retry short dates with the pattern cut to the input's length

         if (dateTime.length() < pattern.length()) {
            // The retry applies only when the input is shorter than the pattern, the pattern has
            // no quoted literal, and, for yyyy patterns, at least four characters are present. The
            // retry parses with the raw pattern cut to the input's length and the default locale.
            // A failure in the retry propagates; otherwise the original exception is rethrown.
            if (!pattern.startsWith("yyyy") || dateTime.length() >= 4) {
               if (pattern.indexOf("'") < 0) {
                  SimpleDateFormat dUp = new SimpleDateFormat(pattern.substring(0, dateTime.length()));
                  dUp.setTimeZone(UTC);

                  return dUp.parse(paddedDateTime);
               }
            }
         }
         throw ignore;
      }
   }
   
   public synchronized long 
   parseMillis(final String dateTime) throws ParseException {
      Date date = parseDate(dateTime);
      return date.getTime();
   }

   public synchronized long 
   parseNanos(final String dateTime)
         throws ParseException, NumericException {

      int nanoDigits = 0;
      long nanos = 0;
      String dateTime2 = dateTime; 
      int fractionStart = fractionStartIndex();
      // The fraction is located by its position in the stripped pattern, so the input must match
      // the pattern's field widths up to that point. An input that ends before that position
      // parses with no sub-millisecond digits.
      if (fractionStart != -1 && fractionStart < dateTime.length()) {
         int fractionEnd = findDigitsEnd(dateTime, fractionStart);
         nanoDigits = fractionEnd - fractionStart;
         // Digits past the first three are removed from the string and scaled to nanoseconds. For
         // ".123456", ".123" stays for SimpleDateFormat and 456 × 10^3 = 456,000 ns is added.
         if (nanoDigits > MILLI_DIGITS) {
            int fractionStart2 = fractionStart + MILLI_DIGITS;
            String fraction = dateTime.substring(fractionStart2, 
                                                 fractionEnd);
            nanos = (long)(Integer.parseInt(fraction) * 
                           Math.pow(10, 6 - (fractionEnd - fractionStart2)));
            dateTime2 = dateTime.substring(0, fractionStart2) +
                  dateTime.substring(fractionEnd);
         }
      }

      long millis = parseMillis(dateTime2);
      // The overflow test is done in double so that the test itself cannot wrap around.
      if (millis * 1e6 + nanos > Long.MAX_VALUE) {
         throw new NumericException(dateTime);
      }
      return millis * 1000000 + nanos;
   }

   public synchronized double 
   parseSeconds(String dateTime) throws ParseException {
      return parseNanos(dateTime) * 1.0 / 1e9;
   }

   public synchronized String 
   getPattern() {
      return pattern;
   }

   @Override
   public String 
   toString() {
      return getPattern();
   }

   /**re-initializes every cached NanoDateFormat */
   public static synchronized void
   refreshAll() {
      // Removing through the iterator drops cleared entries without a
      // ConcurrentModificationException. Each live instance is rebuilt with its own locale, or
      // with the default locale if it has none.
      Iterator<String> patterns = INSTANCES.keySet().iterator();
      while (patterns.hasNext()) {
         String pattern = patterns.next();
         NanoDateFormat format = (NanoDateFormat) 
               (INSTANCES.get(pattern)).get();
         if (format == null) {
            patterns.remove();
         } else {
            format.initFormat();
         }
      }
   }

   /**
    * Runs before every lookup in getInstance so the map does not keep keys whose formatter has
    * been collected.
    */
   private static synchronized void 
   purgeCleared() {
      Iterator<String> patterns = INSTANCES.keySet().iterator();
      while (patterns.hasNext()) {
         String pattern = patterns.next();
         WeakReference<NanoDateFormat> ref = INSTANCES.get(pattern);
         NanoDateFormat format = ref.get();
         if (format == null) {
            patterns.remove();
         }
      }
   }
   
   private boolean 
   isLongFraction() {
      return longFraction;
   }

   private int 
   getFractionDigits() {
      return fractionDigits;
   }

   private static String 
   padZeros(long nanos, int padding) {
      // Left-pads the absolute value to padding digits, so (5, 3) gives "005". Values that already
      // have that many digits or more are unchanged.
      nanos = Math.abs(nanos);
      StringBuilder aBuf = new StringBuilder(Long.toString(nanos));
      while (aBuf.length() < padding) {
         //pad the front of the fraction in case there aren't enough digits
         aBuf.insert(0, '0');
      }
      return aBuf.toString();
   }

   private String 
   adjustPattern(String aPattern) {
      return collapseFractionMarkers(replaceSeparator(aPattern));
   }

   private String 
   replaceSeparator(String aPattern) {
      // Every '.' in the pattern is replaced by the locale's decimal separator, not only the '.'
      // before the fraction.
      if (aPattern.indexOf(DECIMAL_POINT) != -1) {
         if (getDecimalSeparator2() != DECIMAL_POINT) {
            aPattern = aPattern.replace(DECIMAL_POINT,
                                        getDecimalSeparator2());
         }
      }
      return aPattern;
   }

   private static String 
   collapseFractionMarkers(String aPattern) {
      // Leaves exactly three S so that SimpleDateFormat always prints three millisecond digits.
      // "ss.SSSSSS" and "ss.S" both become "ss.SSS".
      int fractionStart = aPattern.indexOf(FRACTION_CHAR);
      if (fractionStart != -1) {
         int fractionEnd = aPattern.lastIndexOf(FRACTION_CHAR);
         int length = fractionEnd - fractionStart + 1;
         if (length > MILLI_DIGITS) {
            aPattern = aPattern.substring(0, fractionStart + 3) +
                  aPattern.substring(fractionEnd + 1);
         } else if (length < MILLI_DIGITS) {
            aPattern = aPattern.substring(0, fractionStart) + MILLIS_PATTERN +
                  aPattern.substring(fractionEnd + 1);
         }
      }
      return aPattern;
   }

   private char 
   getDecimalSeparator2() {
      return decimalSeparator;
   }

   private String 
   padFraction(String datetimeIn) {
      int fractionStart = fractionStartIndex();

      //fraction might not be part of user-entered date
      if (fractionStart != -1 && fractionStart < datetimeIn.length()) {
         int fractionEnd = findDigitsEnd(datetimeIn, fractionStart);

         int digits = fractionEnd - fractionStart;

         // Pads a shorter fraction with trailing zeros to three digits, so "5" becomes "500", and
         // keeps any text after the digits.
         if (digits < MILLI_DIGITS) {
            return datetimeIn.substring(0, fractionEnd) +
                  MILLI_ZEROS.substring(digits)
                  + ((fractionEnd < datetimeIn.length()) ?
                     datetimeIn.substring(fractionEnd)
                     :"");
         }
      }
      return datetimeIn;
   }

   private static int 
   findDigitsEnd(String dateString, int fractionStart) {
      // Returns the index of the first non-digit at or after fractionStart, or the string length
      // if the digits run to the end.
      int fractionEnd = fractionStart; 
      while (fractionEnd < dateString.length()) {
         char isDigit = dateString.charAt(fractionEnd);
         if (isDigit < '0' || isDigit > '9') {
            break;
         }
         fractionEnd++;
      }
      return fractionEnd;
   }

   private String trimFraction(String formatted) {
      // Keeps the first fractionDigits of the three printed millisecond digits, then appends
      // everything after those three. With one digit, ".199" becomes ".1".
      if (isShortFraction()) {
         int fractionStart = fractionStartIndex();
         String truncated = formatted.substring(0, 
                                                fractionStart + 
                                                getFractionDigits());
         if (formatted.length() > fractionStart + 3) {
            truncated = truncated + formatted.substring(fractionStart + 3);
         }
         formatted = truncated;
      }
      return formatted;
   }

   private boolean 
   isShortFraction() {
      return shortFraction;
   }

   /**index of the first fraction marker in the pattern without quotes */
   private int 
   fractionStartIndex() {
      int index = strippedPattern.indexOf(FRACTION_CHAR);
      return index;
   }

   private int 
   fractionEndIndex() {
      return strippedPattern.lastIndexOf(FRACTION_CHAR);
   }

   private long 
   roundingOffsetNanos(final long utcNanos) {
      // Negative times get no offset, so their fraction is truncated instead of rounded.
      if (utcNanos < 0) {
         return 0;
      }
      return NANO_ROUNDING[getFractionDigits()];
   }
   
   private long 
   roundingOffsetMillis(final long utcMillis) {
      if (utcMillis < 0) {
         return 0;
      }
      return MILLI_ROUNDING[getFractionDigits()];
   }

   private synchronized void 
   initFormat() {
      if (locale == null) {
         // decimalSeparator must be set before adjustPattern runs, because replaceSeparator reads
         // it.
         decimalSeparator = new DecimalFormatSymbols().getDecimalSeparator();
         format = new SimpleDateFormat(adjustPattern(pattern));
      } else {
         DecimalFormatSymbols dfs = new DecimalFormatSymbols(locale);
         decimalSeparator = dfs.getDecimalSeparator();
         format = new SimpleDateFormat(adjustPattern(pattern), 
                                       locale);
      }
      format.setLenient(true);

      // Fixing the zone to UTC makes formatting and parsing independent of the JVM's default time
      // zone.
      format.setTimeZone(UTC);
   }

   /**
    * Null means the default locale. setLocale sets it, and getInstance keeps it on the shared
    * instance.
    */
   private Locale locale = null;
   private final String pattern;
   private final String strippedPattern;
   private final int fractionDigits;

   private SimpleDateFormat format;
   private char decimalSeparator; 

   private final boolean longFraction;
   private final boolean shortFraction;
   

   // Sets the locale used for formatting and re-creates the
   // underlying date format.
   public void setLocale(Locale l) {
      locale = l;
      initFormat();
   }

   private static final String PADDING = "                              ";
}
