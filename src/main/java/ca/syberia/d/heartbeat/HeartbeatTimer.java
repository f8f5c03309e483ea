/*
 * Drives a repeating heartbeat through a TaskScheduler built on the given Timer. Each run of the
 * inner task evaluates the status Condition: when true it sends a heartbeat and restarts the
 * silence clock; when false it sends only if stop() asked for a forced send, and otherwise logs
 * how long it has been silent, at a level that rises with the silence. Building the object already
 * sends one heartbeat, because the task's constructor calls reset(). start() schedules a one-shot
 * task that records the timer thread, which reportThreadState() reads later.
 */
package ca.syberia.d.heartbeat;

import ca.syberia.util.Log;
import ca.syberia.util.MonotonicTime;
import ca.syberia.util.TimeUnits;
import ca.syberia.util.condition.Condition;
import ca.syberia.util.timer.LoggingTimerTask;
import ca.syberia.util.timer.TaskScheduler;
import ca.syberia.util.timer.TimerTaskScheduler;

import java.lang.ref.WeakReference;
import java.util.Timer;

public class HeartbeatTimer {
	private final Condition status;
	
	private final Timer timer;
	
	private final long interval;
	
	private final HeartbeatTask task;
	
	private final TaskScheduler scheduler;
	
	/**
	 * Milliseconds: 5 s between runs, and also the delay before the first run.
	 */
	protected static final long defaultInterval = 5000;
	
	private static final String timerThreadMessage = "The timer thread is ";

	public HeartbeatTimer(Timer timer, HeartbeatSender sender, Condition status) {
		this(timer, sender, defaultInterval, status);
	}
	
	
	public HeartbeatTimer(Timer timer, HeartbeatSender sender, long interval,
Condition status) {
		this.timer = timer;
		scheduler = new TimerTaskScheduler(timer);
		this.interval = interval;
		this.status = status;
		// Constructing the task sends the first heartbeat right away, before start() is called.
		task = new HeartbeatTask(sender);
	}
	
    public void start() {
    	if (Log.isVerboseEnabled())
    		Log.verbose(this, 1, "Starting Heartbeat");
    	
    	//	register a task whose sole execution is to store the timer's thread where the naked eye can see it.
    	getScheduler().schedule( new LoggingTimerTask("Timer-# labeler")
		{
			@Override
			public void runTask()
			{
				Log.verbose(this, 3, "Started Heart");
				// A weak reference, so this field does not keep a finished thread reachable.
				timerThread = new WeakReference<>(Thread.currentThread());
				
			}
		}, 0);
    	
    	scheduleTask();
    }
    
	public void reportThreadState()
	{
		// Relies on start()'s labeler task having run; until then timerThread is null. get()
		// returns null once the thread has been collected.
		Thread thread = timerThread.get();
		if( null == thread )
		{
			// All three outcomes log at error level, so the report shows whatever the verbosity
			// setting.
			Log.error(this, 7, timerThreadMessage + "gone");
		}
		else if( ! thread.isAlive() )
		{
			Log.error(this, 8, timerThreadMessage + "stopped");
		}
		else
		{
			Log.error(this, 9, timerThreadMessage + "alive");
		}
	}

	/**
	 * Schedules the repeating heartbeat task, first run after one interval.
	 */
	private void scheduleTask() {
		schedule(task, getInterval(), getInterval());
	}
	
	public void schedule(LoggingTimerTask task, long delay, long interval)
	{
		getScheduler().scheduleRepeating(task, delay, interval);
	}

	private long getInterval() {
		return interval;
	}

	protected Condition getStatus() {
		return status;
	}

	/**
	 * Marks the next run of the heartbeat task as forced.
	 */
	public void stop() {
		// Takes effect only on a later run where the status is false; that run then sends exactly
		// once.
		task.requestSend();
	}

	private class HeartbeatTask extends LoggingTimerTask {
		
		/** Last time a heartbeat was sent. */
		private long lastSent = 0;
		
		/** suppress duplicate messages */
		private boolean reported = false;
		
		/** When heartbeat has not succeeded, limit log messages to successive minutes. */
		private long lastReportedMinutes = 0;
		
		/** Set when a forced heartbeat was requested. */
		private volatile boolean forceSend = false;
		
		/** Silence durations above which the log level is raised. */
		private static final long ALARM_DELAY = 2*60*1000;
		
		/**
		 * With ALARM_DELAY at 120 s, this is 60 s and NOTICE_DELAY is 30 s.
		 */
		private static final long WARN_DELAY = ALARM_DELAY/2;
		
		private static final long NOTICE_DELAY = WARN_DELAY/2;
		
		/** Last message logged. Intended to collapse consecutive duplicates. */
		private String lastMessage;
		
		private final HeartbeatSender heartbeat;
		
		public HeartbeatTask(HeartbeatSender heartbeat) 
		{
			super(HeartbeatTask.class.getSimpleName());
			this.heartbeat = heartbeat;
			reset();
		}

		void requestSend() {
			forceSend  = true;
		}

		@Override
		public void runTask() 
		{
			try {
				if (getStatus().evaluate()) {
					reset();
					// Restarts the per-minute fatal reporting for the next outage.
					lastReportedMinutes = 0;
					
					// Logged once per success streak; the failure branch clears reported so the
					// message comes back after the next outage.
					if (Log.isVerboseEnabled() && ! reported) {
						Log.verbose(this, 6, dedupeMessage("Sent heartbeat (will not repeat message until next failure)"));
						reported = true;
					}
					// A real send just happened, so any pending forced send is dropped.
					forceSend = false;
				} else if (forceSend) {
						// This send does not update lastSent, so the silence keeps growing in the
						// messages below.
						heartbeat.send();
						Log.verbose(this, 6, dedupeMessage("Forced sent heartbeat"));
						forceSend = false;
				} else {
					reported = false;
					
					long elapsedSinceHeart = MonotonicTime.elapsedSince(lastSent);
					// For example, 45 s of silence gives level 1, 90 s gives 3, 150 s gives 5, and
					// 30 s or less gives 0.
					int level = alarmLevel(elapsedSinceHeart);
				
					if (Log.isEnabled(level)) {
						Log.log(this, 5, level, dedupeMessage("Have not sent heartbeat in " 
								+ TimeUnits.millisToSeconds(elapsedSinceHeart) + "seconds: " + getStatus().getFalseText()));
					}
					
					// Report only once per each additional minute of silence.
					long elapsedMinutes = elapsedSinceHeart/60000;
					// For example, 150000 ms gives 2 minutes and is logged once; the next fatal
					// entry comes at 180000 ms, when the count reaches 3.
					if (elapsedSinceHeart > ALARM_DELAY && elapsedMinutes != lastReportedMinutes) {
						Log.fatal(this, 1, dedupeMessage("Have not sent heartbeat in " + elapsedMinutes + " minutes!"));
						lastReportedMinutes=elapsedMinutes;
					}
				}
			} catch (Exception e) {
				// Exceptions from the condition or the sender stop here rather than escaping
				// runTask.
				Log.error(this, 4, "Heartbeat failure", e);
			} 
		}
		
		
		private int alarmLevel(long silentDuration) {
			int result = 0;
			if (silentDuration > ALARM_DELAY) {
				result = 5;
			} else if (silentDuration > WARN_DELAY) {
				result = 3;
			} else if (silentDuration > NOTICE_DELAY) {
				result = 1;
			}
			
			return result;
		}
		
		private String dedupeMessage(String message) {
			String result;
			if (lastMessage != null && message.equals(lastMessage)) {
				result = lastMessage;
			} else {
				result = message;
				lastMessage= message;
			}
			return result;
		}

		private void reset() {
			// The time is recorded before the send, so a send that fails still restarts the
			// silence clock.
			lastSent = MonotonicTime.now();
			heartbeat.send();
		}
	}
	
	public TaskScheduler getScheduler()
	{
		return scheduler;
	}

	volatile WeakReference<Thread> timerThread;
}
