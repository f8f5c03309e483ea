/*
 * Checks RepeatedTest, SafeTestDecorator and ThreadedTest by running the nested JUnit 3 Sample,
 * which records each run in static fields. The tests look at how many runs happened, on which
 * threads, and the TestResult counts. Because the static state is shared across tests, each test
 * calls reset first.
 */
package test.decorators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import junit.framework.AssertionFailedError;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestListener;
import junit.framework.TestResult;
import junit.framework.TestSuite;

public class DecoratorsTest {

	/** A small JUnit 3 test case; nested, so surefire does not run it on its own. */
	public static class Sample extends TestCase {
		/**
		 * Counts Sample test runs across the whole suite. Static, so decorators that build their
		 * own instances still add to it.
		 */
		static final AtomicInteger runs = new AtomicInteger();
		/**
		 * Thread names of the runs. The set is concurrent because ThreadedTest records from
		 * several threads at once.
		 */
		static final Set<String> threads = ConcurrentHashMap.newKeySet();
		/**
		 * Null except in the threaded test, where each of the two tests waits on it.
		 */
		static volatile CountDownLatch together;

		public Sample(String name) {
			super(name);
		}

		public void testOne() throws Exception {
			record();
		}

		public void testTwo() throws Exception {
			record();
		}

		private static void record() throws InterruptedException {
			runs.incrementAndGet();
			threads.add(Thread.currentThread().getName());
			// Read once into a local, so the null check and the calls below use the same latch.
			CountDownLatch latch = together;
			// With count 2, each test counts down and then waits for the other. If the two ran one
			// after the other, the first would wait 5 seconds and fail the assertion.
			if (latch != null) {
				latch.countDown();
				// both tests of a threaded suite are running at the same time
				assertTrue(latch.await(5, TimeUnit.SECONDS));
			}
		}
	}

	private static void reset() {
		Sample.runs.set(0);
		Sample.threads.clear();
		Sample.together = null;
	}

	@org.junit.Test
	public void repeatedTestRunsTheSuiteEachTime() {
		reset();
		// Sample has two tests, so 3 repetitions count and run 2 × 3 = 6.
		RepeatedTest repeated = new RepeatedTest(new TestSuite(Sample.class), 3);
		TestResult result = new TestResult();

		repeated.run(result);

		assertEquals(6, repeated.countTestCases());
		assertEquals(6, Sample.runs.get());
		assertEquals(6, result.runCount());
		assertTrue(result.wasSuccessful());
		assertTrue(repeated.toString().endsWith("(repeated)"));
		try {
			// A repetition count of -1 is rejected when the decorator is built.
			new RepeatedTest(new Sample("testOne"), -1);
			fail("negative repetitions");
		} catch (IllegalArgumentException expected) {
		}
	}

	@org.junit.Test
	public void repeatedTestStopsWhenTheResultIsStopped() {
		reset();
		final TestResult result = new TestResult();
		result.addListener(new TestListener() {
			public void addError(Test test, Throwable e) {
			}

			public void addFailure(Test test, AssertionFailedError e) {
			}

			public void endTest(Test test) {
				// The result is stopped after the first test ends, and the test expects that to
				// end the 5 repetitions after 1 run.
				result.stop();
			}

			public void startTest(Test test) {
			}
		});

		new RepeatedTest(new Sample("testOne"), 5).run(result);

		assertEquals(1, Sample.runs.get());
	}

	@org.junit.Test
	public void safeDecoratorRunsSetUpAndTearDownAroundTheTest() {
		reset();
		final List<String> calls = new ArrayList<String>();
		SafeTestDecorator safe = new SafeTestDecorator(new Sample("testOne")) {
			@Override
			protected void setUp() {
				calls.add("setUp");
			}

			@Override
			protected void tearDown() {
				calls.add("tearDown");
			}
		};
		TestResult result = new TestResult();
		safe.run(result);

		assertEquals(1, Sample.runs.get());
		// setUp runs before the decorated test and tearDown after it, one call each.
		assertEquals(java.util.Arrays.asList("setUp", "tearDown"), calls);
		assertTrue(result.wasSuccessful());
	}

	@org.junit.Test
	public void safeDecoratorReportsAFailingSetUpAsAnError() {
		reset();
		final List<String> calls = new ArrayList<String>();
		SafeTestDecorator safe = new SafeTestDecorator(new Sample("testOne")) {
			@Override
			protected void setUp() throws Exception {
				throw new Exception("no fixture");
			}

			@Override
			protected void tearDown() {
				calls.add("tearDown");
			}
		};
		TestResult result = new TestResult();
		safe.run(result);

		// The failing setUp keeps the test from running and skips tearDown. It shows up as one
		// error carrying the setUp exception's message.
		assertEquals(0, Sample.runs.get());
		assertEquals(Collections.emptyList(), calls);
		assertEquals(1, result.errorCount());
		assertEquals("no fixture", result.errors().nextElement().thrownException().getMessage());
	}

	@org.junit.Test
	public void threadedTestRunsEachTestInItsOwnThreadAndWaits() {
		reset();
		// The latch makes both tests wait for each other, so the run succeeds only if they run at
		// the same time.
		Sample.together = new CountDownLatch(2);
		ThreadedTest suite = new ThreadedTest(Sample.class);
		TestResult result = new TestResult();

		suite.run(result);

		assertEquals(2, Sample.runs.get());
		assertEquals(2, result.runCount());
		assertTrue(result.wasSuccessful());
		assertEquals(2, Sample.threads.size());
		// Two distinct thread names, neither of them the caller's, show that each test ran in a
		// thread of its own.
		assertFalse(Sample.threads.contains(Thread.currentThread().getName()));
	}

	/**
	 * The 10-second limit turns a ThreadedTest that never returns into a failure instead of a hung
	 * build.
	 */
	@org.junit.Test(timeout = 10000)
	public void threadedTestReturnsWhenTheResultIsStopped() {
		reset();
		TestResult result = new TestResult();
		// The result is stopped before the run, so no test of Sample may start.
		result.stop();

		new ThreadedTest(Sample.class).run(result);

		assertEquals(0, Sample.runs.get());
	}
}
