package ca.syberia.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

/**
 * A collection of convenience methods for working on Strings
 * which are not available in java.lang.String.
 */
public class StringUtils
{
    public static final String UTF8 = "UTF-8";
    public static final String EMPTY = "";
    public static final String SPACE = " ";
    public static final String COLON = ":";
    public static final String SLASH = "/";
    public static final String COMMA = ",";
    public static final String DOT = ".";
    public static final String DASH = "-";
    public static final String COLON_SPACE = ": ";
    public static final String OPEN_BRACE = "{";
    public static final String CLOSE_BRACE = "}";
    public static final String NEWLINE = "\n";
    public static final String UNDERSCORE = "_";
    private static final String ZERO_DOT = "0.";
    
    private StringUtils()
    {
        // prevent default public constructor, for utility class
    }
    
    /**
     * Pads a string on the right with specified characters
     *
     * @param str the string to pad
     * @param size the size of the resulting string
     * @param pad what to pad the original string with
     * @return String of in size with the characters of str followed by pad characters
     */
    public static String padRight(String str, int size, char pad)
    {
        // This never truncates: a str that is already at least size long comes back unchanged. A
        // null str throws NullPointerException.
        StringBuilder origStr = new StringBuilder(str);
        if (origStr.length() < size) {
            for (int x = origStr.length(); x < size; x++) {
                origStr = origStr.append(pad);
            }
        }
        return origStr.toString();
    }

    /**
     * Pads a string on the left with specified characters
     *
     * @param str the string to pad
     * @param size the size of the resulting string
     * @param pad what to pad the original string with
     * @return String of in size with pad characters followed by the characters of str
     */
    public static String padLeft(String str, int size, char pad)
    {
        // Same rules as padRight. Each pad character is inserted at index 0.
        StringBuilder origStr = new StringBuilder(str);
        if (origStr.length() < size) {
            for (int x = origStr.length(); x < size; x++) {
                origStr.insert(0, pad);
            }
        }
        return origStr.toString();
    }
    
    /**
     * Longer strings keep their first len characters. Shorter ones are space-padded on the left,
     * so "abc" with len 5 gives "  abc". A negative len throws StringIndexOutOfBoundsException.
     */
    public static String truncateOrPad(String str, int len) {
        String newStr = new String(str);
        
        if (newStr.length() > len) {
            newStr = str.substring(0, len);
        } else {
            newStr = StringUtils.padLeft(newStr, len, ' ');
        }
        
        return newStr;
    }


    /**
     * Compares two Strings, and return the Maximum length
     *
     * @param str1
     * String to be compared to
     * @param str2
     * String to compare
     * @return Integer with max length
     */
    public static int maxLength(String str1, String str2)
    {
        // Throws NullPointerException if either string is null.
        return Math.max(str1.length(), str2.length());
    }

    /**
     * Goes through a List of Strings and returns the Integer with the maximum length.
     *
     * @param strList
     * List of String to be analyzed
     * @return the length of the longest String
     */
    public static int maxLengthOf(List<String> strList)
    {
        // An empty list gives 0. A null element throws NullPointerException.
        int maxLen = 0;
        for (String nextStr : strList) {
            if (nextStr.length() > maxLen) {
                maxLen = nextStr.length();
            }
        }
        return maxLen;
    }

    /**
     * A size of zero or less gives an empty string; repeat('x', 3) gives "xxx".
     */
    public static String repeat(char c, int size)
    {
        final StringBuilder result = new StringBuilder();
        if (size > 0) {
            result.append(c);
        }
        for (int i = 1; i < size; ++i) {
            result.append(c);
        }

        return result.toString();
    }

    
    /**
     * Formats a double in scientific notation.
     * 
     * @param value Value to format.
     * @param digits Number of digits to the right of the decimal
     * point (e.g. value will be X.XX if you specify 2).
     * @return Scientific notation string.
     */
    public static String formatScientific(double value, int digits)
    {
        // With digits 2 this builds "0.00E00". The pattern applies only when the default locale's
        // NumberFormat is a DecimalFormat, and the locale decides the decimal separator.
        String formatPattern = padRight(ZERO_DOT, digits + 2, '0') + "E00";
        
        NumberFormat nf = NumberFormat.getInstance();
        if (nf instanceof DecimalFormat) {
            ((DecimalFormat)nf).applyPattern(formatPattern);
        }
        
        String formatted = nf.format(value);
        
        if (Math.abs(value) >= 1.0) {
            formatted = formatted + " ";
        }

        return formatted;
    }

    public static String formatPaddedScientific(double value, int size, int digits)
    {
        return padLeft(formatScientific(value, digits), size, ' ');
    } 
    
    /**
     * Formats a number in fixed-point notation, with a leading space for
     * non-negative values and a minus sign for negative ones.
     * 
     * @param value Number to format.
     * @param digits Number of decimal places to the right of the decimal.
     * @return Formatted string.
     */
    public static String formatSigned(double value, int digits)
    {
        // With digits 2 this builds " 0.00;-0.00". Non-negative values get a leading space and
        // negatives get a minus sign, so 1.5 gives " 1.50" and -1.5 gives "-1.50".
        String formatPattern = padRight(ZERO_DOT, digits + 2, '0');
        formatPattern = " " + formatPattern + ";-" + formatPattern;
        
        NumberFormat nf = NumberFormat.getInstance();
        if (nf instanceof DecimalFormat) {
            ((DecimalFormat)nf).applyPattern(formatPattern);
        }
        
        String formatted = nf.format(value);
        
        if (value < 1) {
            formatted = formatted + " ";
        }

        return nf.format(value);
    }

    public static String formatPaddedSigned(double value, int size, int digits)
    {
        return padLeft(formatSigned(value, digits), size, ' ');
    } 
    
    /**
     * Formats a number in fixed-point notation if its magnitude is below 10,
     * otherwise in scientific notation; trailing spaces are padded to maintain the size.
     * 
     * @param value Number to format.
     * @param digits Size of the string.
     * @return Formatted string.
     */
    public static String formatAuto(double value, int digits)
    {
        // Magnitudes from 1 up to but not including 10 use fixed-point.
        return formatAdaptive(value, digits, 10.0);
    }

    /**
     * Formats a number in fixed-point notation if its magnitude is between 0.1 and the
     * threshold (or zero), otherwise in scientific notation; trailing spaces are padded.
     * 
     * @param value Number to format.
     * @param digits Size of the string.
     * @param threshold Magnitude at and above which scientific notation is used.
     * @return Formatted string.
     */
    public static String formatAdaptive(double value, int digits, double threshold)
    {
        // Here digits is a count of decimal places. Magnitudes in [1, threshold) get digits - 1
        // decimals plus five spaces. Magnitudes in [0.1, 1), and exactly 0, get digits decimals
        // plus four spaces. Everything else, NaN and infinity included, is scientific with digits
        // - 1 decimals.
        double magnitude = Math.abs(value);
        String formatted;
        
        if ((magnitude < threshold) && (magnitude >= 1.0)) {
            formatted = formatSigned(value, digits - 1);
            formatted = formatted + "     ";
            
        } else if ((magnitude < 1.0 && magnitude >= 0.1) || (magnitude == 0.0)) {
            formatted = formatSigned(value, digits);
            formatted = formatted + "    ";
            
        } else {
            formatted = formatScientific(value, digits - 1);
        }
        
        return formatted;
    }
    
    public static String join(final String[] arr)
    {
        // A null delimiter joins the elements with no separator.
        return joinWith(arr, null);
    }

    /**
     * Concatenates the elements in a String array using a delim character
     * as a separation marker.
     * 
     * @param arr String array to process.
     * @param delim Separator to use. can be an empty string.
     * @return a concatenated string delimited by delim.
     */
    public static String joinWith(final String[] arr, final String delim)
    {
        // The capacity counts one delimiter per element and then drops one, since n elements have
        // n - 1 separators.
        int totalSize = 0;
        int delimSize = delim == null ? 0: delim.length();
        
        for (String chunk: arr) {
            totalSize += (chunk == null ? 0: chunk.length()) + delimSize;
        }

        StringBuilder sb = new StringBuilder(Math.max(0, totalSize - delimSize));
        for (int i = 0; i < arr.length; ++i) {
            // Null elements add nothing but still get separators: {"a", null, "b"} with "," gives
            // "a,,b".
            if (arr[i] != null) {
                sb.append(arr[i]);
            }
            if ((delim != null) && (i != arr.length - 1)) {
                sb.append(delim);
            }
        }
        return sb.toString();
    }

    /**
     * Splits a String into parts, separated by the given delimeter.
     * This differs from String.split() in that the delimiter is not a regular expression.
     * For regular expressions, use String.split().
     * 
     * @param whole String to split.
     * @param delim Separation marker.
     * @return The component pieces of the array, delimited by the separator.
     * @throws IllegalArgumentException If the passed-in string is null.
     */
    public static String[] split(String whole, char delim)
    {
        if (whole == null) {
            throw new IllegalArgumentException("String cannot be null");
        }
        
        // The result always has delimiter count + 1 parts, and empty parts are kept: "a,,b" gives
        // ["a", "", "b"], "," gives ["", ""], and "" gives [""].
        int count = 1;
        for (int i = 0; i < whole.length(); i++) {
            if (whole.charAt(i) == delim) {
                count++;
            }
        }
        
        int position = 0;
        int nextPos = 0;
        String[] eachPart = new String[count];
        
        int index = 0;
        while (index < eachPart.length) {
            nextPos = whole.indexOf(delim, position);
            if (nextPos < 0) {
                eachPart[index++] = whole.substring(position);
            } else {
                eachPart[index++] = whole.substring(position, nextPos);
            }
            // After the last part nextPos is -1, but the loop ends there because every slot is
            // filled.
            position = nextPos + 1;
        }
        
        return eachPart;
    }

    /**
     * Replaces the first letter of the string with an upper-case version of that
     * character.
     * 
     * @param str Original string with lower-case letters.
     * @return String with first letter in upper case.
     */
    public static String capitalize(String str)
    {
        // Null throws NullPointerException and an empty string throws
        // StringIndexOutOfBoundsException. The case change uses the default locale, and only the
        // first char of the converted letter is kept.
        String firstChar = str.substring(0, 1).toUpperCase();
        return replaceFirstChar(str, firstChar.charAt(0));
    }

    /**
     * Replaces the first letter of the string with an lower-case version of that
     * character.
     * 
     * @param str Original string with upper-case letters.
     * @return String with first letter in lower case.
     */
    public static String uncapitalize(String str)
    {
        String firstChar = str.substring(0, 1).toLowerCase();
        return replaceFirstChar(str, firstChar.charAt(0));
    }

    /**
     *  A shortcut for replacing the first char of a string with the passed in char.
     * @param str Original string.
     * @param ch new character to replace.
     * @return String with first letter replaced.
     */
    public static String replaceFirstChar(String str, char ch)
    {
        StringBuilder resultStr = new StringBuilder(str);
        // An empty str throws StringIndexOutOfBoundsException here.
        resultStr.deleteCharAt(0);
        resultStr.insert(0, ch);
        return resultStr.toString();
    }

    /**
     * @param trimmedStr String to check.
     * @return true if the string has no characters.
     */
    public static boolean isEmpty(String trimmedStr)
    {
        // This does not trim, so whitespace-only strings count as non-empty. Null throws
        // NullPointerException.
        return trimmedStr.length() == 0;
    }

    public static boolean isBlank(String str)
    {
        // True for null, for whitespace-only, or for the literal text "null" after trimming. The
        // match is case-sensitive, so "NULL" is not blank.
        if (str != null) {
            String cleaned = str.trim();
            return isEmpty(cleaned) ||  cleaned.equals("null");
        }
        return true;
    }

    /**
     * @param c Character to check.
     * @return true if the character is an ASCII digit.
     */
    public static boolean isDigit(char c)
    {
        // ASCII only, unlike Character.isDigit, which also accepts other Unicode digits.
        return c >= '0' && c <= '9';
    }
    
    public static String angleBracket(String variableName, String typeName) 
    {
        // replaceAll takes a regex, but a single space matches only itself. angleBracket("x", "a
        // b") gives "x<a_b>", and a null typeName gives "x<>".
        return variableName + '<' + (typeName == null ? "" : typeName.replaceAll(SPACE, UNDERSCORE)) + '>';
    }
}
