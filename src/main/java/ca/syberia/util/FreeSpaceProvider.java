package ca.syberia.util;

/**
 * Finds the free space on a file system.
 */
public interface FreeSpaceProvider {

  /**
   * Get the amount of free space for the filesystem
   * containing path.
   * @param path A path on the file system.
   * @return The free space available.
   */
  public long getFreeSpace(final String path);

}
