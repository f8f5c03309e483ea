/*
 * A condition that also lets callers add and remove its AND and OR operands.
 */
package ca.syberia.util.condition;

public interface ConditionContainer extends Condition
{
   void removeOrCondition(Condition condition);

   void addAndCondition(Condition condition);

   void removeAndCondition(Condition condition);

   void addOrCondition(Condition condition);

}
