/*
 * Combines registered services into one AND condition and, when it evaluates false, wakes a daemon
 * thread that asks each registered service to attemptFix. Rounds repeat after a five-minute pause
 * only while further failures keep requesting them.
 */
package ca.syberia.health;

import ca.syberia.util.Log;
import ca.syberia.util.WatchedThread;
import ca.syberia.util.condition.Condition;
import ca.syberia.util.condition.SynchronizedCompositeCondition;

import java.util.List;

public class ServiceMonitor extends SynchronizedCompositeCondition implements ServiceManager{

	private static final String ALL_OK_MESSAGE = "All critical services are running OK";
	private final FixRequester fixRequester = new FixRequester();

	@Override
	public void register(CheckableService service) {
		addAndCondition(service);
	}

	@Override
	public void unregister(CheckableService service) {
		removeAndCondition(service);
	}

	@Override
	protected boolean evaluateAnd() {
		// With no services registered the result is true and no fix round is requested.
		if(hasNoConditions()) {
			return true; // nothing to check
		}
		final boolean allOk=super.evaluateAnd();
		if(!allOk) {
			fixRequester.wakeUp();
		}
		return allOk;
	}

	@Override
	public String describeTrue() {
		return hasNoConditions()?ALL_OK_MESSAGE:super.describeTrue();
	} 

	@Override
	public String getTrueText() {
		return hasNoConditions()?ALL_OK_MESSAGE:super.getTrueText();
	}

	@Override
	public synchronized List<Condition> getServices() {
		return super.getServices();
	}

	class FixRequester extends WatchedThread {

		/**
		 * Pause between fix rounds: 300000 ms is five minutes, and wakeUp can end the pause early
		 * through notifyWaiter.
		 */
		private static final long FIX_INTERVAL_MS = 300000;
		// set again when another fix round is requested
		private volatile boolean running2=true;
		public FixRequester() {
			super("ServiceFixRequester");
			setDaemon(true);
		}

		@Override
		public void run() {
			// Each round clears running2 first; a wakeUp during the round or the pause sets it
			// again and causes another round, otherwise the thread ends after the pause.
			while(running2) {
				setRunning2(false);
				for(Condition condition:getServices()) {
					// The cast holds because register adds only CheckableService instances.
					final CheckableService service=(CheckableService)condition;
					if(Log.isVerboseEnabled()) {
						Log.verbose(this,1, "Asking "+service.describe()+" to fix itself");
					}
					// A declined or throwing fix is logged, and the loop goes on to the next
					// service.
					try {
						if(!service.attemptFix() && Log.isVerboseEnabled()) {
							Log.verbose(this, 2, "A fix was not attempted by the service "+service.describe());
						}
					}
					catch(Exception ex) {
						Log.warning(this,3,"Unable to fix "+service.describe(),ex);
					}
				}
				waitInterval();
			}
		}

		protected void wakeUp() {
			if(isAlive()) {
				setRunning2(true);
				notifyWaiter();
			}
			else {
				setRunning2(true);
				start();
			}
		}

		private synchronized void setRunning2(boolean running) {
			this.running2=running;
		}

		private synchronized void notifyWaiter() {
			notify();
		}

		/**
		 * InterruptedException is swallowed, so an interrupt only shortens the pause.
		 */
		private synchronized void waitInterval() {
			try {
				this.wait(FIX_INTERVAL_MS);
			}
			catch(InterruptedException ex) { }
		}

	}

}
