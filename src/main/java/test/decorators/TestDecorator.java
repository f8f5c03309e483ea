/*
 * Base JUnit decorator that forwards running, case counting and toString to the wrapped Test;
 * subclasses override run and call runWrapped to add behaviour around it.
 */
package test.decorators;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestResult;

public class TestDecorator extends Assert implements Test {
	protected Test wrapped;

	public TestDecorator(Test test) {
		wrapped= test;
	}

	/**
	 * The basic run behaviour.
	 */
	public void runWrapped(TestResult result) {
		wrapped.run(result);
	}

	public int countTestCases() {
		return wrapped.countTestCases();
	}

	public void run(TestResult result) {
		runWrapped(result);
	}

	@Override
	public String toString() {
		return wrapped.toString();
	}

	public Test getWrapped() {
		return wrapped;
	}
}
