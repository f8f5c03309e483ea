package ca.syberia.util;

/**
 * Implements a processing loop that refreshes the watchdog before each
 * iteration.
 * <p>Subclasses implement the {@link #doCycle()} method to execute a single
 * iteration. The loop calls it repeatedly while the thread is active and
 * calls {@link #onSecond()} about once per second.</p>
 * 
 */
public abstract class RateLimitedLoop extends WatchedThread {

   /**
    * Default constructor
    */
   public RateLimitedLoop() {
      super();
   }

   /**
    * Constructor with thread name
    */
   public RateLimitedLoop(String name) {
      super(name);
   }

   /**
    * Constructor with thread name and mode
    */
   public RateLimitedLoop(String name, Switchable mode) {
      super(name, mode);
   }

   /**
    * Called once per thread start before entering processing loop.
    */
   protected void onStart() {
	   // user implementation
   }

   /**
    * Called once per thread before exiting processing loop.
    */
   protected void onStop() {
	   // user implementation
   }

   /**
    * Called once per second before cycle resumes.
    */
   protected void onSecond() {
	   // user implementation
   }

   /**
    * Called repeatedly as often as possible to perform a single iteration.
    */
   protected abstract void doCycle();

   /**
    * Invoked internally to start thread execution.
    */
   @Override
   public final void run() {
      // The watchdog is set before onStart and again before every cycle, so each period covers
      // onStart, or one doCycle plus any onSecond after it.
      this.setWatchdogTimeout(TARGET_RATE);
      onStart();
      long now = System.currentTimeMillis();
      long nextSecond = now + MILLIS_PER_SECOND;
      while (isActive()) {
         this.setWatchdogTimeout(TARGET_RATE);
         doCycle();
   
         // have we reached a second boundary, or has the clock gone back
         long current = System.currentTimeMillis();
         // onSecond fires after the first cycle ending a second or more past the last mark. It can
         // run late by up to one cycle and runs at most once per cycle. A backward clock step
         // resets the mark, so onSecond is not held off until the old time returns.
         if (current < now || current >= nextSecond) {
            now = current;
            nextSecond = now + MILLIS_PER_SECOND;

            onSecond();
         }
      }
      // Reached only after isActive turns false. An exception from doCycle skips it.
      onStop();
   }
   
   /**
    * Milliseconds per second.
    */
   private static final int MILLIS_PER_SECOND =
      1000;
   
   /**
    * Watchdog value set before each cycle.
    */
   private static final int TARGET_RATE =
      60;
}
