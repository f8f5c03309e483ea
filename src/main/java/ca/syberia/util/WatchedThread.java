package ca.syberia.util;

import ca.syberia.util.condition.CachedCondition;
import ca.syberia.util.condition.Condition;

/**
 * Utility class to manage a worker thread, including interrupting
 * it gracefully, and ensuring that the thread logic is ticking over OK using the watchdog.
 * Implementor must override run.
 */
public abstract class WatchedThread implements Runnable,Action2 {
    private static final String HEALTHY_SUFFIX = " is running OK";

   static final int MAX_PRIORITY = 10;

   private final String name;
   private final Switchable watchdog;
   private volatile Thread thread; // no thread created until start() is called
   private volatile int priority = Thread.NORM_PRIORITY;
   private volatile boolean running = false;
   private volatile boolean daemon = false;
   private Condition healthChecker;
   private volatile String status;

   /**
    * A null name falls back to the simple class name, so "a.b.Worker" becomes "Worker". Status
    * starts out as the healthy text.
    */
   public WatchedThread(String name, Switchable watchdog) {
      if (name==null) {
         String className = getClass().getName();
         name = className.substring(className.lastIndexOf('.') + 1, className.length());
      }
      this.name = name;
      this.watchdog = watchdog;
      resetStatus();
   }

   public WatchedThread(String name) {
      this(name, new CountingPermits());
   }

   public WatchedThread() {
      this((String)null);
   }

   public void setDaemon(boolean daemon) {
      this.daemon = daemon;
   }

   /**
    * stop only clears the running flag and interrupts, so run ends only when its own logic sees
    * isActive() false or reacts to the interrupt.
    */
   public abstract void run(); // must be overridden

   public synchronized boolean isAlive() {
      return (thread!=null)&&thread.isAlive();
   }

   public void setPriority(int priority) {
      // Clamps priority to the range Thread.MIN_PRIORITY to MAX_PRIORITY, so 15 becomes 10. The
      // value is kept even with no thread, and start applies it.
      if (priority>MAX_PRIORITY) {
         priority = MAX_PRIORITY;
      }
      if (priority<Thread.MIN_PRIORITY) {
         priority = Thread.MIN_PRIORITY;
      }

      synchronized (this) {
         this.priority = priority;
         applyPriority();
      }
   }

   /**
    * Does nothing until start has created a thread. A rejected priority is logged, not thrown.
    */
   private synchronized void applyPriority() {
      if (thread!=null) {
         try {
            thread.setPriority(priority);
         } catch (Exception ex) {
            Log.warning(this, 1, "Cannot set thread priority");
         }
      }
   }

   public synchronized int getPriority() {
      // Returns 0 when there is no thread, which no valid priority can be.
      return (thread!=null) ? thread.getPriority() : 0;
   }

   /**
    * Starts the thread; internally calls prepare() and then runs run() on a new thread.
    */
   public synchronized void start() {
      // prepare runs first, so starting while alive throws before the thread field is replaced.
      prepare();
      thread = new Thread(this, name);
      // Priority and daemon flag must be set before thread.start(), because Thread.setDaemon
      // throws once the thread is alive.
      applyPriority();
      thread.setDaemon(daemon);
      thread.start();
   }

   /**
    * Check that thread is not already alive (throws exception if it is).
    * Sets the watchdog timeout and marks the thread as running.
    */
   public void prepare() {
      if (isAlive()) {
         throw new IllegalThreadStateException(getName2() + " is already alive");
      }
      setWatchdogTimeout(10);
      running = true;
   }

   /**
    * Stops the thread, waiting for it to exit.
    */
   public void execute() {
      stop(true);
   }

   /**
    * Stops thread if it is running, and also populates status appropriately.
    * Note: this might take a while, depending on how long the worker thread's
    * isActive() condition is blocked
    *
    * @param waitForExit true to block, false for asynchronous ending
    */
   public void stop(boolean waitForExit) {
      boolean alive;
      Thread oldThread;
      // The flag is cleared and the thread interrupted under the lock. A thread still alive stays
      // in the field, so start refuses a second worker until this one has exited.
      synchronized (this) {
         alive = isAlive();
         clearRunning();
         if (alive) {
            interrupt2(); // if it's alive interrupt in the lock
         }
         oldThread = thread;
         if (!alive) {
            thread = null;
         }
      }
      // Joins outside the lock because the worker may need this monitor, for example in
      // appendStatus or isRunning. An interrupt while waiting ends the wait and is set again on
      // the caller's thread, so this can return before the worker exits.
      if (alive&&waitForExit) {
         try {
            oldThread.join(); // wait outside lock
         } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
         }
      }
   }

   /**
    * Stops the thread, waiting for it to exit, then starts it again.
    * It is up to the caller to set the state (e.g. open connections, etc.)
    */
   public void restart() {
      stop(true);
      start();
   }

   /**
    * Interrupts the thread, will break from sleep and certain blocking methods
    */
   public synchronized void interrupt2() {
      if (thread!=null) {
         thread.interrupt();
      }
   }

   /**
    * the caller will block until the thread exits
    * @throws InterruptedException if interrupted while waiting
    */
   public void join() throws InterruptedException {
      Thread current = thread; // join outside the lock
      if (current!=null) {
         current.join();
      }
   }

   public String getName2() {
      return name;
   }

   protected void setWatchdogTimeout(int timeoutSeconds) {
      watchdog.setMode(timeoutSeconds);
   }

   public synchronized boolean isRunning() {
      // Besides answering, this rewrites status, and HealthCheck reports that status when the
      // check fails.
      if (!isAlive()) {
         status = getName2() + " is not alive";
         return false;
      }
      if (!watchdog.isActive()) {
         status = getName2() + " watchdog failed";
         return false;
      }
      resetStatus();
      return true;
   }

   protected final void setStatus(String status) {
      this.status = status;
   }

   protected final synchronized void appendStatus(String addendum) {
      // For example, "Worker is running OK" becomes "Worker is running OK and busy".
      status += " and " + addendum;
   }

   protected final void resetStatus() {
      setStatus(getName2() + HEALTHY_SUFFIX);
   }

   public final String getStatus() {
      return status;
   }

   /**
    * An interrupt ends the sleep early without an error. Thread.sleep clears the interrupt flag
    * when it throws, so callers should check isActive() afterwards.
    */
   protected void pause(long millis) {
      try {
         Thread.sleep(millis);
      } catch (Exception ex) {
         // never mind
      }
   }

   /**
    * Both isCritical and isActive report the flag that prepare sets and stop clears.
    */
   public boolean isCritical() {
      return running;
   }
   
   public boolean isActive() {
      return running;
   }

   protected void clearRunning() {
      running = false;
   }

   protected void setRunning(boolean running) {
      this.running = running;
   }

   /**
    * Created on the first call and returned on every later call.
    */
   public Condition getHealthChecker() {
      if (healthChecker==null) {
         healthChecker = new HealthCheck();
      }
      return healthChecker;
   }
   
   /**
    * check delegates to isRunning, which also refreshes the status that describeFalse returns.
    */
   class HealthCheck extends CachedCondition {
      public String describeTrue() {
         return getName2() + HEALTHY_SUFFIX;
      }

      public String describeFalse() {
         return getStatus();
      }

      @Override
      protected boolean check() {
         return WatchedThread.this.isRunning();
      }
   }
}
