/*
 * Declares a time source that takes a mark and offsets times forward or back.
 */
package ca.syberia.util;

public interface Clock {
   long mark();

   long advanceBy(long start, long timeout);
   long rewindBy(long start, long timeout);
}
