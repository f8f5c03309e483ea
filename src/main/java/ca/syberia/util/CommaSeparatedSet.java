/*
 * Accepts a string if it matches any one entry of the pattern, where the pattern is split into
 * entries at commas and spaces and each entry is tested with the inherited two-argument matches.
 */
package ca.syberia.util;

import java.util.StringTokenizer;

/**
 * A Wildcard class that allows a comma separated list of strings.
 */
public class CommaSeparatedSet extends Wildcard {
   public CommaSeparatedSet(String matchStr, String description) {
      super(matchStr, description);
   }

   public CommaSeparatedSet(String matchStr) {
      this(matchStr, matchStr);
   }

   @Override
   public boolean matches(String s) {
      // Both ',' and ' ' split the pattern, so "a, b" yields a and b. A pattern with no tokens
      // matches nothing.
      StringTokenizer nmTokens = new StringTokenizer(getPattern(), ", ");
      while (nmTokens.hasMoreTokens()) {
         String nmCur = nmTokens.nextToken();
         if (matches(nmCur, s)) {
            return true;
         }
      }
      return false;
   }
}
