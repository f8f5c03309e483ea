package ca.syberia.util.observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * The Change class is used by the ObservableNodes to propagate change notifications and to
 * identify which observables the notification relates to.  Instances of Change represent changes within 
 * the context of ObservableNodes.  A change can either encapsulate a change in one
 * observable only or can be composite and can contain multiple "child" Change instances.
 */
public abstract class Change
{
   private ObservableNode observable;
   /**
    * Fixed at construction: true by default, false for CompositeChange.
    */
   private final boolean enabled;
   
   public Change()
   {
      this(true);
   }
   
   public Change(boolean enabled)
   {
      this.enabled = enabled;
   }
   
   /**
    * @param observable
    * @return whether this change is about the given observable
    */
   public abstract boolean matchesObservable(ObservableNode observable);
   
   /**
    * @param c
    * @return whether this change involves an instance of the class c
    */
   public abstract boolean matchesClass(Class<?> c);
   
   /**
    * @param observable
    * @return whether this change involves the given observable. Returns <code>matchesObservable</code> for SingleObserverChange. 
    */
   public abstract boolean involvesObservable(ObservableNode observable);
   
   /**
    * @return the classes involved in this change. For a SingleObserverChange, this will return
    *          the class of the observable.
    */
   public abstract Set<Class<?>> getObservedClasses();
   
   /**
    * @param c
    * @return whether a change involves a given class. 
    * Returns <code>matchesClass</code> for SingleObserverChange.
    */
   public abstract boolean involvesClass(Class<?> c);
   
   /**
    * @param observable
    */
   protected void setObservable(ObservableNode observable)
   {
      this.observable = observable;
   }
   
   /**
    * @return Returns the observable associated with this change.
    */
   public ObservableNode getObservable()
   {
      return observable;
   }
   
   /**
    * @return returns the observable used in the change that matches.  
    * For non-composite changes, this is the observable associated with the change.
    * For multi-changes, this will be the observable in the matching child change.
    * This method will return null if no Change in the hierarchy matches.
    */
   public ObservableNode getMatchingObservable()
   {
      // For a leaf this depends on matchesObservable. EmptyChange always gives null here.
      return (matchesObservable(observable)) ? (observable) : (null);
   }

   /**
    * @return Returns the changes.
    */
   public Iterator<Change> iterateChildren()
   {
      // Leaves have no children, so this is a fresh empty iterator.
      return new ArrayList<Change>(0).iterator();
   }
   
   /**
    * @param change The change to add.
    */
   public void addChild(Change change) throws NoSuchElementException
   {
      // Leaves reject children. Only CompositeChange overrides this and removeChild.
      throw new NoSuchElementException("Cannot add change. This is a leaf");
   }
   
   /**
    * @param change The change to remove.
    */
   public void removeChild(Change change) throws NoSuchElementException
   {
      throw new NoSuchElementException("Cannot remove change. This is a leaf");
   }
   
   
   public boolean isEnabled()
   {
      return enabled;
   }

   /*
    * Called by the parent when it determines that this Change should no longer have any 
    * references to the observable. 
    */
   public void clearObservable()
   {
      setObservable(null);
   }

}
