package ca.syberia.segment;

/**
 * Matches a given structure.
 */
public interface SegmentMatcher {

  /**
   * Matches structure within segment.
   */
  public boolean matches(Segment segment);
  
}
