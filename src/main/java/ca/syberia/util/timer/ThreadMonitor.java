/*
 * Logs how the set of live threads changed between runs: each runTask takes a snapshot by
 * enumerating current threads into a sorted array, diffs it against the array kept from the
 * previous run, and logs the summary from describe. Both arrays are sorted with the same
 * null-last, hash-code order, so diffThreads can walk them like a merge. knownThreads is the only
 * state carried between runs and is replaced by each snapshot.
 */
package ca.syberia.util.timer;

import ca.syberia.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ThreadMonitor extends LoggingTimerTask
{
   /**
    * Empty at first, so the first run reports every thread as added.
    */
   private Thread[] knownThreads =  new Thread[0];
   private static final ThreadComparator threadOrder = new ThreadComparator();
   
   public ThreadMonitor()
   {
      super(Log.simpleName(ThreadMonitor.class));
   }

   @Override
   public void runTask()
   {
      ThreadSnapshot snapshot = takeSnapshot();
      
      // Unchanged runs log at debug level, any addition or removal at info level.
      if (snapshot.addedThreads.isEmpty() && snapshot.removedThreads.isEmpty())
      {
         if (Log.isDebugEnabled())
         {
            Log.debug(this, 1, describe(snapshot));
         }
      }else
      {
         if (Log.isInfoEnabled())
         {
            Log.info(this, 2, describe(snapshot));
         }
      }
   }

   static String describe(ThreadSnapshot snapshot)
   {
      String statMessage;
      
      if (snapshot.addedThreads.isEmpty() && snapshot.removedThreads.isEmpty())
      {
         statMessage = snapshot.threadCount + " threads are active - no change since last time";
      }else      
      {
         statMessage = snapshot.threadCount + " threads are active. " +
         "Added since last time: " + formatThreadNames(snapshot.addedThreads) + ". " +
         "Removed since last time: " + formatThreadNames(snapshot.removedThreads) +
         ".";
      }
      return statMessage;
   }

   private static String formatThreadNames(List<Thread> threads)
   {
      // An empty list formats as none; otherwise names are comma-separated in list order.
      if (threads.isEmpty())
      {
         return "none";
      }
      
      StringBuilder formattedThreads = new StringBuilder();
      boolean first = true;
      for (Iterator iterator = threads.iterator(); iterator.hasNext();) 
      {
         Thread thread = (Thread) iterator.next();
         if (!first)
         {
            formattedThreads.append(", ");
         }
         first = false;
         formattedThreads.append(thread.getName());
      }      
      return formattedThreads.toString();
   }

   ThreadSnapshot takeSnapshot()
   {
      final int cruft = 5;
      // activeCount is only an estimate and enumerate silently drops threads that do not fit, so
      // five spare slots are added; unused slots stay null and sort last.
      final Thread[] currentThreads = new Thread[Thread.activeCount() + cruft];
      final int threadCount = Thread.enumerate(currentThreads);
      
      Arrays.sort(currentThreads, threadOrder);
      
      List<Thread> addedThreads = new ArrayList<Thread>();
      List<Thread> removedThreads = new ArrayList<Thread>();
      // Arrays.equals compares slot by slot with Thread.equals, so identical sorted contents skip
      // the diff.
      if (!Arrays.equals(knownThreads, currentThreads))
      {
         diffThreads(knownThreads, currentThreads, addedThreads, removedThreads);
      }
      knownThreads = currentThreads;
      
      return new ThreadSnapshot(threadCount, addedThreads, removedThreads);
   }

   /**
    * Example with hash order A < B < C, old [A, B], new [B, C]: A sorts before B so A is removed;
    * B matches B; old is then exhausted, so C is added.
    */
   private static void diffThreads(Thread[] oldThreads, Thread[] newThreads, List<Thread> addedThreads, List<Thread> removedThreads)
   {
      int oldIndex = 0;
      int newIndex = 0;
      
      final int lastOldThreadIndex = lastNonNullIndex(oldThreads);
      final int lastNewThreadIndex = lastNonNullIndex(newThreads);
      
      while( oldIndex <= lastOldThreadIndex 
          || newIndex <= lastNewThreadIndex )
      {
         boolean matched = oldIndex <= lastOldThreadIndex 
                        && newIndex <= lastNewThreadIndex 
                        && oldThreads[oldIndex].equals(newThreads[newIndex]); 
         if (matched)
         {
            ++oldIndex;
            ++newIndex;
         }else
         {
            final int compareTo = compareAt(oldThreads, oldIndex, lastOldThreadIndex, newThreads, newIndex, lastNewThreadIndex);
            
            // Distinct threads with equal hash codes compare as 0 and take both branches: the old
            // one is reported removed and the new one added.
            if (compareTo <= 0)
            {
               removedThreads.add(oldThreads[oldIndex]);
               ++oldIndex;
            }
            if (compareTo >= 0)
            {
               addedThreads.add(newThreads[newIndex]);
               ++newIndex;
            }
         }
      }
   }

   private static int lastNonNullIndex(Object[] threads)
   {
      // Returns -1 for an empty or all-null array, so that side is treated as exhausted from the
      // start.
      int threadIndex = threads.length - 1;
      
      //trim trailing nulls
      for (; threadIndex >= 0 && threads[threadIndex] == null; --threadIndex);
      
      return threadIndex;
   }

   private static int compareAt(Thread[] oldThreads, int oldIndex, int lastOldThreadIndex, Thread[] newThreads, int newIndex, int lastNewThreadIndex)
   {
      if (oldIndex <= lastOldThreadIndex && newIndex <= lastNewThreadIndex)
      {
         return threadOrder.compare(oldThreads[oldIndex], newThreads[newIndex]);
      }
      
      // Only old threads remain, so the next one is a removal; otherwise only new ones remain and
      // are additions.
      if (oldIndex <= lastOldThreadIndex)
         return -1;
      
      return 1;
   }

   static final class ThreadSnapshot
   {
      /**
       * Number of threads enumerate stored, not the array length.
       */
      final int threadCount;
      final List<Thread> addedThreads;
      final List<Thread> removedThreads;

      ThreadSnapshot(int threadCount, List<Thread> addedThreads, List<Thread> removedThreads)
      {
         this.threadCount = threadCount;
         this.addedThreads = addedThreads;
         this.removedThreads = removedThreads;
      }
   }
   
   /**
    * Orders non-null threads by ascending hashCode and places nulls after them.
    */
   private static class ThreadComparator implements Comparator<Thread>
   {
      /**
       * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
       */
      public int compare(Thread first, Thread second)
      {
         if (first == null && second == null)
         {
            return 0;
         }
         
         if (first == null && second != null)
         {
            return 1;
         }
         
         if (first != null && second == null)
         {
            return -1;
         }
         
         Thread thread1 = (Thread) first;
         Thread thread2 = (Thread) second;
         
         if (thread1.hashCode() > thread2.hashCode())
         {
            return 1;
         }
         
         if (thread2.hashCode() > thread1.hashCode())
         {
            return -1;
         }
         
         return 0;
      }

   }
}
