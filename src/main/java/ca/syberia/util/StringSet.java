/*
 * Keeps distinct strings in insertion order in a Vector, testing membership by linear scan. Union,
 * intersect and the copy constructor all go through add, so duplicates never enter.
 */
package ca.syberia.util;

import java.util.Vector;

public class StringSet {
   private final Vector<String> items = new Vector<String>();

   public StringSet() {
   }
   
   public StringSet(StringSet orig) {
      addAll(orig);
   }
   
   public boolean contains(String item) {
      return items.contains(item);
   }
   
   public void add(String item) {
      // Skipping strings already present keeps the items distinct; null can be stored once because
      // Vector.contains matches null.
      if (!items.contains(item)) {
         items.add(item);
      }
   }
   
   public void remove(String item) {
      items.remove(item);
   }
   
   public void addAll(StringSet other) {
      for (int i=0; i<other.size(); i++) {
         add(other.get(i));
      }
   }
   
   public void removeAll(StringSet other) {
      for (int i=0; i<other.size(); i++) {
         remove(other.get(i));
      }
   }

   /**
    * The result keeps this set's order. Each test scans other linearly, so the cost grows with the
    * product of the two sizes.
    */
   public StringSet intersect(StringSet other) {
      StringSet result = new StringSet();
      for (int i=0; i<size(); i++) {
         String item = get(i);
         if (other.contains(item)) {
            result.add(item);
         }
      }
      return result;
   }

   public StringSet union(StringSet other) {
      StringSet result = new StringSet(this);
      result.addAll(other);
      return result;
   }
   
   public String get(int index) {
      return items.get(index);
   }
   
   public void clear() {
      items.clear();
   }
   
   public int size() {
      return items.size();
   }
}
