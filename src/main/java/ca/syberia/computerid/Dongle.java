/*
 * Models a hardware dongle as an immutable pair of a type and a positive numeric id, and builds
 * equality, hashing and the text form from those two values. The nested enum maps a type's display
 * label back to its constant, so a dongle type stored as text can be turned back into an enum
 * value.
 */
package ca.syberia.computerid;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class Dongle {
   public enum DongleType {
      MATRIX("Matrix");

      /**
       * Keyed by each constant's label, which is what toString returns, so lookups match the label
       * text such as Matrix, not the constant name.
       */
      private static final Map<String, DongleType> TYPES_BY_NAME;

      static {
         TYPES_BY_NAME = new HashMap<String, DongleType>(values().length);
         for (DongleType t : EnumSet.allOf(DongleType.class)) {
            TYPES_BY_NAME.put(t.toString(), t);
         }
      }

      private String label;

      private DongleType(String label) {
         this.label = label;
      }

      /**
       * Exact, case-sensitive lookup. An unknown label, or null, finds nothing in the map and
       * raises IllegalArgumentException instead of returning null.
       */
      public static DongleType fromName(String label) {
         DongleType result = TYPES_BY_NAME.get(label);
         if (result == null) {
            throw new IllegalArgumentException("Invalid dongle type -- "
                  + label);
         }
         return result;
      }

      @Override
      public String toString() {
         return this.label;
      }
   }

   private final DongleType type;
   private final int uniqueId;

   public Dongle(String type, int uniqueId) {
      this(DongleType.fromName(type), uniqueId);
   }

   public Dongle(DongleType type, int uniqueId) {
      this.type = type;
      // Rejects zero and negative ids, so every constructed dongle has a uniqueId of at least 1.
      if (uniqueId <= 0) {
         throw new IllegalArgumentException(
               "Dongle unique identifier must be greater than 0");
      }
      this.uniqueId = uniqueId;
   }

   @Override
   public boolean equals(Object rhs) {
      if (this == rhs) {
         return true;
      }
      if (!(rhs instanceof Dongle)) {
         return false;
      }
      Dongle other = (Dongle) rhs;
      if (!getType().equals(other.getType())) {
         return false;
      }
      if (getUniqueId() != other.getUniqueId()) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      // Uses the same two fields that equals compares, so equal dongles always hash alike.
      return this.type.hashCode() ^ this.uniqueId;
   }

   public DongleType getType() {
      return this.type;
   }

   public int getUniqueId() {
      return this.uniqueId;
   }

   @Override
   public String toString() {
      // Gives the label followed by the id in parentheses, for example Matrix(42).
      return this.type + "(" + this.uniqueId + ")";
   }
}
