/*
 * Tracks services in two phases: an init phase that calls open() on each service and a
 * post-startup phase that calls close(), with services that went through the init phase handed on
 * to the post-startup phase. Until a phase has been started, register and enqueueAll only queue
 * services; once it is started, new arrivals run at once. setContainer resets both phases to not
 * started but leaves their queues intact. Separately, getAllServices discovers services by
 * reflection over the container's public getters.
 */
package ca.syberia.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;

/**
 * Service locator finds the services exposed by a container through its
 * no-argument get methods, and runs registered services through an
 * initialization phase and a post-startup phase.
 *
 */
public class ServiceLocator {

	private static final String LOG_TAG = "GlobalServiceLocator";
	private static final String GET_PREFIX = "get";
	
	private static ServicePhase initPhase = new InitPhase();
	private static ServicePhase postStartupPhase = new PostStartupPhase();
	
	private static volatile Marker container;

	// not object-creatable
	private ServiceLocator() {
		super();
	}

	public static Marker getContainer() {
		return container;
	}

	public static void setContainer(Marker container) {
		initPhase.reset();
		postStartupPhase.reset();
		ServiceLocator.container = container;
	}

	/**
	 * A service is passed to the post-startup phase only when the init phase opened it on the
	 * spot; otherwise it waits in the init queue for initializePending. An exception from open()
	 * here reaches the caller and skips the post-startup step.
	 */
	public static void register(Control t) {
		if (initPhase.enqueue(t)) {
			postStartupPhase.enqueue(t);
		}
	}

	public static void clearInitPending() {
		initPhase.clearPending();
	}
	
	public static void clearPostStartupPending() {
		postStartupPhase.clearPending();
	}
	
	/**
	 * The returned count and the hand-off include services whose open() threw, since startAll logs
	 * those failures and keeps them in its result.
	 */
	public static int initializePending() {
		Collection<Control> objects = initPhase.startAll();
		int count = objects.size();
		postStartupPhase.enqueueAll(objects);
		return count;
	}
	
	public static int runPostStartup() {
		return postStartupPhase.startAll().size();
	}
	
	public static synchronized Collection<Control> getAllServices() {
		Marker container = getContainer();
		// avoid null-pointer if not initialized
		if (container == null) {
			return Collections.emptyList();
		}
		// locate container get methods for all services it holds
		Method[] methods = container.getClass().getMethods();
		Collection<Control> services = new LinkedList<Control>();
		for (Method method : methods) {
			// Only public no-argument methods named get... whose return type is a Control qualify;
			// failing getters are printed and skipped, and a getter returning null adds a null
			// entry.
			if (method.getParameterTypes().length == 0 &&
					method.getName().startsWith(GET_PREFIX) &&
					Control.class.isAssignableFrom(method.getReturnType())) {
				try {
					Control service = (Control)method.invoke(
							container, (Object[]) null);
					services.add(service);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		return services;
	}
	
	public static <S extends Control> Collection<S> getServices(Class<S> qualifier) {
		Collection<Control> services = getAllServices();
		Collection<S> satisfying = new LinkedList<S>();
		// apply interface qualifier
		if (services.size() > 0) {
			for (Control service : services) {
				// isInstance is false for null, so null entries from getAllServices never reach
				// the result.
				if (qualifier.isInstance(service)) {
					// instanceof check ensures safe cast to S
					@SuppressWarnings("unchecked")
					S specific = (S)service;
					satisfying.add(specific);
				}
			}
		}
		return satisfying;
	}
	
	private static abstract class ServicePhase {

		ServicePhase(String messagePrefix, String messageSuffix) {
			this.messagePrefix = messagePrefix;
			this.messageSuffix = messageSuffix;
		}
		
		synchronized void reset() {
			started = false;
		}

		synchronized void clearPending() {
			pending = null;
		}
		
		boolean enqueue(Control service) {
			synchronized (this) {
				// when not started, keep for a later run
				if (!started) {
					if (pending == null) {
						pending = new ArrayList<Control>();
					}
					pending.add(service);
					// does not get started immediately
					return false;
				}
			}
			if (Log.isVerboseEnabled()) {
				Log.verbose(LOG_TAG,
						20, messagePrefix + service.describe() + " upon registration");
			}
			// Runs outside the monitor, so a slow open() or close() does not hold the phase's
			// lock.
			startService(service);
			// executed normally, ready for post-startup
			return true;
		}
		
		void enqueueAll(Collection<Control> services) {
			synchronized (this) {
				// queue for the next run
				if (pending == null) {
					pending = new ArrayList<Control>();
				}
				pending.addAll(services);
				// When the phase is already started, startAll runs the whole queue, including
				// services queued before this call.
				if (!started) {
					// does not get started immediately
					return;
				}
			}
			// commence processing immediately
			startAll();
		}
		
		Collection<Control> startAll() {
			Collection<Control> toInitialize = Collections.emptyList();
			synchronized (this) {
				started = true;
				if (pending != null) {
					// Copying and clearing under the lock means each queued service is taken by
					// exactly one startAll call; startService then runs without the lock.
					toInitialize = new ArrayList<Control>(pending);
					clearPending();
				}
			}
			/*
			 * Avoid holding mutex during initialization.
			 */
			for (Control toInit : toInitialize) {
				try {
					Log.verbose(LOG_TAG,
							1, 
							"Initializing" + messageSuffix + ": " + toInit.describe());
					startService(toInit);
					Log.verbose(LOG_TAG,
							2,
							toInit.describe() + " initialization" + messageSuffix + " complete");
				} catch (RuntimeException ex) {
					Log.warning(LOG_TAG,
							3,
							"Failed to initialize " + toInit.describe() + messageSuffix, ex);
				}
			}
			return toInitialize;
		}
		
		abstract void startService(Control service);
		
		private final String messagePrefix;
		private final String messageSuffix;

		private Collection<Control> pending = null;
		private boolean started = false;
	}

	private static class InitPhase extends ServicePhase {
		public InitPhase() {
			super("Initializing ", "");
		}

		@Override
		void startService(Control service) {
			service.open();
		}
	}

	private static class PostStartupPhase extends ServicePhase {
		public PostStartupPhase() {
			super("Invoking post-startup initialization for ", " after system startup");
		}

		@Override
		void startService(Control service) {
			service.close();
		}
	}

}
