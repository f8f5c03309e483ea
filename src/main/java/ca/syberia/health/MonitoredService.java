/*
 * Bounded buffer that also acts as a health condition, each instance built with its own new
 * CheckTimer.
 */
package ca.syberia.health;

import ca.syberia.cache2.BoundedBuffer;
import ca.syberia.util.WaitQueue;
import ca.syberia.util.WaitableQueue;
import ca.syberia.util.condition.Condition;

/**
 * Condition methods delegate to the buffer's own getHealthChecker().
 */
public abstract class MonitoredService<T> extends BoundedBuffer<T> implements Checkable,Condition {

	/**
	 * Constructors without a queue create a new WaitableQueue, those without a width threshold
	 * pass 0, and every one hands a fresh CheckTimer to BoundedBuffer, so no two services share a
	 * timer.
	 */
	public MonitoredService(String name) {
		super(name, new WaitableQueue(), 0, new CheckTimer());
	}

	public MonitoredService(String name,WaitQueue<T> queue) {
		super(name,queue,0,new CheckTimer());
	}

	public MonitoredService(String name, int widthThreshold) {
		super(name, new WaitableQueue(), widthThreshold, new CheckTimer());
	}

	public MonitoredService(String name, WaitQueue<T> queue,int widthThreshold) {
		super(name, queue, widthThreshold, new CheckTimer());
	}

	public boolean evaluate() {
		return getHealthChecker().evaluate();
	}

	public String describeTrue() {
		return getHealthChecker().describeTrue();
	}

	public String getTrueText() {
		return getHealthChecker().getTrueText();
	}

	public String describeFalse() {
		return getHealthChecker().describeFalse();
	}

	public String getFalseText() {
		return getHealthChecker().getFalseText();
	}

}
