/*
 * Tests the health classes by what they can be seen to do. Doubles such as FlagCheck, Flag, Worker
 * and Service record what the code under test does to them, and latches with five-second timeouts
 * let the test wait for work done on other threads. Threads made through start() are collected so
 * that cleanUp can stop them after each test. cleanUp also resets ServiceLocator's static
 * container and pending lists and the Log backend, which several tests change and which would
 * otherwise leak into the next test.
 */
package ca.syberia.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ca.syberia.logging.BaseLogger;
import ca.syberia.util.Control;
import ca.syberia.util.CountingPermits;
import ca.syberia.util.Log;
import ca.syberia.util.RateLimitedLoop;
import ca.syberia.util.ServiceLocator;
import ca.syberia.util.Sized;
import ca.syberia.util.WatchedThread;
import ca.syberia.util.condition.CachedCondition;
import ca.syberia.util.condition.CompositeCondition;
import ca.syberia.util.condition.Condition;
import ca.syberia.util.condition.NegatedCondition;
import ca.syberia.util.timer.LoggingTimerTask;
import ca.syberia.util.timer.ThreadMonitor;
import ca.syberia.util.timer.TimerTaskScheduler;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;

public class HealthTest {

	/** A check whose health the test sets. */
	static class FlagCheck extends ServiceCheck {
		final String name;
		/**
		 * The test sets healthy, runs counts runCheck calls, fixAsked opens on the first
		 * attemptFix and stopped turns true in onStop; the volatile fields make the test's writes
		 * visible to any thread that reads them.
		 */
		volatile boolean healthy = true;
		final AtomicInteger runs = new AtomicInteger();
		final CountDownLatch fixAsked = new CountDownLatch(1);
		volatile boolean stopped;

		FlagCheck(String name) {
			this.name = name;
		}

		public String describe() {
			return name;
		}

		public void open() {
		}

		@Override
		protected boolean isHealthy() {
			return healthy;
		}

		@Override
		protected void runCheck() {
			runs.incrementAndGet();
		}

		@Override
		protected void onStop() {
			stopped = true;
		}

		@Override
		public boolean attemptFix() {
			fixAsked.countDown();
			return true;
		}
	}

	/**
	 * A CachedCondition whose check returns value; its texts, "name up" and "name down", show
	 * which members a composite result came from.
	 */
	static class Flag extends CachedCondition {
		final String name;
		boolean value;

		Flag(String name, boolean value) {
			this.name = name;
			this.value = value;
		}

		@Override
		protected boolean check() {
			return value;
		}

		public String describeTrue() {
			return name + " up";
		}

		public String describeFalse() {
			return name + " down";
		}
	}

	private final List<WatchedThread> threads = new ArrayList<WatchedThread>();

	/**
	 * Marks the thread as a daemon, so that one left running cannot keep the JVM alive, and
	 * records it for cleanUp.
	 */
	private <W extends WatchedThread> W start(W thread) {
		thread.setDaemon(true);
		thread.start();
		threads.add(thread);
		return thread;
	}

	/**
	 * Calls stop(false) on each recorded thread, then clears the static state in ServiceLocator
	 * and Log so that no test sees what another left behind.
	 */
	@After
	public void cleanUp() {
		for (WatchedThread t : threads) {
			t.stop(false);
		}
		ServiceLocator.setContainer(null);
		ServiceLocator.clearInitPending();
		ServiceLocator.clearPostStartupPending();
		Log.setBackend(null);
	}

	/**
	 * Polls every 5 ms for up to 5000 ms until the condition reaches value; on timeout it returns
	 * quietly, and the caller's next assertion reports the failure.
	 */
	private static void waitFor(Condition c, boolean value) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 5000;
		while (c.evaluate() != value && System.currentTimeMillis() < deadline) {
			Thread.sleep(5);
		}
	}

	@Test
	public void monitorReportsFailingChecksAndAsksForAFix() throws Exception {
		final ServiceMonitor monitor = new ServiceMonitor();
		// The lambda serves monitor as the registry, and the test expects each check's start() to
		// register with it through ServiceLocator.
		ServiceLocator.setContainer((RegistryHolder) () -> monitor);
		// With no checks registered, the monitor is healthy and gives its all-OK text.
		assertTrue(monitor.evaluate());
		assertEquals("All critical services are running OK", monitor.describeTrue());

		FlagCheck disk = new FlagCheck("Disk");
		FlagCheck net = new FlagCheck("Network");
		disk.start();
		net.start();
		// start() has run the check once.
		assertEquals(1, disk.runs.get());
		assertTrue(monitor.evaluate());
		assertEquals("(Disk: is running OK AND Network: is running OK)", monitor.getTrueText());

		net.healthy = false;
		assertFalse(monitor.evaluate());
		// After a failing evaluation, getFalseText names only the failing check, describeFalse
		// joins every registered check with OR, and getServices holds just the failing one.
		assertEquals("(Network: is not running OK)", monitor.getFalseText());
		assertEquals("(Disk: is not running OK OR Network: is not running OK)", monitor.describeFalse());
		assertEquals(Arrays.asList(net), monitor.getServices());
		// The fix request comes from another thread, so the test waits on the latch instead of
		// checking at once.
		assertTrue(net.fixAsked.await(5, TimeUnit.SECONDS));

		// execute() stops net, so onStop runs, and takes it out of the monitor, which is healthy
		// again although net.healthy is still false.
		net.execute();
		assertTrue(net.stopped);
		assertTrue(monitor.evaluate());
		disk.execute();
		assertEquals("All critical services are running OK", monitor.getTrueText());
	}

	@Test
	public void monitorAsksForAFixAgainAfterTheRequesterWentIdle() throws Exception {
		final ServiceMonitor monitor = new ServiceMonitor();
		ServiceLocator.setContainer((RegistryHolder) () -> monitor);
		final CountDownLatch asked = new CountDownLatch(2);
		FlagCheck net = new FlagCheck("Network") {
			@Override
			public boolean attemptFix() {
				asked.countDown();
				return super.attemptFix();
			}
		};
		net.start();
		net.healthy = false;
		// Threads that were alive before this evaluation are noted, so only a requester that this
		// evaluation starts gets interrupted, not one left by an earlier test.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		assertFalse(monitor.evaluate());
		assertTrue(net.fixAsked.await(5, TimeUnit.SECONDS));
		// cut the requester's idle wait short, so its thread ends
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals("ServiceFixRequester") && !before.contains(t)) {
				t.interrupt();
				t.join(5000);
			}
		}
		// With the first requester gone, a second failing evaluation has to start another, whose
		// call brings asked down to zero.
		assertFalse(monitor.evaluate());
		assertTrue(asked.await(5, TimeUnit.SECONDS));
		net.execute();
	}

	@Test
	public void deadlineCheckIsHealthyUntilItsIntervalHasPassed() throws Exception {
		class Heartbeats extends DeadlineCheck {
			volatile boolean seen;

			Heartbeats(long interval) {
				super(interval);
			}

			public String describe() {
				return "Heartbeats";
			}

			public void open() {
			}

			@Override
			protected boolean evaluate2() {
				return seen;
			}

			@Override
			protected void runCheck() {
			}

			@Override
			protected void onStop() {
			}
		}
		// With a 60000 ms interval, the check is healthy at first although seen is false; after
		// reset2 it follows evaluate2, so it fails until seen turns true.
		Heartbeats early = new Heartbeats(60000);
		assertTrue(early.evaluate());
		early.reset2();
		assertFalse(early.evaluate());
		assertEquals("Heartbeats: is not running OK", early.getFalseText());
		early.seen = true;
		assertTrue(early.evaluate());

		// After 40 ms of sleep the 20 ms interval has passed, and with seen false the check fails.
		Heartbeats late = new Heartbeats(20);
		Thread.sleep(40);
		assertFalse(late.evaluate());
	}

	static class Worker extends MonitoredService<String> {
		/**
		 * busy tells the test that process has begun; release lets process end, and process ends
		 * after 5 s in any case.
		 */
		final CountDownLatch busy = new CountDownLatch(1);
		final CountDownLatch release = new CountDownLatch(1);

		Worker() {
			super("Worker");
		}

		boolean submit(String item) {
			return offer(item);
		}

		@Override
		protected void process(String item) {
			// a zero watchdog runs out while this item is worked on
			setWatchdogTimeout(0);
			busy.countDown();
			try {
				release.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
		}
	}

	@Test
	public void monitoredServiceIsAConditionOnItsThread() throws Exception {
		Worker worker = start(new Worker());
		// waitFor gives the worker's thread time to come up before the first assertions.
		waitFor(worker, true);
		assertTrue(worker.evaluate());
		assertEquals("Worker is running OK", worker.getTrueText());

		worker.submit("job");
		assertTrue(worker.busy.await(5, TimeUnit.SECONDS));
		// The extra 20 ms lets the zero timeout run out while process is blocked on release, so
		// the worker reports a failed watchdog with an empty queue.
		Thread.sleep(20);
		assertFalse(worker.evaluate());
		assertEquals("Worker watchdog failed and is not waiting and 0 items in queue", worker.getFalseText());
		worker.release.countDown();
		// Once release opens, process returns and the worker turns healthy again.
		waitFor(worker, true);
		assertTrue(worker.evaluate());

		// After stop(true) the thread is expected to be dead, so the condition fails with the
		// not-alive text.
		worker.stop(true);
		assertFalse(worker.evaluate());
		assertEquals("Worker is not alive", worker.describeFalse());
	}

	@Test
	public void serviceBaseTakesSizedItems() throws Exception {
		final List<Integer> sizes = new ArrayList<Integer>();
		class Store extends ServiceBase<Sized> {
			Store() {
				super("Store", 10);
			}

			boolean submit(Sized item) {
				return offer(item);
			}

			@Override
			protected void process(Sized item) {
				sizes.add(item.size());
			}
		}
		Store store = start(new Store());
		assertTrue(store.isCritical());
		// The lambda is a Sized of size 4; by the time waitForEmpty returns true within 5000 ms,
		// process is expected to have recorded it.
		assertTrue(store.submit(() -> 4));
		assertTrue(store.waitForEmpty(5000));
		assertEquals(Arrays.asList(4), sizes);
		assertTrue(store.isRunning());
	}

	@Test
	public void watchedThreadWatchdogCountsChecksByDefault() throws Exception {
		final CountDownLatch stop = new CountDownLatch(1);
		WatchedThread t = start(new WatchedThread("Plain") {
			@Override
			public void run() {
				try {
					stop.await(5, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
			}
		});
		// A second start while the worker runs has to be refused with IllegalThreadStateException.
		try {
			t.start();
			fail("started twice");
		} catch (IllegalThreadStateException expected) {
		}
		// 15 is above Thread.MAX_PRIORITY, and the test expects the priority to be clamped to that
		// maximum.
		t.setPriority(15);
		assertEquals(Thread.MAX_PRIORITY, t.getPriority());
		// start gave the watchdog 10 checks
		for (int i = 0; i < 10; i++) {
			assertTrue(t.isRunning());
		}
		// The eleventh check finds the watchdog used up, and getStatus names the failure.
		assertFalse(t.isRunning());
		assertEquals("Plain watchdog failed", t.getStatus());
		stop.countDown();
		t.join();
		// Once run has returned and join has completed, the health checker reports the thread as
		// not alive.
		assertFalse(t.getHealthChecker().evaluate());
		assertEquals("Plain is not alive", t.getHealthChecker().getFalseText());

		// a worker still finishing after stop(false) is not joined by a second one
		final CountDownLatch finish = new CountDownLatch(1);
		WatchedThread slow = start(new WatchedThread("Slow") {
			@Override
			public void run() {
				// The loop swallows interrupts and ends only when finish opens, so this worker
				// outlives stop(false).
				while (true) {
					try {
						finish.await();
						return;
					} catch (InterruptedException e) {
					}
				}
			}
		});
		slow.stop(false);
		try {
			slow.start();
			fail("a second worker started");
		} catch (IllegalThreadStateException expected) {
		}
		finish.countDown();
		slow.join();
		// With the old worker joined, a fresh start succeeds.
		slow.start();
	}

	@Test
	public void rateLimitedLoopCyclesAndTicksEachSecond() throws Exception {
		final AtomicInteger cycles = new AtomicInteger();
		final CountDownLatch second = new CountDownLatch(1);
		final CountDownLatch stopped = new CountDownLatch(1);
		RateLimitedLoop loop = start(new RateLimitedLoop("Loop", new CountingPermits()) {
			@Override
			protected void doCycle() {
				cycles.incrementAndGet();
				pause(5);
			}

			@Override
			protected void onSecond() {
				second.countDown();
			}

			@Override
			protected void onStop() {
				stopped.countDown();
			}
		});
		assertTrue(second.await(5, TimeUnit.SECONDS));
		// Each cycle pauses 5 ms, so one second leaves room for about 200 cycles; more than 10
		// only shows that the loop kept cycling before onSecond fired.
		assertTrue(cycles.get() > 10);
		assertTrue(loop.isRunning());
		// stop(true) is expected to call onStop and leave the thread dead.
		loop.stop(true);
		assertTrue(stopped.await(5, TimeUnit.SECONDS));
		assertFalse(loop.isAlive());
	}

	@Test
	public void compositeConditionAndOrRules() {
		Flag a = new Flag("a", true);
		Flag b = new Flag("b", true);
		Flag c = new Flag("c", false);
		CompositeCondition all = new CompositeCondition();
		// no AND conditions: the OR list alone decides
		all.addOrCondition(c);
		assertFalse(all.evaluate());
		all.addAndCondition(a);
		all.addAndCondition(b);
		// b is added twice, yet the texts below show it only once.
		all.addAndCondition(b);
		assertTrue(all.evaluate());
		// describeTrue shows every member, with the AND list joined by AND and the OR list after
		// OR; getTrueText shows only the members behind the last true result.
		assertEquals("(a up AND b up OR c up)", all.describeTrue());
		assertEquals("Returns true if (a up AND b up OR c up)", all.toString());
		assertEquals("(a up AND b up)", all.getTrueText());

		b.value = false;
		assertFalse(all.evaluate());
		// With b down, getFalseText pairs the failing AND member with the failing OR member.
		assertEquals("(b down AND c down)", all.getFalseText());
		c.value = true;
		assertTrue(all.evaluate());
		// c coming up makes the whole true again although b is still down.
		assertEquals("(a up AND c up)", all.getTrueText());

		// The negation swaps c's texts: its describeTrue is c's describeFalse, and after a false
		// result getFalseText is c's true text; it has never been true, so getTrueText stays
		// Condition.unknownText.
		NegatedCondition not = new NegatedCondition(c);
		assertFalse(not.evaluate());
		assertEquals("c down", not.describeTrue());
		assertEquals("c up", not.getFalseText());
		assertEquals(Condition.unknownText, not.getTrueText());
	}

	@Test
	public void timerTasksRunAndSurviveFailures() throws Exception {
		// A daemon timer, cancelled at the end, so it cannot keep the JVM alive.
		Timer timer = new Timer("test timer", true);
		TimerTaskScheduler scheduler = new TimerTaskScheduler(timer);
		final CountDownLatch runs = new CountDownLatch(3);
		// Every run throws, yet the latch reaching zero after three runs shows that the task keeps
		// its 10 ms repeat.
		scheduler.scheduleRepeating(new LoggingTimerTask("failing") {
			@Override
			protected void runTask() {
				runs.countDown();
				throw new IllegalStateException("failed run");
			}
		}, 0, 10);
		assertTrue(runs.await(5, TimeUnit.SECONDS));

		final CountDownLatch once = new CountDownLatch(1);
		scheduler.schedule(new LoggingTimerTask("once") {
			@Override
			protected void runTask() {
				once.countDown();
			}
		}, 0);
		assertTrue(once.await(5, TimeUnit.SECONDS));
		timer.cancel();
	}

	@Test
	public void threadMonitorLogsAddedThreads() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Log goes to a BaseLogger over a byte buffer with autoflush, so each report from the
		// monitor can be read back as text right away.
		BaseLogger logger = new BaseLogger(new PrintStream(out, true));
		Log.setBackend(logger);
		logger.setVerbosity(Log.LEVEL_DEBUG);
		ThreadMonitor monitor = new ThreadMonitor();
		// The first report is expected to list the test's own thread as added.
		monitor.run();
		String first = out.toString("UTF-8");
		assertTrue(first, first.startsWith("I ") && first.contains(" threads are active. Added since last time: "));
		assertTrue(first, first.contains(Thread.currentThread().getName()));
		out.reset();

		Thread extra = new Thread(() -> {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
			}
		}, "extra-thread");
		extra.start();
		// extra-thread is alive during this run, so it is listed as added since the first run;
		// [^.]* keeps the match inside the Added part, before the period that ends it.
		monitor.run();
		extra.interrupt();
		extra.join();
		String second = out.toString("UTF-8");
		// other tests' threads may end meanwhile
		assertTrue(second, second.matches("(?s).*Added since last time: [^.]*extra-thread[^.]*\\. Removed since last time: .*"));
		out.reset();
		// extra-thread has ended by now, so this run lists it as removed.
		monitor.run();
		String third = out.toString("UTF-8");
		assertTrue(third, third.matches("(?s).*Removed since last time: .*extra-thread.*"));
	}

	/**
	 * The test expects ServiceLocator to find exactly a and b through these getters, and not the
	 * String from getName.
	 */
	public static class Container implements RegistryHolder {
		final ServiceMonitor monitor = new ServiceMonitor();
		final Service a = new Service("A");
		final Service b = new Service("B");

		public ServiceManager getRegistry() {
			return monitor;
		}

		public Service getA() {
			return a;
		}

		public Control getB() {
			return b;
		}

		public String getName() {
			return "not a service";
		}
	}

	/**
	 * Records open and close calls in order, so the test can see which lifecycle phases ran.
	 */
	static class Service implements Control {
		final String name;
		final List<String> calls = new ArrayList<String>();

		Service(String name) {
			this.name = name;
		}

		public String describe() {
			return name;
		}

		public void open() {
			calls.add("open");
		}

		public void close() {
			calls.add("close");
		}
	}

	@Test
	public void serviceLocatorFindsServicesAndRunsTheirPhases() {
		// Clearing registrations that earlier tests may have left pending keeps the counts below
		// at 1.
		ServiceLocator.clearInitPending();
		ServiceLocator.clearPostStartupPending();
		Container container = new Container();
		ServiceLocator.setContainer(container);
		assertSame(container, ServiceLocator.getContainer());

		// Both services found are Service instances, and neither is a CheckableService.
		Collection<Control> all = ServiceLocator.getAllServices();
		assertEquals(2, all.size());
		assertTrue(all.contains(container.a) && all.contains(container.b));
		assertEquals(2, ServiceLocator.getServices(Service.class).size());
		assertEquals(0, ServiceLocator.getServices(CheckableService.class).size());

		Service early = new Service("early");
		// Registered before the phases, early is only queued: initializePending opens it and
		// returns 1, then runPostStartup calls close and returns 1.
		ServiceLocator.register(early);
		assertTrue(early.calls.isEmpty());
		assertEquals(1, ServiceLocator.initializePending());
		assertEquals(Arrays.asList("open"), early.calls);
		assertEquals(1, ServiceLocator.runPostStartup());
		assertEquals(Arrays.asList("open", "close"), early.calls);

		// once both phases have run, a new service goes through them at once
		Service late = new Service("late");
		ServiceLocator.register(late);
		assertEquals(Arrays.asList("open", "close"), late.calls);
	}
}
