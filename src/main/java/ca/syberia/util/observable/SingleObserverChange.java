/*
 * Represents a change to one observable: every query compares against that observable, with
 * matches and involves giving the same answers, and getObservedClasses returns its single class.
 */
package ca.syberia.util.observable;

import java.util.HashSet;
import java.util.Set;

public class SingleObserverChange extends Change
{

   public SingleObserverChange(ObservableNode observable)
   {
      setObservable(observable);
   }

   public boolean matchesObservable(ObservableNode observable)
   {
      // Identity, not equals, decides the match.
      if (observable == this.getObservable())
      {
         return true;
      }
      return false;
   }

   public boolean matchesClass(Class<?> c)
   {
      ObservableNode observable = getObservable();
      // Accepts the observable's class or any subclass of c; after clearObservable the null
      // observable matches no class.
      if (observable != null && c.isAssignableFrom(observable.getClass()))
      {
         return true;
      }
      return false;
   }

   public boolean involvesObservable(ObservableNode observable)
   {
      return matchesObservable(observable);
   }
   
   public boolean involvesClass(Class<?> clazz)
   {
      return matchesClass(clazz);
   }

   /* (non-Javadoc)
    * @see ca.syberia.util.observable.Change#getObservedClasses()
    */
   public Set<Class<?>> getObservedClasses()
   {
      Set<Class<?>> classSet = new HashSet<Class<?>>(1);
      
      classSet.add(getObservable().getClass());
      
      return classSet;
   }

   public String toString()
   {
      return getObservable().toString();
   }
   
}
