/*
 * Collapses a list of packet ranges, taken in the given order, into time intervals.
 */
package ca.syberia.range;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TimeRanges {

  public static final long NO_LIMIT = Long.MAX_VALUE;

  private TimeRanges() {

  }

  public static  List<Interval> mergeRanges(List<PacketRange> list, long slack) {
    // With no limit, only the first start and the last end matter, giving a single interval.
    if (slack == NO_LIMIT && !list.isEmpty()) {
      long startTime = list.get(0).getStartTime();
      long endTime = list.get(list.size() - 1).getEndTime();
      return Collections.singletonList(new Interval(startTime, endTime));
    }

    List<Interval> result = new ArrayList<Interval>(list.size());
    if (list.isEmpty()) return result;

    Iterator<PacketRange> iterator = list.iterator();
    PacketRange range = iterator.next();
    long startTime = range.getStartTime();
    long endTime = range.getEndTime();
    int endPage = range.getEndSeq();
    while (iterator.hasNext()) {
      range = iterator.next();
      // A new interval starts when the time gap exceeds slack or the page numbers go back. Example
      // with slack 5: ranges 0-10, 12-20 and 30-40 with rising pages give [0,20) and [30,40).
      if (range.getStartTime() - endTime > slack || range.getStartSeq() < endPage) {
        result.add(new Interval(startTime, endTime));
        startTime = range.getStartTime();
      }
      endTime = range.getEndTime();
      endPage = range.getEndSeq();
    }
    
    result.add(new Interval(startTime, endTime));
    return result;
  }

}
