/*
 * Exposes the start and end of a time span.
 */
package ca.syberia.range;

public interface TimeBounded {

	long getStart();

	long getEnd();

}
