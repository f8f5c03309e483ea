package ca.syberia.segment;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A simple filter for segment files.
 */
class SegmentFileFilter implements FilenameFilter {

  private String prefix;
  private String extension;

  /**
   * Creates a new segment file filter for a given prefix and extension.
   */
  SegmentFileFilter(String prefix, String extension) {
    this.prefix = prefix;
    this.extension = extension;
  }
  
  /**
   * Tests if a specified file should be included in a file list.
   */
  @Override
  public boolean accept(File dir, String name) {
    return dir.exists() && matchesExtension(name) && matchesPrefix(name);
  }

  private boolean matchesPrefix(String name) {
    // The prefix must begin the name and be followed by an underscore: "abc" accepts "abc_1.seg"
    // but not "abc1.seg". A null prefix accepts any name.
    return prefix == null || (name.indexOf(prefix + "_") == 0);
  }

  private boolean matchesExtension(String name) {
    // Accepts the extension with or without its leading dot; the extension must not be null.
    if (extension.startsWith(".")) {
      return name.endsWith(extension);
    } else {
      return name.endsWith("." + extension);
    }
  }

}
