package ca.syberia.range;

/**
 * A range list that adds and trims data to keep a fixed window of time.
 * 
 */
public class WindowedBuffer<E extends PacketRange> extends PacketRangeList<E> {
	
	/** The maximum amount of time to keep track of. */
	private final long maxSpan;

	public WindowedBuffer(long maxSpan) {
		this.maxSpan = maxSpan;
	}

	/**
	 * Adds a range, then removes the first ranges while the list spans more than the maximum time.
	 * 
	 * @param zRange the range to add
	 * @return the count returned by the list, less one for each range removed
	 * @exception InvalidRangeException if the list rejects the range
	 */
	@Override
	public synchronized int addRange(E zRange) throws InvalidRangeException {
		int i = super.addRange(zRange);
	
		// The second check measures from the second range's start, so removing the first range
		// still leaves at least maxSpan covered. For example, with maxSpan 100, ranges starting at
		// 0 and 50 and a last end of 170 give 120, so the first range is dropped.
		while (size() > 1 && span() > maxSpan) {
			if (getSpan() >= maxSpan) {
				removeFirst();
				i--;
			} else
				break;
		}
		return i;
	}

	/** Returns the time from the start of the second range to the end of the last one. */
	private long getSpan() {
		// rangeAt(1) needs two ranges, which the loop condition guarantees.
		return lastRange().getEndTime() 
			- rangeAt(1).getStartTime(); 
	}

}
