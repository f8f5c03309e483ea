package ca.syberia.segment;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;

/**
 * A specialized CSV reader.
 */
public class CsvReader {
  public static final char separator = ',';
  public static final String separatorText = Character.toString(separator);
  private static final String[] noFields = new String[0];
  private StreamTokenizer tokenizer = null;
  private BufferedReader reader = null;

  public CsvReader(Reader source) throws IOException {
    reader = new BufferedReader(source);
    tokenizer = new StreamTokenizer(reader);
    // Marks the start so reset() can return there while at most one character has been read.
    reader.mark(1);
    
    // words can be anything except multi-column delimiters
    tokenizer.resetSyntax();
    tokenizer.lowerCaseMode(false);
    tokenizer.slashStarComments(false);
    tokenizer.slashSlashComments(false);
    tokenizer.eolIsSignificant(false);
    tokenizer.wordChars(0, 255);
    tokenizer.ordinaryChar(separator);

    // treat the separator and line ends as white space between tokens
    tokenizer.ordinaryChar('\n');
    // Separators and newlines only divide tokens, so runs of them collapse: "a,,b" yields "a" then
    // "b" with no empty field. A '\r' stays part of the last token on a line.
    tokenizer.whitespaceChars(separator, separator);
    tokenizer.whitespaceChars('\n', '\n');
  }

  public CsvReader(String filename) throws IOException {
    this(new FileReader(filename));
  }
  
  /**
   * Closes this buffer.
   */
  public void close() {
    if (reader != null) {
      try {
        reader.close();
      } catch (IOException e) {
        // ignore
      }
      reader = null;
    }
  }

  /**
   * Reads and returns a CSV field.
   */
  public String readField() throws IOException {
    return readToken();
  }

  /**
   * Reads a raw CSV field. Note that if the field contains a separator, then
   * it will NOT be parsed as multiple tokens.
   */
  public String readRawField() throws IOException {
    try {
      // make the multi-token separator be a word
      tokenizer.wordChars(separator, separator);
      return readToken();
    } finally {
      // ensure the separator is back to being a multi-token character
      tokenizer.ordinaryChar(separator);
      tokenizer.whitespaceChars(separator, separator);
    }
  }

  /**
   * Reads the next token as a double.
   */
  public double readDouble() throws IOException, NumberFormatException {
    return Double.parseDouble(readToken());
  }

  /**
   * Reads the next token as an integer.
   */
  public int readInt() throws IOException, NumberFormatException {
    // Integer.parseInt rejects surrounding white space such as a trailing '\r'; Double.parseDouble
    // already ignores it.
    return Integer.parseInt(readToken().trim());
  }

  /**
   * Skips a number of tokens, if available.
   */
  public void skipTokens(int howMany) throws IOException {
    try {
      // Stops quietly at end of input, so fewer than howMany tokens may be skipped.
      while (howMany-- > 0) {
        readToken();
      }
    } catch (EOFException eofe) {
      // ignore end-of-file exceptions
    }
  }

  /**
   * Reads the next token from the input stream.
   */
  public String readToken() throws IOException {
    switch (tokenizer.nextToken()) {
      case StreamTokenizer.TT_EOF:
        throw new EOFException();

      default:
       // A token with no text is reported as end of input.
       if (tokenizer.sval == null) {
         throw new EOFException();
       } else {
         return tokenizer.sval;
       }
    }
  }

  /**
   * Marks the current position in the file.
   */
  public void mark() throws IOException {
    // reset() returns here only while at most 10000 characters have been read since.
    markLimit(10000);
  }

  /**
   * Marks the current position; reset() works while at most limit characters have been read since.
   */
  public void markLimit(int limit) throws IOException {
    if (!reader.markSupported()) {
      throw new IOException("Mark not supported on stream!");
    }
    reader.mark(limit);
  }

  /**
   * Resets the last marked file position.
   */
  public void reset() throws IOException {
    reader.reset();
  }

  /**
   * Splits a comma-separated line into an array of tokens. Note that this does not parse quotes.
   */
  public static String[] splitFields(String line) {
    return splitFieldsRange(line, 0, 0);
  }

  /**
   * Splits a comma-separated line into trimmed tokens, leaving out the given
   * number of fields at the start and at the end. This does not parse quotes.
   * Returns an empty array if no fields remain.
   */
  public static String[] splitFieldsRange(String line, int skipFirst, int skipLast) {
    // Field count is separators + 1; a positive split limit keeps trailing empty fields, e.g. "a,
    // b,,c," gives 5 fields "a", "b", "", "c", "". The line must not be null.
    final int len = countChar(line, separator) + 1;
    String[] input = line.split(separatorText, len + 1);
    final int outputCount = len - skipFirst - skipLast;
    // Example: 3 fields with skipFirst 1 and skipLast 2 leaves none, so the shared empty array is
    // returned.
    if (outputCount <= 0) {
      return noFields;
    } else {
      String [] output = new String[outputCount]; 
      int j = 0; 
      for (int i=skipFirst; j < outputCount; i++) {
        output[j++] = input[i].trim();
      }
      return output;
    }
  }

  /**
   * Returns a count of the occurrences of a character in a string.
   */
  public static int countChar(String line, char letter) {
    char[] chars = line.toCharArray();
    int commas = 0;
    for (int i = 0; i < chars.length; i++) {
      if (chars[i] == letter) {
        commas++;
      }
    }
    return commas;
  }
}
