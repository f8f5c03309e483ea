/*
 * Inverts a wrapped condition: evaluate returns the opposite of the wrapped result, and each
 * description or text comes from the wrapped condition's opposite side, so describeTrue returns
 * the wrapped describeFalse and getTrueText its getFalseText. Every call delegates directly, so a
 * null wrapped condition fails on first use.
 */
package ca.syberia.util.condition;

public class NegatedCondition implements Condition
{
   private Condition condition;

   public NegatedCondition(Condition condition)
   {
      this.condition = condition;      
   }

   /* (non-Javadoc)
    * @see ca.syberia.util.condition.Evaluable#evaluate()
    */
   public boolean evaluate()
   {
      return !condition.evaluate();
   }

   /* (non-Javadoc)
    * @see ca.syberia.util.condition.Condition#describeTrue()
    */
   public String describeTrue()
   {
      return condition.describeFalse();
   }

   /* (non-Javadoc)
    * @see ca.syberia.util.condition.Condition#describeFalse()
    */
   public String describeFalse()
   {
      return condition.describeTrue();
   }

   /* (non-Javadoc)
    * @see ca.syberia.util.condition.Condition#getFalseText()
    */
   public String getFalseText()
   {
      return condition.getTrueText();
   }

   /* (non-Javadoc)
    * @see ca.syberia.util.condition.Condition#getTrueText()
    */
   public String getTrueText()
   {
      return condition.getFalseText();
   }

}
