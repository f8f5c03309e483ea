package ca.syberia.util;

import common.annotations.meta.Marker;

/**
 * Holds the result of some compute work, to request later, without synchronizing;
 * the value is kept in a volatile field.
 * Typically used along with busy wait or wait, to check for non-null.
 */
@Marker
public class Box2<E> {

   private volatile E value;

   public E get() {
      return value;
   }

   /**
    * A volatile write makes the value visible to get in other threads without a lock. Storing null
    * looks the same as never set.
    */
   public void set(E value) {
      this.value = value;
   }

   public boolean hasValue() {
      return value!=null;
   }
}
