package test.decorators;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestResult;
import junit.framework.TestSuite;

/*
 * A test suite that runs each of its tests in a separate thread. 
 */
public class ThreadedTest extends TestSuite {
	/**
	 * Constructs a ThreadedTest
	 */
	public ThreadedTest() {}
	
	/**
	 * Constructs a TestSuite from the given class.
	 */
	public ThreadedTest(Class<? extends TestCase> theClass) {
		super(theClass);
	}
	
	/**
	 * Constructs an empty TestSuite.
	 */
	public ThreadedTest(String name) {
		super(name);
	}
	
	/**
	 * Constructs a TestSuite from the given class with the given name.
	 */
	public ThreadedTest(Class<? extends TestCase> theClass, String name) {
		super(theClass, name);
	}

	/**
	 * Runs the tests and collects their result in a TestResult.
	 * The tests run in parallel threads; this method waits until
	 * all of them have finished.
	 */
	@Override
	public void run(TestResult result) {
		// Reset before any thread starts, since awaitFinished compares this count with
		// the number of threads started.
		finished= 0;
		started= 0;
		super.run(result);
		awaitFinished();
	}
	
	/**
	 * Runs a Test in a new thread and calls threadFinished()
	 * when it terminates.
	 */
	@Override
	public void runTest(final Test test, final TestResult result) {
		// One thread per test; the finally counts the thread even when the test throws, otherwise
		// awaitFinished would never return.
		started++;
		new Thread() {
			@Override
			public void run() {
				try {
					test.run(result);
				}
				finally {
					threadFinished();
				}
			}
		}.start();
	}
	
	/**
	 * Loops on wait() to absorb spurious wakeups; an interrupt returns before all threads may have
	 * finished.
	 */
	synchronized void awaitFinished() {
		while (finished < started) {
			try {
				wait();
			} catch(InterruptedException e) {
				return;
			}
		}
	}	

	public synchronized void threadFinished() {
		finished++;
		notifyAll();
	}
	private volatile int finished;
	private volatile int started;
}
