/*
 * Decorator that runs setUp, the wrapped test and tearDown inside TestResult.runProtected, so an
 * exception is recorded against this decorator; tearDown runs only if setUp and the wrapped run
 * both complete.
 */
package test.decorators;

import junit.framework.Protectable;
import junit.framework.Test;
import junit.framework.TestResult;

public class SafeTestDecorator extends TestDecorator {
	public SafeTestDecorator(Test test) {
		super(test);
	}
	@Override
	public void run(final TestResult result) {
		final SafeTestDecorator safe= this;
		Protectable runTest= new Protectable() {
			public void protect() throws Exception {
				safe.setUp();
				safe.runWrapped(result);
				safe.tearDown();
			}
		};
		result.runProtected(this, runTest);
	}

	protected void setUp() throws Exception {
	}

	protected void tearDown() throws Exception {
	}
}
