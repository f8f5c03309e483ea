/*
 * Describes a span bounded both in time and in page numbers. It offers setters and extend
 * operations for each bound, plus containment checks on either axis.
 */
package ca.syberia.range;

public interface Mergeable extends TimeBounded {

  TimeInterval2 getInterval();

  long getStartTime();

  long getEndTime();

  void extend(long startTime, long endTime);

  void setStartTime(long startTime);

  void setEndTime(long endTime);

  int getStartSeq();

  int getEndSeq();

  void setSeqRange(int startPage, int endPage);

  void setStartSeq(int pageIndex);

  void setEndSeq(int pageIndex);

  boolean covers(Mergeable other);

  boolean containsAt(long startTime, int tolerance);

  boolean seqRangeWithin(int startPage, int endPage);

  boolean containsTime(long time);

}
