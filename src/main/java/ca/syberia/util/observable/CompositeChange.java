/*
 * Groups several changes into one tree node: the match and involvement queries return true when
 * any child does, getObservedClasses unions the children's classes, and getMatchingObservable
 * returns the first match found depth-first. Children are kept in insertion order, which decides
 * which matching observable wins and the order of toString output. The composite's own observable
 * is not consulted by any of these queries.
 */
package ca.syberia.util.observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

public class CompositeChange extends Change
{
   private final List<Change> children;

   public CompositeChange()
   {
      // Composites report isEnabled false, unlike the leaf changes built with the default
      // constructor.
      super(false);
      children = new ArrayList<Change>();
   }

   public boolean matchesObservable(ObservableNode observable)
   {
      // An empty composite matches nothing, since each query loop here returns false when there
      // are no children.
      for (Iterator i = iterateChildren(); i.hasNext();)
      {
         Change child = (Change) i.next();
         if (child.matchesObservable(observable))
         {
            return true;
         }
      }
      return false;
   }
   
   /* (non-Javadoc)
    * @see ca.syberia.util.observable.Change#getObservedClasses()
    */
   public Set<Class<?>> getObservedClasses()
   {
      Set<Class<?>> classSet = new HashSet<Class<?>>();
      
      for (Iterator<Change> i = iterateChildren(); i.hasNext();)
      {
         Change child = (Change) i.next();
         classSet.addAll(child.getObservedClasses());
      }
      
      return classSet;
   }
   
   /**
    * True when some observed class is missing from the array; for example observed {A, B} with
    * array {A} gives true, observed {A} with array {A, B} gives false, and no observed classes
    * give false.
    */
   public boolean observesOtherClasses(Class<?>[] classesObserved)
   {
      List<Class<?>> observedClassList = Arrays.asList(classesObserved);
      boolean otherClassesObserved = false;
      
      for (Class<?> observable : getObservedClasses())
      {
         if (observedClassList.contains(observable) == false)
         {
            otherClassesObserved = true;
            break;
         }
      }
      
      return otherClassesObserved;
   }
   
   public boolean matchesClass(Class<?> c)
   {
      for (Iterator i = iterateChildren(); i.hasNext();)
      {
         Change child = (Change) i.next();
         if (child.matchesClass(c))
         {
            return true;
         }
      }
      return false;
   }

   public boolean involvesObservable(ObservableNode observable)
   {
      for (Iterator i = iterateChildren(); i.hasNext();)
      {
         Change child = (Change) i.next();
         if (child.involvesObservable(observable))
         {
            return true;
         }
      }
      
      return false;
   }

   public boolean involvesClass(Class<?> clazz)
   {
      for (Iterator i = iterateChildren(); i.hasNext();)
      {
         Change child = (Change) i.next();
         if (child.involvesClass(clazz))
         {
            return true;
         }
      }
      
      return false;
   }

   /**
    * @see ca.syberia.util.observable.Change#iterateChildren()
    */
   public Iterator<Change> iterateChildren()
   {
      return children.iterator();
   }

   /**
    * @see ca.syberia.util.observable.Change#addChild(ca.syberia.util.observable.Change)
    */
   public void addChild(Change child) throws NoSuchElementException
   {
      // Never throws, unlike the leaf versions in Change; duplicates are kept as separate
      // children.
      children.add(child);
   }

   /**
    * @see ca.syberia.util.observable.Change#removeChild(ca.syberia.util.observable.Change)
    */
   public void removeChild(Change change) throws NoSuchElementException
   {
      children.remove(change);
   }

   /**
    * Each child answers recursively, so the first non-null answer in insertion order wins; null
    * means no leaf matched.
    */
   public ObservableNode getMatchingObservable()
   {
      for (Iterator i = iterateChildren(); i.hasNext();)
      {
         Change child = (Change) i.next();
         ObservableNode matchingObservable = child.getMatchingObservable();
         if (matchingObservable != null)
         {
            return matchingObservable;
         }
      }
      return null;
   }
   
   /**
    * Two children printing as x and y give { 'x', 'y' }; with no children the result is {  }.
    */
   public String toString()
   {
      StringBuilder s = new StringBuilder();
      s.append("{ ");
      Iterator iterator = iterateChildren();
      if (iterator.hasNext())
      {
         s.append('\'');
         // The first child, if any, is written without a leading separator.
         s.append(iterator.next().toString());
         s.append('\'');
      }
      for (; iterator.hasNext();)
      {
         s.append(", ");
         s.append('\'');
         Change child = (Change) iterator.next();
         s.append(child.toString());
         s.append('\'');
      }
      s.append(" }");
      return s.toString();
   }
   
}
