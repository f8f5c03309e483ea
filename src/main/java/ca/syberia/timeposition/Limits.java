/*
 * Time and position bounds, with constants that mark each bound as unlimited.
 */
package ca.syberia.timeposition;

public interface Limits {

    long getTimeLimit();

    double getPositionLimit();

    boolean isTimeUnlimited();

    boolean isPositionUnlimited();

    long UNLIMITED_TIME = Long.MAX_VALUE;

    double UNLIMITED_POSITION = -1;

}
