/*
 * Abstract segment relation holding one range value that only subclasses may set.
 */
package ca.syberia.range;

public abstract class ValueHolder<E extends PacketRange> implements SegmentRelation<E> {

  private E value;

  public E getValue() {
    return value;
  }

  protected void setValue(E value) {
    this.value = value;
  }
}
