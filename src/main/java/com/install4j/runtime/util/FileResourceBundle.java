/*
 * Loads key=value lines from a UTF-8 file and serves them as a resource bundle, falling back to
 * the given parent for keys the file lacks. Every value is rewritten on load. Escaped line breaks
 * become real ones and ampersands are dropped. Single quotes are doubled when the value holds
 * braces.
 */
package com.install4j.runtime.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * A resource bundle that reads the content from single file.
 */
public class FileResourceBundle extends ResourceBundle {

  /**
   * Maps each key to its processed value; createProperties supplies it before any line is read, so
   * subclasses can choose the map type.
   */
  private HashMap properties;

  public FileResourceBundle(File file, ResourceBundle defaultBundle) throws IOException {
    super();
    properties = createProperties();
    setParent(defaultBundle);
    FileInputStream fin = new FileInputStream(file);
    try {
    BufferedReader reader = new BufferedReader(new InputStreamReader(fin, "UTF-8"));

    String currentLine;
    while ((currentLine = reader.readLine()) != null) {
      // Lines whose first non-blank character is '#' are comments, and lines without '=' are
      // skipped.
      if (currentLine.trim().startsWith("#")) {
        continue;
      }
      int index = currentLine.indexOf('=');
      if (index == -1) {
        continue;
      }
      // The key is everything before the first '=', untrimmed, so any later equal signs stay in
      // the value.
      String key = currentLine.substring(0, index);
      // The UTF-8 reader keeps a leading U+FEFF byte order mark, which would otherwise become part
      // of the first key.
      if (key.length() > 0 && key.charAt(0) == 0xFEFF) {
        key = key.substring(1);
      }

      String value = escapeQuotes(removeMnemonics(cleanValue(currentLine.substring(index + 1))));
      // A duplicate key replaces the earlier value.
      properties.put(key, value);
    }
    } finally {
      fin.close();
    }
  }

  public Enumeration getKeys() {
    Set keys = properties.keySet();
    // Without a parent the map's own key set is enumerated directly; with one, a new set merges
    // both, so keys present in each appear once.
    if (parent != null) {
      keys = createSet();
      ((HashSet)keys).addAll(properties.keySet());
      for (Enumeration e = parent.getKeys(); e.hasMoreElements();) {
        keys.add(e.nextElement());
      }
    }
    return Collections.enumeration(keys);
  }

  protected HashSet createSet() {
    return new HashSet();
  }

  protected HashMap createProperties() {
    return new HashMap();
  }

  protected Object handleGetObject(String key) {
    return properties.get(key);
  }

  private String cleanValue(String value) {
    final String backslash = "\\n";
    int index;
    // The two characters backslash and n collapse into one newline; the loop below does the same
    // for a yen sign followed by n.
    while ((index = value.indexOf(backslash)) > -1) {
      value = value.substring(0, index) + '\n' + (value.substring(index + 2));
    }

    final String backslash2 = "\u00a5n";
    while ((index = value.indexOf(backslash2)) > -1) {
      value = value.substring(0, index) + '\n' + (value.substring(index + 2));
    }

    final String ampersand = "&";
    while ((index = value.indexOf(ampersand)) > -1) {
      value = value.substring(0, index) + (value.substring(index + 1));
    }
    return value;
  }

  private String removeMnemonics(String value) {
    final String ampersand = "&";
    int index;
    while ((index = value.indexOf(ampersand)) > -1) {
      value = value.substring(0, index) + (value.substring(index + 1));
    }
    return value;
  }

  private String escapeQuotes(String value) {
    // Example: "Don't {0}" finds the quote at 3, becomes "Don''t {0}", and the search resumes at
    // 5, past the new pair.
    if (value.indexOf("{") != -1 || value.indexOf("}") != -1) {
      int index = 0;
      while ((index = value.indexOf("'", index)) > -1) {
        value = value.substring(0, index) + "'" + value.substring(index);
        index += 2;
      }
    }
    return value;
  }


}
