/*
 * Pairs a list of packet ranges with a list of gaps. Lists passed in are stored and returned as
 * they are, so changes through either reference show in both.
 */
package ca.syberia.range;

import java.util.ArrayList;
import java.util.List;

public class RangeSplit {

  private final List<PacketRange> ranges;
  private final List<Gap> markers;

  public RangeSplit() {
    this.ranges = new ArrayList<PacketRange>();
    this.markers = new ArrayList<Gap>();
  }

  public RangeSplit(List<PacketRange> ranges, List<Gap> markers) {
    this.ranges = ranges;
    this.markers = markers;
  }

  public List<PacketRange> getRanges() {
    return ranges;
  }

  public List<Gap> getMarkers() {
    return markers;
  }
}
