/*
 * Guards a CompositeCondition with the instance lock: evaluate, operand adds and removes, and the
 * internal reads of operand and result lists all synchronize on this object. Because evaluate
 * holds the lock for the whole pass and the nested getConditionLists and addFailedConditions calls
 * re-enter it, operands cannot change mid-evaluation. The describe methods are not synchronized
 * themselves, but they read operands through getConditionLists, which copies both lists under the
 * lock.
 */
package ca.syberia.util.condition;

import java.util.ArrayList;
import java.util.List;

public class SynchronizedCompositeCondition extends CompositeCondition
{

   /* (non-Javadoc)
    * @see ca.syberia.util.condition.CompositeCondition#evaluate()
    */
   public synchronized boolean evaluate()
   {
      return super.evaluate();
   }

   /* (non-Javadoc)
    * @see ca.syberia.util.condition.CompositeCondition#addAndCondition(ca.syberia.util.condition.Condition)
    */
   public synchronized void addAndCondition(Condition condition)
   {
      super.addAndCondition(condition);
   }

   /* (non-Javadoc)
    * @see ca.syberia.util.condition.CompositeCondition#removeAndCondition(ca.syberia.util.condition.Condition)
    */
   public synchronized void removeAndCondition(Condition condition)
   {
      super.removeAndCondition(condition);
   }

   /* (non-Javadoc)
    * @see ca.syberia.util.condition.CompositeCondition#addOrCondition(ca.syberia.util.condition.Condition)
    */
   public synchronized void addOrCondition(Condition condition)
   {
      super.addOrCondition(condition);
   }

   /* (non-Javadoc)
    * @see ca.syberia.util.condition.CompositeCondition#removeOrCondition(ca.syberia.util.condition.Condition)
    */
   public synchronized void removeOrCondition(Condition condition)
   {
      super.removeOrCondition(condition);
   }

   /* (non-Javadoc)
    * @see ca.syberia.util.condition.CompositeCondition#getServices()
    */
   protected synchronized List<Condition> getServices()
   {
      // A copy taken under the lock, so a later evaluate clearing the live list does not change
      // what the caller holds.
      return new ArrayList<Condition>(super.getServices());
   }

   /* (non-Javadoc)
    * @see ca.syberia.util.condition.CompositeCondition#addFailedConditions(java.util.List)
    */
   protected synchronized void addFailedConditions(List<Condition> failedConditions)
   {
      super.addFailedConditions(failedConditions);
   }
   
   protected synchronized List<Condition>[] getConditionLists()
   {
      return super.getConditionLists();
   }


}
