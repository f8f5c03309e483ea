package ca.syberia.util;

import java.util.Collection;
import java.util.List;

/**
 * Static helpers. Each method has its own rule for null and empty values, given on the method.
 */
public class Equality {
  private Equality()
  {
    // Only static methods in this class!
  }
  /**
   * Null-safe object equality.
   */
  public static boolean equalObjects(Object one, Object two)
  {
    // Two nulls are equal; otherwise the result comes from one.equals(two).
    return one == null ? two == null : one.equals(two);
  }

  /**
   * Use the default precision for now.
   */
  public static boolean isNearlyEqual(final double one, final double two) {
    return isNearlyEqualDefault(one, two);
  }

  /**
  * For checking double-precison numeric equality, but "fuzzy" like equals.
 Use the default precision.
  */
  public static boolean isNearlyEqualDefault(final double one, final double two) {
    // Just under 1e-4. A difference of 0.00005 is equal; one of 0.0001 or more is not.
    final double DEFAULT_VALUE_ONE_TENTH_OF_A_MILLI = 9.9999999999e-05;
     return isNearlyEqualWithin(one, two, DEFAULT_VALUE_ONE_TENTH_OF_A_MILLI);
  }

  /**
   * Fuzzy equality of two doubles.
   * @param one The first value.
   * @param two The second value.
   * @param precision The difference below which the values are equal.
   * @return true if the values are equal or differ by less than precision.
   */
  public static boolean isNearlyEqualWithin(final double one, final double two,
      final double precision)
  {
    // The == test covers equal infinities, whose difference is NaN. A NaN is never equal to
    // anything.
    return one == two || Math.abs(one - two) < precision;
  }

  /**
   * General list equality - null and empty are equal.
   * Use list.equals.
   *
   * @param lhs The Left equality
   * @param rhs Right side
   * @return true if the lists are equal. Null == empty list.
   */
  public static boolean equalLists(List<?> lhs, List<?> rhs) {
    if (lhs != null && rhs != null) {
      return lhs.equals(rhs);
    }
    if (lhs == null && rhs == null) {
       // both are null.
       return true;
     }
     // one is null, so check if the other is empty.
     if (lhs != null && lhs.isEmpty() || rhs != null && rhs.isEmpty()) {
       return true;
     }
     return false;
  }

  /**
   * String equality where null and blank strings are all equal.
   *
   * @param left One operand.
   * @param right String to compare with left.
   * @return true if both are null or blank, or if they are equal.
   */
  public static boolean equalStringsIgnoringBlank(String left, String right) {
    // Blank means empty after trim. Otherwise the match is exact and case-sensitive, so "a " and
    // "a" differ.
    if ((left == null || left.trim().length() == 0) &&
        (right == null || right.trim().length() == 0)) {
      return true;
    }

    // At least one is not null or blank, so compare
    // the pair with the edge conditions accounted for (neither is null).
    if (left != null && right != null && left.equals(right)) {
      return true;
    }
    // if got here, they're NOT equal.
    return false;
  }

  /**
   * Same size plus containsAll, so counts of duplicates are not compared: [a, a, b] equals [a, b,
   * b].
   */
  public static boolean equalCollections(Collection<?> one, Collection<?> two)
  {
  if (one == null && two == null)
  {
      return true;
  }
  if (one == null || two == null)
  {
      return false;
  }
  if (one.size() != two.size())
  {
      return false;
  }
  return one.containsAll(two);
  }

  /**
   * Null-safe unboxing of a Boolean.
   *
   * @param boolIn BOOLEAN In
   * @return primitive boolean value. will return false if boolIn is null.
   */
  public static boolean isTrue(final Boolean boolIn) {
     return (boolIn == null) ? false : boolIn.booleanValue();
  }

  /**
   * Two null arrays are equal for any length. A range running past either array gives false rather
   * than an exception.
   */
  public static boolean regionsEqual(byte[] selector, int selectorValueOffset,
                                     byte[] controlValue , int controlValueOffset,
                                     int length)
  {
      if ((selector == null && controlValue != null) ||
              (selector != null && controlValue == null))
      {
          return false;
      }
      if (selector == null && controlValue == null)
      {
          return true;
      }
      if (selector.length < (selectorValueOffset + length) ||
              controlValue.length < (controlValueOffset + length))
      {
          return false;
      }
      for (int i = 0; i < length; i++) {
        if (selector[selectorValueOffset + i] != controlValue[controlValueOffset + i])
        {
            return false;
        }
      }
      return true;
  }

}
