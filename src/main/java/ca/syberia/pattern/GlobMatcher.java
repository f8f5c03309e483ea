package ca.syberia.pattern;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns comma-separated globs into regular expressions: "*" matches any run of characters, "?"
 * matches one character, and each comma starts another alternative.
 */
public class GlobMatcher {
    private GlobMatcher() {}

    private static final String closeParen   = ")";
    private static final String openParen    = "(";
    private static final String alternation  = "|";
    private static final String dot          = ".";
    private static final String backslash    = "\\";
    public static final String star          = "*";
    private static final String question    = "?";
    public static final String separator    = ",";

    private static final String[] regexMeta = new String[] {
        "^",
        "$",
        "+",
        ".",
        "|",
        ")",
        "(",
        "[",
        "]",
        "{",
        "}",
    };

    public static Pattern compile(String input) {
        return Pattern.compile(toRegex(input));
    }

    public static Pattern compileAll(Set<String> inputs) {
        StringBuilder buf = new StringBuilder();
        for (String input : inputs) {
            // Each input is trimmed and the inputs are joined with commas, so an input that itself
            // contains a comma adds more alternatives.
            buf.append(input.trim());
            buf.append(separator);
        }
        // Removes the trailing comma. An empty set leaves nothing to delete, and this throws
        // StringIndexOutOfBoundsException.
        buf.deleteCharAt(buf.length() - 1);
        return compile(buf.toString());
    }

    /**
     * Tests the given input to see if it matches the glob.
     *
     * @param glob the glob, possibly holding several comma separated alternatives.
     * @param input the text to test.
     * @return true if the input is a match for the glob.
     */
    public static boolean matches(String glob, CharSequence input) {
        // Fast paths: a lone "*" matches everything, and a glob with no wildcard or comma must
        // equal the input.
        if (glob.equals(star)) {
            return true;
        } else if (glob.indexOf(star) < 0
                   && glob.indexOf(question) < 0
                   && glob.indexOf(separator) < 0) {

            return glob.contentEquals(input);
        } else {
            // else it's an explicit glob, so compile as a pattern.
            
            return compile(glob).matcher(input).matches();
        }
    }
    
    /**
     * Escapes the meta-characters in a string such that it can be used
     * in a regular expression.  This should not be applied to fully
     * formed expressions!  Our implementation is very simple.
     *
     * @param input The string to escape.
     * @return The escaped string.
     */
    private static String escapeRegex(String input) {
        String result = new String(input);

        // Backslashes are escaped first, so the backslashes added for the other characters are not
        // doubled again.
        result = result.replaceAll("\\\\" /*backslash*/, "\\\\\\\\");
        
        for (int ndx = 0; ndx < regexMeta.length; ++ndx) {
            // replaceAll takes a regex, so each metacharacter is itself escaped in order to find
            // it literally. "*", "?" and "," are left out because they are translated afterwards.
            String escapeMe = backslash + regexMeta[ndx];
            result = result.replaceAll(escapeMe, Matcher.quoteReplacement(backslash + regexMeta[ndx]));
        }
        return result;
    }

    static String toRegex(String pattern) {
        String result = escapeRegex(pattern);

        // This runs after escaping, so the inserted "|" stays a live alternation.
        result = result.replaceAll(GlobMatcher.separator, alternation);

        // These run after escaping, so the ".*" and "." they insert are not escaped.
        result = result.replaceAll("\\" + star, dot + star);
        result = result.replaceAll("\\" + question, dot);

        StringBuilder finalResult = new StringBuilder();
        // The group bounds the alternation. Callers use matches(), so the whole input must match.
        finalResult.append(openParen);
        finalResult.append(result);
        finalResult.append(closeParen);
        return finalResult.toString();
    }
}
