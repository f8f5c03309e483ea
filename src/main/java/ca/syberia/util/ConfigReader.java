package ca.syberia.util;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.StringTokenizer;

/**
 * ConfigReader is a utility for reading configuration files.
 * <para>
 * Files are organized into sections; lines immediately following
 * a line looking like <pre>[Section_name]</pre> describe the values
 * of variables within the section, as <pre>name=value</pre> lines.
 * <para>
 * Everything past two slashes ("//") is treated as a comment and
 * ignored, as are blank lines.
 * <para>
 * Errors result in {@code java.io.IOException} being thrown with
 * a descriptive message.
 */

public class ConfigReader {
   private static final String GOT_SEPARATOR = ", got ";
   private static final String EXPECTED_PREFIX = "Expected ";
   private static final String INT_ERROR = "Integer format error";

   private final BufferedReader reader;
   /**
    * One-line lookahead filled by peekLine; nextLine returns it before reading further.
    */
   private String currentLine = null;
   /**
    * Counts raw lines, blank and comment lines included, so messages point at the physical line.
    * After a peek it refers to the peeked line.
    */
   private int lineNumber = 0;
   private final String source;

   /**
    * Create a ConfigReader for a file.
    * 
    * @param filename
    * 
    * @throws java.io.FileNotFoundException
    *            if the file cannot be opened for reading
    */
   public ConfigReader(String filename) throws FileNotFoundException {
      // FileReader decodes with the platform's default charset.
      this(filename, new FileReader(filename));
   }

   ConfigReader(String source, Reader reader) {
      this.source = source;
      this.reader = new BufferedReader(reader);
   }

   /**
    * @return the line number of the most recently read line, starting at 1
    *         for the first line of input
    */
   public int getLineNumber() {
      return lineNumber;
   }

   BufferedReader getReader() {
      return reader;
   }

   protected String readLogicalLine() throws IOException {
      // Reading here discards any peeked line; callers that may have peeked must use nextLine.
      clearPeeked();
      while (true) {
         String line = readRawLine();
         // End of input returns null; blank and comment-only lines are skipped.
         if (line == null) {
            return line;
         }
         // Anything after "//" is cut, even inside a value, so a value cannot contain "//".
         int i = line.indexOf("//");
         if (i >= 0) {
            line = line.substring(0, i);
         }
         line = line.trim();
         if (line.length() > 0) {
            return line;
         }
      }
   }

   /** Clear the {@link #currentLine} buffer. */
   void clearPeeked() {
      currentLine = null;
   }

   String readRawLine() throws IOException {
      String line = reader.readLine();
      if (line == null) {
         return line;
      }
      lineNumber += 1;
      return line;
   }

   /**
    * Returns the next non-empty line from the file, with anything
    * following a "//" sequence removed as a comment.
    * If there is a previously {@link #peekLine} line, returns that line
    * and clears {@link #currentLine}.
    * 
    * @return the next line, or null if at the end of the file
    * 
    * @throws java.io.IOException
    */
   public String nextLine() throws IOException {
      if (currentLine != null) {
         String result = currentLine;
         clearPeeked();
         return result;
      }

      return readLogicalLine();
   }

   /**
    * Looks at the next line but leaves it on the queue.  Stores that
    * line in {@link #currentLine} for use by {@link #nextLine}.
    * 
    * @return next line
    */
   public String peekLine() {
      if (currentLine == null) {
         try {
            // A read error is rethrown unchecked so it is not taken for end of input.
            currentLine = readLogicalLine();
         } catch (IOException e) {
            throw new UncheckedIOException(e);
         }
      }

      return currentLine;
   }

   private static boolean isSection(String line) {
      return line.startsWith("[") && line.endsWith("]");
   }

   private static String sectionOrKeyName(String line) {
      if (isSection(line)) {
         // Section names are trimmed, so "[ Main ]" yields "Main".
         return line.substring(line.indexOf('[') + 1,
                               line.lastIndexOf(']')).trim();
      }
      // The key is the text before the first '='; a line without '=' is all key.
      int i = line.indexOf('=');
      if (i >= 0) {
         line = line.substring(0, i);
      }
      return line.trim();
   }

   /** Return true if the next line is a section. */
   public boolean peekIsSection() {
      peekLine();
      return (currentLine != null && isSection(currentLine));
   }

   /** Return true if the next line is a section with a specific name. */
   public boolean peekSectionIs(String section) {
      return peekIsSection() && sectionOrKeyName(currentLine).equals(section);
   }

   /** Return true if the next line is a key (not a section). */
   public boolean peekIsKey() {
      peekLine();
      return (currentLine != null && !isSection(currentLine));
   }

   /**
    * Return true if the next line is a key with a specific name.
    *
    * @param name
    */
   public boolean peekKeyIs(String name) {
      return peekIsKey() && sectionOrKeyName(currentLine).equals(name);
   }

   /**
    * Get the section name or key name of the next line.
    *
    * @return  the section or key name of the next line, or null if the
    *          file's at an end
    */
   public String peekName() {
      peekLine();
      return (currentLine != null ? sectionOrKeyName(currentLine) : null);
   }

   public String readSectionName() throws IOException {
      String line = nextLine();
      if (line == null) {
         return line;
      }
      if (isSection(line)) {
         return sectionOrKeyName(line);
      }
      throw errorAt("Expected section header, got " + line);
   }

   /**
    * Reads the next section header and checks that it has the given name.
    *
    * @param section
    * 
    * @return section
    * 
    * @throws java.io.IOException
    *         at the end of the file or if the next section header
    *         has another name
    */
   public String expectSection(String section) throws IOException {
      String key = readSectionName();
      if (key == null) {
         throw errorAt("EOF reading section " + section);
      }
      if (!key.equals(section)) {
         throw errorAt(EXPECTED_PREFIX + section + GOT_SEPARATOR + key);
      }
      return key;
   }

   /**
    * Reads a line of the form <pre>key=value</pre>, requiring the key
    * given by the keyName, and returns the trimmed value after the "="
    * sign.
    *
    * @param keyName
    * 
    * @return the trimmed value on a line of the form {@code key=value}
    * 
    * @throws java.io.IOException
    *         if it cannot find an assignment for the given key name
    */
   public String readValue(String keyName) throws IOException {
      String line = nextLine();
      if (line == null) {
         throw errorAt("EOF reading " + keyName);
      }
      if (isSection(line)) {
         throw errorAt(EXPECTED_PREFIX + keyName + GOT_SEPARATOR + line);
      }

      int i = line.indexOf('=');
      if (i < 0) {
         throw errorAt("Missing \"=\" sign");
      }
      // The line is already trimmed, so '=' at index 0 means there is no identifier.
      if (i < 1) {
         throw errorAt("Missing identifier");
      }
      if (!line.substring(0, i).trim().equals(keyName)) {
         throw errorAt(EXPECTED_PREFIX + keyName + GOT_SEPARATOR + line);
      }

      // The value is everything after the first '=', so later '=' signs stay in it.
      String result = line.substring(i + 1, line.length()).trim();
      if (result.length() < 1) {
         throw errorAt("Missing value in " + line);
      }
      return result;
   }

   /**
    * Reads a single int value for an given keyName.
    * 
    * @throws java.io.IOException if it cannot convert the value to an int
    */
   public int readInt(String keyName) throws IOException {
      String text = readValue(keyName);
      try {
         return Integer.parseInt(text);
      } catch (Exception e) {
         // The message omits the offending value; errorAt adds the line number and source.
         throw errorAt(INT_ERROR);
      }
   }

   /**
    * Reads a single value and parses it as a floating point number.
    * 
    * @throws java.io.IOException
    *         if it cannot convert the value to a double
    */
   public double readDouble(String keyName) throws IOException {
      String text = readValue(keyName);
      try {
         return (Double.valueOf(text)).doubleValue();
      } catch (Exception e) {
         throw errorAt("Floating point format error");
      }
   }

   /**
    * Reads a single value and interprets it as a date.
    *
    * @param keyName
    * 
    * @throws java.io.IOException
    *         if it cannot convert the value to a date
    */
   public long readDate(String keyName) throws IOException {
      String text = readValue(keyName);
      try {
         return UtcDateFormat.parseTimestamp(text).getTime();
      } catch (Exception e) {
         throw errorAt("Date format error");
      }
   }

   /**
    * Reads one value for the given keyName and interprets it as a comma
    * separated list of ints.
    * 
    * @throws java.io.IOException
    *         if it cannot convert the comma separated values
    */
   public int[] readIntList(String keyName) throws IOException {
      String text = readValue(keyName);
      try {
         // StringTokenizer skips empty fields, so "1,,2" gives {1, 2}; a blank field such as "1,
         // ,2" fails to parse and becomes an IOException.
         StringTokenizer st = new StringTokenizer(text, ",");
         int n = st.countTokens();
         int[] values = new int[n];
         for (int i = 0; i < n; i++) {
            values[i] = Integer.parseInt(st.nextToken().trim());
         }
         return values;
      } catch (Exception e) {
         throw errorAt(INT_ERROR);
      }
   }

   /**
    * @param message
    * 
    * @return an IOException with the given message plus the current line
    *         number and file name
    */
   public IOException errorAt(String message) {
      // Returns the exception rather than throwing it; callers write throw errorAt(...).
      return new IOException(message + " at line " + lineNumber + " of " + source);
   }

   /** Closes the stream, ignoring exceptions. */
   public void close() {
      try {
         reader.close();
      } catch (Exception e) {
         // Ignore errors
      }
   }
}
