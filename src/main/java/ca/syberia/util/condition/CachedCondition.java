/*
 * Stores the description of the last evaluated outcome: evaluate calls the subclass's check, keeps
 * describeTrue or describeFalse for the side that held, and resets the other side to unknownText.
 * getTrueText and getFalseText just return those stored values, so both read unknownText before
 * the first evaluate and after reset.
 */
package ca.syberia.util.condition;

public abstract class CachedCondition implements Condition
{
   private String trueText = Condition.unknownText;
   private String falseText = Condition.unknownText;
   
   protected static final String completeSuffix = " is complete";
   protected static final String incompleteSuffix = " is not complete";

   public final boolean evaluate()
   {
      boolean currentState = check();
      if (currentState)
      {
         falseText = Condition.unknownText;
         trueText = describeTrue();
      }else
      {
         trueText = Condition.unknownText;
         falseText = describeFalse();
      }
      
      return currentState;
   }
   
   /**
    * Called by CompositeCondition on its operands before each pass.
    */
   void reset()
   {
      trueText = Condition.unknownText;
      falseText = Condition.unknownText;
   }

   protected abstract boolean check();
   
   /* (non-Javadoc)
    * @see ca.syberia.util.condition.Condition#getFalseText()
    */
   public final String getFalseText()
   {
      return falseText;
   }

   /* (non-Javadoc)
    * @see ca.syberia.util.condition.Condition#getTrueText()
    */
   public final String getTrueText()
   {
      return trueText;
   }

}
