/*
 * Converts numbers to display strings by editing their decimal text instead of doing arithmetic.
 * shiftDecimal moves the point by a power of ten, and expandExponent rewrites scientific notation
 * through it. toFixedPadded then truncates or zero-pads the fraction. The format*Significant
 * methods chain shiftDecimal and then toFixed, and each returns the caller's default when given
 * its type's MIN_VALUE. Other helpers round through BigDecimal, give compact output with e3/e6/e9
 * suffixes, insert thousands separators and add English ordinal suffixes.
 */
package ca.syberia.util;

import java.math.BigDecimal;

/**
 * Tools to help display numbers in a particular format
 */
public class NumberFormatter {

   private static final String DOT = ".";
   private static final String EXPONENT_MARK = "E";
   private static final String MINUS = "-";
   private static final String ZERO = "0";
   /**
    * Padding zeros are cut from this with substring, so its length caps any single pad; a longer
    * pad makes substring throw.
    */
   private static final String ZEROS = "000000000000000000000000000000000000000000000000000000000000000000000";
   private static final String SUFFIX_ST = "st";
   private static final String SUFFIX_ND = "nd";
   private static final String SUFFIX_RD = "rd";
   private static final String SUFFIX_TH = "th";


   private NumberFormatter() {
   }

   public static String toStringOrDefault(double value, String def) {
      // Double.MIN_VALUE is the smallest positive double, not the most negative, so zero and
      // negative inputs are still formatted.
      if (value==Double.MIN_VALUE) {
         return def;
      }
      return String.valueOf(value);
   }

   public static String formatLongSignificant(long shift, int multiplierE, int rescaleE, String def) {
      if (shift==Long.MIN_VALUE) {
         return def;
      }
      // Example: shift 12345, multiplierE -2, rescaleE 1 gives "123.45" from shiftDecimal, then
      // "123.4" from toFixed, which truncates rather than rounds.
      String shifted = shiftDecimal(String.valueOf(shift), multiplierE);
      return toFixed(shifted, rescaleE);
   }

   public static String formatIntSignificant(int shift, int multiplierE, int rescaleE, String def) {
      if (shift==Integer.MIN_VALUE) {
         return def;
      }
      String shifted = shiftDecimal(String.valueOf(shift), multiplierE);
      return toFixed(shifted, rescaleE);
   }

   public static String formatDoubleSignificant(double shift, int multiplierE, int rescaleE, String def) {
      if (shift==Double.MIN_VALUE) {
         return def;
      }
      String shifted = shiftDecimal(String.valueOf(shift), multiplierE);
      return toFixed(shifted, rescaleE);
   }

   public static String formatFixed(double number, int numDecimals, String def) {
      if (number==Double.MIN_VALUE) {
         return def;
      }
      // Text in E notation skips toFixed and is returned as is; otherwise 2.5 with 2 decimals
      // becomes "2.5" and is padded to "2.50".
      String result = String.valueOf(round(number, numDecimals));
      if (result!=null && result.length()>0 && result.indexOf(EXPONENT_MARK)==-1) {
         result = toFixed(result, numDecimals);
      }
      return result;
   }

   public static double round(double d, int numDecimals) {
      // new BigDecimal(double) keeps the exact binary value, so 1.005 is really slightly below
      // 1.005 and rounds to 1.0 at two decimals.
      BigDecimal biggie = new BigDecimal(d);
      return roundDecimal(biggie, numDecimals).doubleValue();
   }

   public static BigDecimal roundDecimal(BigDecimal number, int numDecimals) {
      // ROUND_HALF_UP moves halves away from zero, so -2.5 at scale 0 becomes -3.
      return number.setScale(numDecimals, BigDecimal.ROUND_HALF_UP);
   }

   public static String toFixed(String number, int numDecimals) {
      return toFixedPadded(number, numDecimals, true);
   }

   public static String toFixedPadded(String number, int numDecimals, boolean padWithZeros) {
      // Null or empty input gives "0", or "0." plus numDecimals zeros when padding, for example
      // "0.00" for 2.
      if (number==null || number.length()==0) {
         return padWithZeros && numDecimals > 0 ? ZERO + DOT + ZEROS.substring(0, numDecimals) : ZERO;
      }
      String unpacked = expandExponent(number);
      int offset = unpacked.indexOf(DOT);
      // An integral value only gains a fraction when padding, for example "42" with 2 becomes
      // "42.00".
      if (offset==-1) { // no decimal point
         if (padWithZeros && numDecimals>0) {
            return unpacked + DOT + ZEROS.substring(0, numDecimals);
         }
         return unpacked; // integral value
      }

      // ".5" becomes "0.5" and "-.5" becomes "-0.5"; offset moves one right so it still points at
      // the dot.
      if (padWithZeros && (offset==0 || (offset==1 && unpacked.startsWith(MINUS)))) {
         unpacked = unpacked.startsWith(MINUS) ? MINUS + ZERO + unpacked.substring(offset) : ZERO + unpacked.substring(offset);
         offset += 1;

      }
      int dotRightOffset;
      // With no decimals wanted, the cut falls at the dot and the fraction is dropped, so "3.7"
      // becomes "3".
      if (numDecimals<1) {
         dotRightOffset = offset; // cleanly chop
      } else {
         dotRightOffset = offset + numDecimals + 1;
      }
      // Longer fractions are truncated. Shorter ones are zero-filled only when padding, for
      // example "1.5" with 3 becomes "1.500".
      if (dotRightOffset<=unpacked.length()) {
         unpacked = unpacked.substring(0, dotRightOffset);
      } else {
         if (padWithZeros) {
            unpacked += ZEROS.substring(0, dotRightOffset - unpacked.length());
         }
      }
      // Covers the unpadded path, where ".5" with 1 decimal would otherwise come back without its
      // leading zero.
      return addLeadingZero(unpacked);
   }

   public static String toSignificant(String number, int numDigits, boolean padWithZeros) {
      if (number==null || number.length()==0) {
         return padWithZeros && numDigits>0 ? ZERO + DOT + ZEROS.substring(0, numDigits) : ZERO;
      }

      boolean isNeg = false;
      // The sign is removed here and put back at the return, so the digit counting below sees only
      // digits and the dot.
      if (number.charAt(0)==MINUS.charAt(0)) {
         isNeg = true;
         number = number.substring(1);
      }
      String result = expandExponent(number);
      // Zeros are removed one at a time up to the first other character, so "007.5" becomes "7.5"
      // and "0.5" becomes ".5".
      while (result.startsWith(ZERO)) { // strip ONLY leading zeros (not the tens (or more))
         result = result.substring(1);
      }
      int offset = result.indexOf(DOT);
      if (offset==-1) {
         int needed = numDigits - result.length();
         // A whole number is padded up to numDigits digits, for example "42" with 4 becomes
         // "42.00".
         if (padWithZeros && needed>0) {
            result += DOT + ZEROS.substring(0, needed);
         }
         return isNeg ? MINUS + result : result;
      }

      if (padWithZeros && (offset==0 || (offset==1 && result.startsWith(MINUS)))) {
         result = ZERO + result.substring(offset);
         offset += 1;
      }
      int dotRightOffset;
      if (numDigits<1) {
         dotRightOffset = offset; // cleanly chop
      } else {
         // digitsBeforeDot cancels out, so dotRightOffset always equals numDigits + 1: numDigits
         // characters plus one slot for the dot.
         int digitsBeforeDot = result.length() - numDigits;
         dotRightOffset = result.length() - digitsBeforeDot + 1;
      }
      // An integral part longer than numDigits throws; for example "12345.6" with 3 gives a cut of
      // 4, which is not past the dot at 5.
      if (dotRightOffset<=offset) {
         throw new IllegalArgumentException("Significant digits of " + result + " is greater than " + numDigits);
      }
      if (dotRightOffset<=result.length()) {

         // Unpadded ".456" with 2 keeps ".45" and gains the zero, giving "0.45".
         if (result.charAt(0)==DOT.charAt(0)) {
            result = ZERO + result.substring(0, dotRightOffset);
         } else if (result.charAt(dotRightOffset - 1)==DOT.charAt(0)) {
            result = result.substring(0, dotRightOffset - 1);
         } else {
            result = result.substring(0, dotRightOffset);
         }

      } else if (padWithZeros) {

         if (result.charAt(0)==DOT.charAt(0)) { // starts with decimal
            result = ZERO + result;
         }
         // Padding brings the length up to the cut, for example "1.5" with 4 becomes "1.500".
         result += ZEROS.substring(0, dotRightOffset - result.length());
      } else {
         if (result.charAt(0)==DOT.charAt(0)) { // starts with decimal
            result = ZERO + result;
         }
      }
      return isNeg ? MINUS + result : result;
   }

   /**
    * Only an uppercase E is recognised. "1.5E3" becomes "1500" and "1.5E-3" becomes "0.0015"
    * through shiftDecimal.
    */
   public static String expandExponent(String number) {
      if (number.indexOf(EXPONENT_MARK)>-1) {
         String[] exponent = number.split(EXPONENT_MARK);
         number = shiftDecimal(exponent[0], Integer.parseInt(exponent[1]));
      }
      return number;
   }

   /**
    * value is an integer carrying scale fractional units. For example 1234567 at scale 100 gives
    * whole 12345, which is over 1000, so the result is "12.3e3": 345 / 100 gives the single
    * fraction digit 3.
    */
   public static String formatScaled(int value, int scale) {
      String suffix = "";
      int whole = value / scale;
      int magnitude = Math.abs(whole);
      int fraction;
      // The thresholds are strict, so a whole part of exactly 1000 stays in the plain branch.
      if (magnitude > 1000 * 1000 * 1000) {
         whole /= 1000 * 1000 * 1000;
         fraction = (magnitude % (1000 * 1000 * 1000)) / (100 * 1000 * 1000);
         suffix = "e9";
      } else if (magnitude > 1000 * 1000) {
         whole /= 1000 * 1000;
         fraction = (magnitude % (1000 * 1000)) / (100 * 1000);
         suffix = "e6";
      } else if (magnitude > 1000) {
         whole /= 1000;
         fraction = (magnitude % 1000) / (100);
         suffix = "e3";
      } else {
         // The minus is written only when whole is 0, since a nonzero whole already carries the
         // sign. The remainder is padded by StringUtils.padLeft to the digit count of scale - 1,
         // which is 2 for scale 100.
         return (value < 0 && whole == 0 ? "-" : "") + whole + DOT + StringUtils.padLeft(String.valueOf(Math.abs(value) % scale),
               String.valueOf(scale - 1).length(), '0');
      }
      return "" + whole + DOT + fraction + suffix;
   }

   /**
    * Negative numbers are below 1000 and are returned without separators.
    */
   public static String withThousandsSeparators(long number) {
      if (number < 1000) {
         return String.valueOf(number);
      }
      StringBuilder result = new StringBuilder(String.valueOf(number));
      // Each insert lengthens the text by one, so the next comma sits four characters further from
      // the end. For example 1234567 becomes "1234,567" and then "1,234,567".
      result.insert(result.length() - 3, ",".charAt(0));
      if (result.length() < 8) return result.toString();
      result.insert(result.length() - 7, ",".charAt(0));
      if (result.length() < 12) return result.toString();
      result.insert(result.length() - 11, ",".charAt(0));
      if (result.length() < 16) return result.toString();
      result.insert(result.length() - 15, ",".charAt(0));
      if (result.length() < 20) return result.toString();
      result.insert(result.length() - 19, ",".charAt(0));
      if (result.length() < 24) return result.toString();
      result.insert(result.length() - 23, ",".charAt(0));
      return result.toString();
   }

   /**
    * Never removes the final character, so "000" becomes "0", "0012.5" becomes "12.5" and "00."
    * becomes "0".
    */
   private static String stripLeadingZeros(String number) {
      if (number == null || number.length() <= 0) {
         return number;
      }
      int offset = 0;
      int fenceOffset = number.length() - 1; // never strip the last character
      while (number.startsWith(ZERO, offset) && offset < fenceOffset) {
         offset += 1;
      }

      if (offset > 0) {
         if (offset == fenceOffset && number.endsWith(DOT)) {
            // all divided out, need at least one 0
            return ZERO;
         }
         return number.substring(offset);
      }
      return number;
   }

   /**
    * Expects a non-empty string, because charAt(0) throws on an empty one.
    */
   private static String addLeadingZero(String number) {
      if (number.charAt(0)==DOT.charAt(0)) { // starts with decimal
         number = ZERO + number;
      } else if (number.charAt(0)==MINUS.charAt(0) && number.charAt(1)==DOT.charAt(0)) {  // starts with minus and decimal
         number = MINUS + ZERO + number.substring(1);
      }
      return number;
   }

   /**
    * Shifts the point right for a positive numColumns and left for a negative one, by editing the
    * text. A shift of zero returns the input untouched.
    */
   public static String shiftDecimal(String number, int numColumns) {
      if (number==null || number.length()==0) {
         return number;
      }
      if (numColumns==0) {
         return number;
      }
      boolean isNeg = false;
      if (number.charAt(0)==MINUS.charAt(0)) {
         isNeg = true;
         number = number.substring(1);
      }
      int offset = number.indexOf(DOT);

      if (offset==-1) {
         offset = number.length(); // no decimal point
      } else if (offset==0) {  // starts with decimal
         number = number.substring(1);
      } else if (offset==number.length() - 1) { // ends with decimal
         number = number.substring(0, offset);
      } else {
         // remove the decimal point
         number = number.substring(0, offset) + number.substring(offset + 1);
      }
      int dotRightOffset = offset + numColumns;
      String result;
      // Reaching or passing the end drops the dot entirely: "12" with 3 gives "12000" and "12.5"
      // with 1 gives "125".
      if (dotRightOffset>=number.length()) { // need to add zeros at end & ignore decimal
         result = number + ZEROS.substring(0, dotRightOffset - number.length());
      } else if (dotRightOffset<=0) {   // small decimal value, need to add zeros before integral digits
         // "5" with -3 gives a cut at -2, so two zeros go between the dot and the digits, giving
         // "0.005" after addLeadingZero.
         result = DOT + ZEROS.substring(0, Math.abs(dotRightOffset)) + number;
         result = stripLeadingZeros(result);
      } else {
         result = number.substring(0, dotRightOffset) + "." + number.substring(dotRightOffset);
         // Example: "0.05" with 1 becomes "005", then "00.5", then ".5" after stripping, and
         // finally "0.5".
         result = stripLeadingZeros(result);
      }
      result = addLeadingZero(result);
      return isNeg ? MINUS + result : result;
   }

   /**
    *
    * @param n 0 to what ever
    * @return [n]-th ordinal suffix
    */

   public static String ordinal(int n) {
      // Negative n gives negative remainders, which miss every case and end in "th".
      int j = n % 10;
      int k = n % 100;
      // 11, 12 and 13, including 111 to 113, take "th"; 21 still gives "21st" because only the
      // last two digits are checked here.
      if (k>=10 && k<=20) {
         return n + SUFFIX_TH;
      }
      switch (j) {
      case 1:
         return n + SUFFIX_ST;
      case 2:
         return n + SUFFIX_ND;
      case 3:
         return n + SUFFIX_RD;
      default:
         return n + SUFFIX_TH;
      }
   }

}
