/*
 * Reports a time both as fractional seconds and as whole milliseconds.
 */
package ca.syberia.util;

public interface TimeSource {
  public double getSeconds();
  public long getMillis();
}
