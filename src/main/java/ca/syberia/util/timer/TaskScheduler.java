/*
 * Runs a LoggingTimerTask once after a delay or repeatedly.
 */
package ca.syberia.util.timer;

public interface TaskScheduler
{
   void scheduleRepeating(LoggingTimerTask executor, long delay, long period);

   void schedule(LoggingTimerTask client, long delay);

}
