/*
 * A Vector whose two-argument indexOf and lastIndexOf find elements by reference (==) instead of
 * equals, so two equal but distinct objects are told apart. Both methods scan the inherited
 * elementData, bounded by elementCount, while holding the vector's lock.
 */
package ca.syberia.util;

import java.util.Collection;
import java.util.Vector;

public class IdentityVector<E> extends Vector<E> {
   public IdentityVector() {
      super();
   }

   public IdentityVector(int initialCapacity, int capacityIncrement) {
      super(initialCapacity, capacityIncrement);
   }

   public IdentityVector(int initialCapacity) {
      super(initialCapacity);
   }

   public IdentityVector(Collection<E> c) {
      super(c);
   }

   @Override
   public synchronized int indexOf(Object elem, int index) {
      if (elem == null) {
         for (int i = index; i < elementCount; i++) {
            if (elementData[i] == null) {
               return i;
            }
         }
      } else {
         for (int i = index; i < elementCount; i++) {
            if (elem == elementData[i]) {
               return i;
            }
         }
      }
      return -1;
   }

   @Override
   public synchronized int lastIndexOf(Object elem, int index) {
      if (index >= elementCount) {
         throw new IndexOutOfBoundsException(index + " >= " + elementCount);
      }

      if (elem == null) {
         for (int i = index; i >= 0; i--) {
            if (elementData[i] == null) {
               return i;
            }
         }
      } else {
         for (int i = index; i >= 0; i--) {
            if (elem == elementData[i]) {
               return i;
            }
         }
      }
      return -1;
   }
}
