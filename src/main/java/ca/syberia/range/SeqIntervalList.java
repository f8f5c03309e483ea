/*
 * Keeps a sorted list of integer spans. insert merges each new span with any span it overlaps or
 * touches, and subtraction splits spans around the removed part. Collection methods route by
 * argument type: an Integer acts on one point, a Range on a span, and another list on each of its
 * spans. Positions come from binarySearch over the spans' own ordering, so the list must stay
 * sorted. Spans read from a stream are stored as read, without merging. write emits the count and
 * then each span, the layout the stream constructor reads back.
 */
package ca.syberia.range;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class SeqIntervalList implements Collection<Range> {

  private final List<Range> spans;

  public SeqIntervalList(int range) {
    spans = new ArrayList<Range>(range);

  }

  public SeqIntervalList(SeqIntervalList other) {
    spans = new ArrayList<Range>(other.spans);
  }

  public SeqIntervalList() {
    spans = new ArrayList<Range>();
  }

  public SeqIntervalList(DataInput in, ElementReader<Range> reader) throws IOException {
    int n = in.readInt();
    // A negative count is rejected here, before it reaches the ArrayList capacity, which would
    // throw on it.
    if (n < 0) {
      throw new IOException("Invalid size read!");
    }
    spans = new ArrayList<Range>(n);

    while (n > 0) {
      Range r = reader.read(in);
      spans.add(r);
      n--;
    }
  }

  public boolean add(Range range) {
    // A null span is refused here, and insert also returns false for null.
    return (range != null) && insert(range);
  }

  public boolean addAll(Collection<? extends Range> ranges) {
    return insertAll(ranges);
  }

  public boolean contains(Object o) {
    if (o instanceof Integer) {
      int n = (Integer) o;
      return containsPoint(n);
    }
    if (o instanceof Range) {
      Range otherRange = (Range) o;
      int start = otherRange.getStart();
      int end = otherRange.getEnd();

      for (Range r : this) {
        // A single span must hold both the first and last point; a range spread over two spans is
        // not found.
        if (r.containsPoint(start) && r.containsPoint(end - 1)) {
          return true;
        }
      }
      return false;
    }

    if (o instanceof SeqIntervalList) {
      SeqIntervalList other = (SeqIntervalList) o;
      return containsAll(other);
    }
    return false;

  }

  public boolean containsAll(Collection<?> c) {
    for (Object o : c) {
      if (!contains(o)) {
        return false;
      }
    }
    return true;

  }

  public boolean remove(Object o) {
    if (o instanceof Integer) {
      int i = (Integer) o;
      return removePoint(i);
    }
    if (o instanceof Range) {
      return subtractRange((Range) o);
    }

    if (o instanceof SeqIntervalList) {
      SeqIntervalList pr = (SeqIntervalList) o;
      return removeAll(pr);
    }
    return false;
  }

  public boolean removeAll(Collection<?> c) {
    boolean result = false;
    for (Object o : c) {
      result |= remove(o);
    }
    return result;
  }

  public boolean retainAll(Collection<?> c) {
    // Delegates to List.retainAll, which compares spans with equals rather than by point coverage.
    return spans.retainAll(c);
  }

  public Object[] toArray() {
    return spans.toArray();
  }

  public <T> T[] toArray(T[] a) {
    return spans.toArray(a);
  }

  public void clear() {
    spans.clear();
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof SeqIntervalList)) {
      // Order matters: two lists are equal only when the spans at each position are equal, and
      // hashCode combines them in the same order.
      return false;
    }
    SeqIntervalList other = (SeqIntervalList) obj;
    if (other.size() != this.size()) {
      return false;
    }

    for (int i = 0; i < size(); i++) {
      Range a = spans.get(i);
      Range b = other.spans.get(i);
      if (!a.equals(b)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    int hash = 0;
    for (int i = 0; i < size(); i++) {
      hash = 31 * hash + spans.get(i).hashCode();
    }
    return hash;
  }


  public Range getSpan(int i) {
    return spans.get(i);
  }

  /**
   * An empty list reports 0 for both bounds. Otherwise, with sorted and merged spans, the first
   * span holds the lowest start and the last span the highest end.
   */
  public int getStart() {
    if (isEmpty()) return 0;

    return getSpan(0).getStart();
  }

  public int getEnd() {
    if (isEmpty()) return 0;

    return getSpan(size() - 1).getEnd();
  }

  public SeqIntervalList bridgeGaps() {
    SeqIntervalList result = new SeqIntervalList();
    Iterator<Range> i = iterator();
    if (!i.hasNext()) {
      return result;
    }
    Range prev = i.next();
    while (i.hasNext()) {
      Range next = i.next();
      // bridge yields null for touching or overlapping neighbours, and insert drops null, so only
      // real gaps are kept. For IntRange2 spans [0,5) and [8,10) the result is [5,8).
      Range gap = prev.bridge(next);
      result.insert(gap);
      prev = next;
    }
    return result;
  }

  public boolean isEmpty() {
    return (size() <= 0);
  }

  public Iterator<Range> iterator() {
    return spans.iterator();
  }

  public Iterator<Range> spanIterator() {
    return spans.iterator();
  }

  /**
   * Inserts the given span into this list, merging it with the spans it joins.
   */
  public boolean insert(Range range) {
    if (range == null) return false;
    int i = Collections.binarySearch(spans, range);

    // result < 0 means provided span is not in this collection
    if (i < 0) {
      i = -(i + 1);
    }

    // Walks forward from the search position, absorbing every span that union can join. At the
    // first span it cannot join, previous steps back so that span stays after the cursor.
    ListIterator<Range> iterator = spans.listIterator(i);
    while (iterator.hasNext()) {
      Range s = iterator.next();
      Range tmp = s.union(range);
      if (tmp == null) {
        iterator.previous();
        break;
      }
      range = tmp;
      iterator.remove();

    }
    // Then walks backward, absorbing earlier joinable spans. next undoes the step over the first
    // span that cannot join, so the merged span is added after it.
    while (iterator.hasPrevious()) {
      Range s = iterator.previous();
      Range tmp = s.union(range);
      if (tmp == null) {
        iterator.next();
        break;
      }
      range = tmp;
      iterator.remove();
    }

    // Example with IntRange2 spans [0,5) and [10,15): inserting [5,10) touches both, so both are
    // removed and one [0,15) is added.
    iterator.add(range);

    return true;
  }

  public boolean insertAll(Collection<? extends Range> c) {
    boolean result = false;
    for (Range r : c) {
      result |= insert(r);
    }
    return result;
  }

  private boolean removePoint(int n) {
    if (size() < 1) {
      return false;
    }

    Range r;
    try {
      // Builds the one-point span [n, n+1) through the first span's (int, int) constructor. If any
      // reflective step fails, it falls back to IntRange2.
      Class<? extends Range> clazz = getSpan(0).getClass();
      Constructor<? extends Range> c = clazz
          .getConstructor(new Class[]{Integer.TYPE, Integer.TYPE});
      r = c.newInstance(new Object[]{n, n + 1});
    } catch (Exception ex) {
      r = new IntRange2(n, n + 1);
    }

    return subtractRange(r);
  }

  /**
   * Removes the given span from this list. If the given range overlaps a range in the list, this
   * method ensures that all ranges in the list span only the non-overlapping parts of the list.
   */
  private boolean subtractRange(Range range) {
    int i = Collections.binarySearch(spans, range);

    if (i < 0) {
      i = -(i + 1);
    }

    ListIterator<Range> iterator = spans.listIterator(i);
    // Each span from the search position on loses the range, and fully covered spans vanish. The
    // first span with a remainder gets its pieces back, and previous then steps over the last
    // piece so the backward pass starts before it.
    while (iterator.hasNext()) {
      Range o = iterator.next();
      SeqIntervalList l = o.subtract(range);
      iterator.remove();

      if (l.isEmpty()) {
        continue;
      }
      for (Range r : l) {
        iterator.add(r);
      }
      iterator.previous();
      break;
    }

    // The backward pass trims earlier spans the same way until one keeps a remainder. The method
    // returns true whether or not anything changed.
    while (iterator.hasPrevious()) {
      Range o = iterator.previous();
      SeqIntervalList l = o.subtract(range);
      iterator.remove();
      if (l.isEmpty()) {
        continue;
      }
      for (Range r : l) {
        iterator.add(r);
      }
      break;
    }
    return true;
  }

  public void removeSpans(SeqIntervalList ranges) {
    for (Range range : ranges) {
      remove(range);
    }
  }

  public boolean containsPoint(int n) {
    for (Range r : spans) {
      if (r.containsPoint(n)) {
        return true;
      }
    }
    return false;
  }

  public int size() {
    return spans.size();
  }

  public void write(DataOutput out) throws IOException {

    // Writes the count first and then the spans, in the order the stream constructor expects.
    out.writeInt(size());
    for (Range r : spans) {
      r.write(out);
    }
  }

}
