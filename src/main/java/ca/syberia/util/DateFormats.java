/*
 * Lazily builds and caches one shared TimeFormat per fixed date or time pattern, each obtained
 * from NanoDateFormat.getInstance. The pattern constants are built from a few base pieces, and
 * every getter pairs one constant with one static field. Each getter is static synchronized on the
 * class, so the null check and the creation run under one lock and concurrent first callers
 * receive the same instance. After the first call a getter returns that cached object unchanged,
 * so all callers share it.
 */
package ca.syberia.util;

/**
 * Builds date formats we commonly use.
 * All static and all synchronized; each format is created once on first use.
 * Use the provided getters to access formats.
 */
public class DateFormats {

  private static final String DAY_OF_WEEK_PATTERN = "EEE";
  private static final String DATE_PATTERN = "yyyy-MM-dd";
  private static final String TIME_PATTERN = "HH:mm:ss";
  /**
   * Joined with a single space, giving yyyy-MM-dd HH:mm:ss; the Z, millis and nanos patterns below
   * all extend this one, so changing it changes them too.
   */
  private static final String DATE_TIME_PATTERN = DATE_PATTERN + " " + TIME_PATTERN;
  /**
   * The quoted 'Z' is written out as a literal letter, not computed from a time zone.
   */
  private static final String DATE_TIME_Z_PATTERN = DATE_TIME_PATTERN + "'Z'";
  private static final String DATE_TIME_MILLIS_PATTERN = DATE_TIME_PATTERN + ".SSS";
  /**
   * Nine S letters follow the seconds, against three in the millis pattern.
   */
  private static final String DATE_TIME_NANOS_PATTERN = DATE_TIME_PATTERN + ".SSSSSSSSS";

  /**
   * Patterns with the 'T' separator and a literal 'Z'.
   */
  private static final String ISO_DATE_TIME_Z_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'";
  private static final String ISO_DATE_TIME_MILLIS_Z_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";


  /**
   * Digits and one underscore only, with no spaces or colons.
   */
  private static final String FILE_DATE_TIME_PATTERN = "yyyyMMdd_HHmmss";
  private static final String COMPACT_DATE_TIME_PATTERN = "yyyyMMddHHmmss";

  private static final String TIME_MILLIS_PATTERN = "HH:mm:ss.SSS";
  /**
   * The trailing z is unquoted, unlike the quoted 'Z' literals above.
   */
  private static final String TIME_MILLIS_ZONE_PATTERN = "HH:mm:ss.SSS z";

  /**
   * Each field stays null until its getter first runs, and it is read or written only inside that
   * synchronized getter.
   */
  private static TimeFormat dayOfWeekFormat;
  private static TimeFormat dateFormat;
  private static TimeFormat timeFormat;
  private static TimeFormat dateTimeZFormat;
  private static TimeFormat dateTimeMillisFormat;
  private static TimeFormat dateTimeNanosFormat;
  private static TimeFormat dateTimeFormat;
  private static TimeFormat isoDateTimeZFormat;
  private static TimeFormat isoDateTimeMillisZFormat;
  private static TimeFormat fileDateTimeFormat;
  private static TimeFormat compactDateTimeFormat;
  private static TimeFormat timeMillisFormat;
  private static TimeFormat timeMillisZoneFormat;

  /**
   * Private, so no instance can be made and only the static getters are reachable.
   */
  private DateFormats() {
    // All class methods should be called only as static.
  }

  public static synchronized TimeFormat getDayOfWeekFormat() {
    // The same check-then-create step repeats in every getter below; a new format needs its own
    // constant, field and getter in this shape.
    if (dayOfWeekFormat == null) {
      dayOfWeekFormat = NanoDateFormat.getInstance(DAY_OF_WEEK_PATTERN);
    }
    return dayOfWeekFormat;
  }

  public static synchronized TimeFormat getDateFormat() {
    if (dateFormat == null) {
      dateFormat = NanoDateFormat.getInstance(DATE_PATTERN);
    }
    return dateFormat;
  }

  public static synchronized TimeFormat getTimeFormat() {
    if (timeFormat == null) {
      timeFormat = NanoDateFormat.getInstance(TIME_PATTERN);
    }
    return timeFormat;
  }

  public static synchronized TimeFormat getDateTimeZFormat() {
    if (dateTimeZFormat == null) {
      dateTimeZFormat = NanoDateFormat.getInstance(DATE_TIME_Z_PATTERN);
    }
    return dateTimeZFormat;
  }

  public static synchronized TimeFormat getIsoDateTimeZFormat() {
    if (isoDateTimeZFormat == null) {
      isoDateTimeZFormat = NanoDateFormat.getInstance(ISO_DATE_TIME_Z_PATTERN);
    }
    return isoDateTimeZFormat;
  }

  public static synchronized TimeFormat getIsoDateTimeMillisZFormat() {
    if (isoDateTimeMillisZFormat == null) {
      isoDateTimeMillisZFormat = NanoDateFormat.getInstance(ISO_DATE_TIME_MILLIS_Z_PATTERN);
    }
    return isoDateTimeMillisZFormat;
  }


  public static synchronized TimeFormat getDateTimeMillisFormat() {
    if (dateTimeMillisFormat == null) {
      dateTimeMillisFormat = NanoDateFormat.getInstance(DATE_TIME_MILLIS_PATTERN);
    }
    return dateTimeMillisFormat;
  }

  public static synchronized TimeFormat getDateTimeNanosFormat() {
    if (dateTimeNanosFormat == null) {
      dateTimeNanosFormat = NanoDateFormat.getInstance(DATE_TIME_NANOS_PATTERN);
    }
    return dateTimeNanosFormat;
  }

  public static synchronized TimeFormat getDateTimeFormat() {
    if (dateTimeFormat == null) {
      dateTimeFormat = NanoDateFormat.getInstance(DATE_TIME_PATTERN);
    }
    return dateTimeFormat;
  }

  public static synchronized TimeFormat getFileDateTimeFormat() {
    if (fileDateTimeFormat == null) {
      fileDateTimeFormat = NanoDateFormat.getInstance(FILE_DATE_TIME_PATTERN);
    }
    return fileDateTimeFormat;
  }

  public static synchronized TimeFormat getCompactDateTimeFormat() {
    if (compactDateTimeFormat == null) {
      compactDateTimeFormat = NanoDateFormat.getInstance(COMPACT_DATE_TIME_PATTERN);
    }
    return compactDateTimeFormat;
  }
  
  public static synchronized TimeFormat getTimeMillisFormat() {
    if (timeMillisFormat == null) {
      timeMillisFormat = NanoDateFormat.getInstance(TIME_MILLIS_PATTERN);
    }
    return timeMillisFormat;
  }

  public static synchronized TimeFormat getTimeMillisZoneFormat() {
    if (timeMillisZoneFormat == null) {
      timeMillisZoneFormat = NanoDateFormat.getInstance(TIME_MILLIS_ZONE_PATTERN);
    }
    return timeMillisZoneFormat;
  }

}
