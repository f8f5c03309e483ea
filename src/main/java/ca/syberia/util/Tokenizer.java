/*
 * Splits a string on any of a set of delimiter characters, with a comma when none are given. Empty
 * tokens are kept, both between adjacent delimiters and after a trailing one. One position moves
 * forward through nextToken, and once it passes the input length by one the tokens are used up.
 * Both hasMoreTokens and countTokens read that state.
 */
package ca.syberia.util;

import java.util.NoSuchElementException;

public class Tokenizer
{
    private final String input;
    private String delimiters;
    private int    position;


    public Tokenizer(String input, String delimiters)
    {
        this.input      = input;
        this.delimiters = delimiters;

        if (this.delimiters == null)
            this.delimiters = ",";

        position = 0;

    } // end Tokenizer()


    private boolean isDelimiter(int ch)
    {
        return (delimiters.indexOf(ch) >= 0);
    } // end isDelimiter()


    public int countTokens()
    {
        int length = input.length();
        if (position > length)
            return 0;

        // Counts the delimiters left plus one, which matches what nextToken will return, so
        // "a,,b," gives 4 tokens: a, empty, b, empty.
        int count = 1;
        for (int pos = position; pos < length; ++pos)
        {
            if (isDelimiter(input.charAt(pos)))
                ++count;
        } // end for()
        return count;

    } // end countTokens()


    public boolean hasMoreTokens()
    {
        return (position <= input.length());
    }


    private int findNextDelimiter()
    {
        int length = input.length();
        for (int pos = position; pos < length; ++pos)
        {
            if (isDelimiter(input.charAt(pos)))
                return pos;

        } // end for()

        return length;

    } // end findNextDelimiter()


    public String nextToken()
    {
        int length = input.length();
        if (position > length)
            throw new NoSuchElementException("StrictTokenizer");

        // At the exact end, returns the trailing empty token and steps past the length so that the
        // next call throws.
        if (position == length)
        {
            ++position;
            return "";

        } // end if()

        int idx = findNextDelimiter();

        String token = input.substring(position, idx);

        position = idx + 1;

        return token;
    } // end nextToken()


}
