/*
 * Builds a tree of java.util.Observable nodes in which each parent observes its children, so a
 * child's notification reaches the parent's update, which wraps it with the parent's own local
 * change and passes it further up. publishChange sends this node's change alone; commitChanges
 * silences the whole subtree, builds one nested CompositeChange tree, lets every node notify
 * bottom-up with its part of that tree, then re-enables and clears. The currentChange field
 * carries the argument sent to observers and is cleared after each broadcast.
 */
package ca.syberia.util.observable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * The ObservableNode classes can be organized in a hierarchy.  A change to any one node in the hierarchy
 * will be seen by all observers observing the parent nodes.  The 
 * Change class is used to represent changes to the ObservableNode.
 */
public class ObservableNode extends Observable implements Observer, Serializable
{
   private boolean notificationsEnabled;
   /**
    * Set when a child reported while notifications were off; the next notifyObservers turns it
    * into setChanged so this node still notifies.
    */
   private boolean changePending;

   private List<ObservableNode> children;
   
   private Change currentChange;
   
   /**
    * Constructor
    */
   public ObservableNode()
   {
      initialize();
   }
   
   private void initialize()
   {
      notificationsEnabled = true;
      changePending = false;
      
      children = new ArrayList<ObservableNode>();
   }

   public void setNotificationsEnabled(boolean enabled)
   {
      notificationsEnabled = enabled;
   }
   
   public void addChild(ObservableNode child)
   {
      if (child != null)
      {
         children.add(child);
         child.addObserver(this);
      }
   }
   
   public void removeChild(ObservableNode child)
   {
      if (child != null)
      {
         children.remove(child);
         child.deleteObserver(this);
      }
   }
   
   /**
    * Use this carefully. In particular, you must remove the observable and its children.
    */
   public void clearChildren()
   {
      children.clear();
   }
   
   /**
    * call this to broadcast a change.
    */
   public void publishChange()
   {
      //turn off notifications temporarily
      setNotificationsEnabled(false);
      // Notifications stay off during the broadcast, so updates this node receives meanwhile only
      // mark changePending.
      recordLocalChange();
      notifyObservers();
      setNotificationsEnabled(true);
      
      clearCurrentChange();
   }
   /**
    * call this to broadcast a change.
    */
   public void commitChanges()
   {
      // Silencing the subtree first means a child's notification only marks its parent pending
      // instead of sending a separately wrapped change.
      setNotificationsRecursive(false);
      
      //builds a nested composite change structure
      buildChangeTree();
      
      dispatchNotifications();
      
      setNotificationsRecursive(true);
      commitRecursively();
   }
   
   private Change buildChangeTree()
   {
      // Example: a node with leaves L1 and L2 gets Composite{local, L1 change, L2 change}; a leaf
      // gets only its local change.
      if (children.size() == 0)
      {
         recordLocalChange();
         return getCurrentChange();
      }
      
      setCurrentChange(new CompositeChange());
      getCurrentChange().addChild(createLocalChange());
      
      for (ObservableNode child : children) 
      {
         getCurrentChange().addChild(child.buildChangeTree());
      }
      
      return getCurrentChange();
   }
   
   private void recordLocalChange()
   {
      setCurrentChange(createLocalChange());
   }

   private void setNotificationsRecursive(boolean enabled)
   {
      for (ObservableNode child : children) 
      {
         child.setNotificationsRecursive(enabled);
      }
      this.setNotificationsEnabled(enabled);
   }
   
   private void dispatchNotifications()
   {
      // Post-order over a copy: children notify first and mark their parents pending, so each
      // parent then notifies even without a local change.
      List<ObservableNode> copyOfChildren = new ArrayList<ObservableNode>(children);
      for (Iterator iterator = copyOfChildren.iterator(); iterator.hasNext();)
      {
         ObservableNode child = (ObservableNode) iterator.next();
         child.dispatchNotifications();
      }
      notifyObservers();
   }
   
   private Change createLocalChange()
   {
      // hasChanged is true only after setChanged and before a notification clears it; otherwise an
      // EmptyChange names the node without matching it.
      if (hasChanged())
         return new SingleObserverChange(this);
      
      return new EmptyChange(this);
   }
   
   private void recordChange(Change changeFromChild)
   {
      CompositeChange change = new CompositeChange();
      change.addChild(changeFromChild);
      change.addChild(createLocalChange());
      
      setCurrentChange(change);
   }

   private void commitRecursively()
   {
      for (ObservableNode child : children) 
      {
         child.commitRecursively();
      }
      
      clearCurrentChange();
   }

   private void clearCurrentChange()
   {
      if (getCurrentChange() != null)
      {
         getCurrentChange().clearObservable();
         setCurrentChange(null);
      }
   }

   /**
    * Clears the current change, keeping the observable of the change received from a child.
    * @param changeFromChild
    */
   private void discardChange(Change changeFromChild)
   {
      Change currentChange2 = getCurrentChange();
      if (currentChange2 != null)
      {
         Iterator iterator = currentChange2.iterateChildren();
         for (; iterator.hasNext();)
         {
            Change child = (Change) iterator.next();
            if (child != changeFromChild)
            {
               child.clearObservable();
            }
         }
         
         currentChange2.clearObservable();
         setCurrentChange(null);
      }
   }
   
   public void notifyObservers()
   {
      // Observable.notifyObservers sends nothing unless the changed flag is set and clears it
      // after sending, so a pending child report is converted here.
      if (changePending)
      {
         changePending = false;
         this.setChanged();
      }
      super.notifyObservers(getCurrentChange());
   }
      
   public boolean isNotificationsEnabled()
   {
      return notificationsEnabled;
   }
      
   public void update(Observable observable, Object arg)
   {
      onObservableUpdate(observable, arg);
      
      // The subclass hook above sees every update; only updates from ObservableNodes are
      // forwarded.
      if (!(observable instanceof ObservableNode))
         return;
      
      if (this.isNotificationsEnabled())
      {
         // Wraps the child's change with this node's local change, forces the notification upward,
         // then clears the wrapper and the local change while leaving the child's change
         // untouched.
         recordChange((Change) arg);
         setChanged();
         super.notifyObservers(getCurrentChange());
         discardChange((Change) arg);
      }else
      {
         changePending = true;
      }
   }
   
   protected void onObservableUpdate(Observable observable, Object arg)
   {
      
   }
   
   private void setCurrentChange(Change currentChange)
   {
      this.currentChange = currentChange;
   }
   
   private Change getCurrentChange()
   {
      return currentChange;
   }
   
   public Object restoreObservers()
   {
      // Only acts when children is null: it reinitializes the node and walks up from the
      // superclass to java.util.Observable to give it an observer Vector if that is null.
      if (children == null)
      {
         initialize();
         Class superClass = ObservableNode.this.getClass().getSuperclass();
         
         try
         {
            while (superClass != null)
            {
               if (superClass == Observable.class)
               {
                  // Relies on Observable declaring a field named obs; any reflection exception is
                  // caught and ignored.
                  java.lang.reflect.Field obs = superClass.getDeclaredField("obs");
                  obs.setAccessible(true);
                  if (obs.get(this) == null)
                  {
                     obs.set(this, new Vector());
                     break;
                  }
               }
               superClass = superClass.getSuperclass();
            }
         }
         catch (Exception e)
         {
            //too bad
         }
      }
      return this;
   }
}
