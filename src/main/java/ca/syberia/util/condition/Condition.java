/*
 * Pairs evaluation with true and false descriptions and texts; unknownText is the shared
 * placeholder.
 */
package ca.syberia.util.condition;

public interface Condition extends Evaluable
{

   static final String unknownText = "Unknown";

   public abstract String describeTrue();

   public abstract String describeFalse();

   public abstract String getFalseText();

   public abstract String getTrueText();

}
