/*
 * Reports the total space for a given path as a long.
 */
package ca.syberia.util;

public interface SpaceProvider {
    public long getTotalSpace(String path);
}
