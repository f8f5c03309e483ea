/*
 * Decorator that runs a wrapped JUnit test a fixed number of times.
 */
package test.decorators;

import junit.framework.Test;
import junit.framework.TestResult;

public class RepeatedTest extends TestDecorator {
	private int repetitions;
	
	public RepeatedTest(Test test, int repetitions) {
		super(test);
		// Zero is allowed, which makes run do nothing and countTestCases return 0.
		if (repetitions < 0)
			throw new IllegalArgumentException("Repetition count must be >= 0");
		this.repetitions= repetitions;
	}
	
	@Override
	public int countTestCases() {
		// Total cases across all runs, for example 3 cases repeated 4 times gives 12.
		return super.countTestCases() * repetitions;
	}
	
	@Override
	/** 
	 * Runs the decorated test the specified number of times.
	 */
	public void run(TestResult result) {
		for (int i= 0; i < repetitions; i++) {
			// Checked before each pass, so a stop request ends the remaining repetitions.
			if (result.shouldStop())
				break;
			super.run(result);
		}	
	}
	
	@Override
	public String toString() {
		return super.toString()+"(repeated)";
	}
}
