/*
 * Names an observable without reporting it as changed: the match queries always return false and
 * it observes no classes, but the involvement queries still recognise its observable.
 * ObservableNode uses it for nodes whose changed flag is not set.
 */
package ca.syberia.util.observable;

import java.util.HashSet;
import java.util.Set;

/**
 * A simple Change object implementation that is associated _only_ with one observable
 */
public class EmptyChange extends Change
{

   public EmptyChange(ObservableNode observable)
   {
      setObservable(observable);
   }

   public boolean matchesObservable(ObservableNode observable)
   {
      return false;
   }

   public boolean matchesClass(Class<?> c)
   {
      return false;
   }
   

   public boolean involvesObservable(ObservableNode observable)
   {
      if (observable == this.getObservable())
      {
         return true;
      }
      return false;
   }
   
   public boolean involvesClass(Class<?> clazz)
   {
      // Exact class equality, so a subclass of clazz does not count, unlike SingleObserverChange.
      if (getObservable().getClass().equals(clazz))
      {
         return true;
      }
      return false;
   }
   
   /* (non-Javadoc)
    * @see ca.syberia.util.observable.Change#getObservedClasses()
    */
   public Set<Class<?>> getObservedClasses()
   {
      return new HashSet<Class<?>>(1);
   }

   /* (non-Javadoc)
    * @see java.lang.Object#toString()
    */
   public String toString()
   {
      return "(empty)" + getObservable();
   }
   
}
