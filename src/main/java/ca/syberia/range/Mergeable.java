package ca.syberia.range;

/**
 * Exposes, and lets callers set, both a time span and a page span.
 */
public interface Mergeable extends TimeBounded {

  TimeInterval2 getTimeRange();

  long getStartTime();

  long getEndTime();

  void setBounds(long startTime, long endTime);

  void setStartTime(long startTime);

  void setEndTime(long endTime);

  int getStartPage();

  int getEndPage();

  void setPages(int startPage, int endPage);

  void setStartPage(int pageIndex);

  void setEndPage(int pageIndex);

  boolean isBefore(Mergeable other);

  boolean startsWithin(long startTime, int tolerance);

  boolean overlapsPages(int startPage, int endPage);

  boolean containsTime(long time);

}
