package ca.syberia.util.timer;

import ca.syberia.util.Log;

import java.util.TimerTask;

public abstract class LoggingTimerTask extends TimerTask
{
   private final String name;
   
   protected LoggingTimerTask(String name)
   {
      this.name = name;
      
   }

   /**
    * The work of the task. Errors are logged and rethrown, other throwables are logged only.
    */
   protected abstract void runTask();

   public final void run()
   {
      try
      {
         runTask();            
      }
      catch (Error e)
      {
         Log.fatal(this, 1, name + " caught Error doing run -- dying", e);
         // Rethrowing ends the Timer thread, which cancels every task on that timer.
         throw e;
      }
      catch(Throwable t)
      {
         // Swallowed so the timer thread survives and later runs still happen.
         Log.error(this, 2, name + " caught Throwable doing run -- " + "continuing", t);
      }
   }
}
