/*
 * Cached health condition whose check defers to subclass isHealthy; start runs the subclass check
 * and then joins the ServiceManager taken from the ServiceLocator container, and execute leaves it
 * before onStop.
 */
package ca.syberia.health;

import ca.syberia.util.ServiceLocator;
import ca.syberia.util.condition.CachedCondition;

public abstract class ServiceCheck extends CachedCondition implements CheckableService {

	
	public void close() { }

	@Override
	protected boolean check() {
		return isHealthy();
	}

	public String describeTrue() {
		return describe()+": "+okMessage();
	}

	protected String okMessage() {
		return CheckableService.OK_MESSAGE;
	}
	
	public String describeFalse() {
		return describe()+": "+failMessage();
	}

	protected String failMessage() {
		return CheckableService.FAIL_MESSAGE;
	}

	protected abstract boolean isHealthy();

	protected abstract void runCheck();

	private void registerSelf() {
		getRegistry().register(this);
	}


	/**
	 * Registration follows runCheck, so the monitor sees the service only after runCheck returns.
	 */
	public final void start() {
		runCheck();
		registerSelf();
	}

	protected abstract void onStop();

	private void unregisterSelf() {
		getRegistry().unregister(this);
	}

	public final void execute() {
		unregisterSelf();
		onStop();
	}
	
	/**
	 * The container must implement RegistryHolder, otherwise the cast throws ClassCastException.
	 */
	private ServiceManager getRegistry() {
		return ((RegistryHolder)ServiceLocator.getContainer()).getRegistry();
	} 

	public boolean attemptFix() throws Exception {
		return false;
	}

}
