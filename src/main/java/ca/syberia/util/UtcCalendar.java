package ca.syberia.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;

public class UtcCalendar extends GregorianCalendar {
  /**
   * Fixed zero offset with no daylight saving, shared by all instances.
   */
  private static final SimpleTimeZone UTC_ZONE = new SimpleTimeZone(0, "UTC");

  public UtcCalendar() {
    super(UTC_ZONE);
  }

  public UtcCalendar(final long millis) {
    super(UTC_ZONE);
    setTimeInMillis(millis);
  }

  public UtcCalendar(final int year, final int month, final int day) {
    // Month is zero-based, as in Calendar. The time of day is midnight.
    super(year, month, day, 0, 0, 0);
    setTimeZone(UTC_ZONE);
  }

  /**
   * Set the calendar to a day of the given year, day of year, hour, minute,
   * and second, and return the value of that point in time as seconds and
   * fraction since the 'Epoch', which is midnight January 1, 1970.
   *
   * @param year A four digit int like 2005.
   * @param day Day of the year, where January 1 is day 1.
   * @param fraction Fraction of a second in units of 1/10000, or of 1/100000
   * if it is greater than 9999.
   * @return Seconds and fraction of a second.
   */
  public double toSecondsWithFraction(final int year,
                                      final int day,
                                      final int hour,
                                      final int minute,
                                      final int second,
                                      final int fraction) {
    set(Calendar.ERA, GregorianCalendar.AD);
    set(Calendar.YEAR,year);
    set(Calendar.DAY_OF_YEAR,day);
    set(Calendar.HOUR_OF_DAY,hour);
    set(Calendar.MINUTE,minute);
    set(Calendar.SECOND,second);
    set(Calendar.MILLISECOND, 0);
    // The fields above are read in UTC. The fraction is added separately, so it is not rounded to
    // milliseconds.
    long millis = getTimeInMillis();
    final double fractionX;
    final long fractionXDenom;
    // The denominator is chosen from the size of the value. 5000 gives 0.5 s and 12345 gives
    // 0.12345 s, while 50000 also gives 0.5 s.
    if (fraction > 9999) {
      // a larger number of decimal places.
      fractionX = fraction;
      fractionXDenom = 100000;
    } else {
      // Assume four decimal places.
      fractionX = fraction;
      fractionXDenom = 10000;
    }
    final double result = (double) millis / 1000 + fractionX / fractionXDenom;
    return result;
  }

  @Override
  public void setTimeInMillis(final long millis) {
    super.setTimeInMillis(millis);
  }

  @Override
  public long getTimeInMillis() {
    return super.getTimeInMillis();
  }
}
