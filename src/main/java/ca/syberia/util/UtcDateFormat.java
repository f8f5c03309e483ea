package ca.syberia.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * Date format that always uses the GMT time zone.
 */
public class UtcDateFormat extends SimpleDateFormat {
   public UtcDateFormat(String pattern) {
      super(pattern);
      // The pattern is formatted in GMT whatever the JVM default zone is.
      setTimeZone(TimeZone.getTimeZone("GMT")); // force convert to UTC
   }

   public UtcDateFormat() {
      this("yyyy-MM-dd HH:mm:ss.SSS");
   }

   public UtcDateFormat(String pattern, Locale locale) {
      super(pattern, locale);
      setTimeZone(TimeZone.getTimeZone("GMT")); // force convert to UTC
   }

   /**
    * Seconds become milliseconds by truncation toward zero, so 1.2345 s gives 1234 ms.
    */
   public String toDateString(double jsEpochSeconds) {
      return format(new Date((long)(1E3*jsEpochSeconds))); // convert seconds to millis
   }

   // parses "year-month-day hour:minute:seconds" in GMT, seconds may have a fraction
   public static Date parseTimestamp(String timestamp) {
      int year = 0, month = 0, date = 1, hrs = 0, min = 0, sec = 0, ms = 0;
      // Fields may be separated by space, '-', '_', '/' or ':'.
      StringTokenizer tok = new StringTokenizer(timestamp, " -_/:");
      try {
         year = Integer.parseInt(tok.nextToken());
         month = Integer.parseInt(tok.nextToken())-1; // calendars start at 0
         date = Integer.parseInt(tok.nextToken());
         hrs = Integer.parseInt(tok.nextToken());
         min = Integer.parseInt(tok.nextToken());
         double dsec = Double.parseDouble(tok.nextToken());
         sec = (int)dsec;
         // The fraction is rounded to whole milliseconds, so 5.2346 gives sec 5 and ms 235.
         ms = (int)(1E3*(dsec-sec)+.5);
      } catch (Exception ex) {
         // fall through and use the defaults for any fields not parsed
      }
      GregorianCalendar gmtDate = new GregorianCalendar(year, month, date, hrs, min, sec);
      // Must come before getTime so the fields are read as GMT rather than the default zone.
      gmtDate.setTimeZone(TimeZone.getTimeZone("GMT"));
      Date date2 = gmtDate.getTime();
      // Milliseconds are added afterwards because the calendar constructor has no field for them.
      date2.setTime(date2.getTime()+ms);
      return date2;
   }
}
