/*
 * Declares a single evaluate method that returns a boolean result.
 */
package ca.syberia.util.condition;

public interface Evaluable
{
   public boolean evaluate();

}
