/*
 * Adapts a java.util.Timer to TaskScheduler: schedule runs a task once after delay milliseconds,
 * and scheduleRepeating uses Timer's fixed-delay repeating schedule.
 */
package ca.syberia.util.timer;

import java.util.Timer;

public class TimerTaskScheduler implements TaskScheduler
{
   
   private final Timer timer;

   public TimerTaskScheduler(Timer timer)
   {
      this.timer = timer;      
   }

   public void schedule(LoggingTimerTask task, long delay)
   {
      timer.schedule(task, delay);
   }

   public void scheduleRepeating(LoggingTimerTask task, long delay, long period)
   {
      timer.schedule(task, delay, period);
   }

}
