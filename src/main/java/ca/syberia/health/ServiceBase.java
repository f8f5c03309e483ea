/*
 * Size-limited cache base for checkable services, giving each instance a new CheckTimer and,
 * unless one is passed in, a new WaitableQueue.
 */
package ca.syberia.health;

import ca.syberia.cache2.SizeLimitedCache;
import ca.syberia.util.Sized;
import ca.syberia.util.WaitQueue;
import ca.syberia.util.WaitableQueue;

public abstract class ServiceBase<T extends Sized> extends SizeLimitedCache<T> implements Checkable {

	public  ServiceBase(String name) {
		super(name,new WaitableQueue(),0,new CheckTimer());
	}

	public ServiceBase(String name,WaitQueue<T> queue) {
		super(name,queue,0,new CheckTimer());
	}

	/**
	 * maxElements is 0 in the constructors that omit it.
	 */
	public ServiceBase(String name,int maxElements) {
		super(name,new WaitableQueue(),maxElements,new CheckTimer());
	}

	public ServiceBase(String name,WaitQueue<T> queue,int maxElements) {
		super(name,queue,maxElements,new CheckTimer());
	}

}
