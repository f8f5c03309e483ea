/*
 * Adds sign, page-presence and page-count queries to a mergeable time-and-page span.
 */
package ca.syberia.range;

public interface Gap extends Mergeable {

  boolean isNegative();

  boolean hasNoSeq();


  int getSeqCount();


}
