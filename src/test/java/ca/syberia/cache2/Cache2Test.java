/*
 * Tests the buffered consumers: a worker thread takes offered items from a queue and passes each
 * to process. Collector and the anonymous subclasses block inside process on a latch, so a test
 * can hold the worker on one item while it fills the queue, checks counts and fill levels, and
 * then opens the latch to let the worker drain. Every consumer is started through start, which
 * records it so the @After method stops it even when a test fails. Waits are bounded by timeouts
 * or deadlines so a stuck worker fails a test instead of hanging the run.
 */
package ca.syberia.cache2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ca.syberia.util.Sized;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;

public class Cache2Test {

	/** Collects what it processes; blocks in process while the gate is closed. */
	static class Collector extends BoundedBuffer<String> {
		final List<String> processed = Collections.synchronizedList(new ArrayList<String>());
		/**
		 * volatile so the worker sees a latch that a test assigns after start; the initial count
		 * of 0 makes await return at once, so process does not block by default.
		 */
		volatile CountDownLatch gate = new CountDownLatch(0);
		/**
		 * Counted down when the worker first enters process, which tells the test that an item has
		 * left the queue.
		 */
		final CountDownLatch entered = new CountDownLatch(1);

		Collector(int capacity) {
			super("Collector", capacity);
		}

		@Override
		protected void process(String item) {
			entered.countDown();
			try {
				gate.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			processed.add(item);
		}
	}

	private final List<BufferedConsumer<?>> started = new ArrayList<BufferedConsumer<?>>();

	private <C extends BufferedConsumer<?>> C start(C consumer) {
		// As a daemon thread, a worker still blocked on its gate cannot keep the JVM alive after
		// the tests end.
		consumer.setDaemon(true);
		consumer.start();
		started.add(consumer);
		return consumer;
	}

	@After
	public void stopConsumers() {
		for (BufferedConsumer<?> c : started) {
			// Called with false so cleanup does not wait on a worker that may still be blocked in
			// process.
			c.stop(false);
		}
	}

	@Test
	public void consumerProcessesOfferedItemsInOrder() throws Exception {
		Collector c = start(new Collector(0));
		for (String s : new String[] { "a", "b", "c" }) {
			assertTrue(c.offer(s));
		}
		assertTrue(c.waitForEmpty(5000));
		assertEquals(Arrays.asList("a", "b", "c"), c.processed);
		assertEquals(3, c.getAddedCount());
		assertEquals(3, c.getProcessedCount());
		assertTrue(c.isIdle());
		assertTrue(c.getTimingStats(), c.getTimingStats().startsWith("3 objects processed in "));
		assertTrue(c.getHealthChecker().evaluate());

		// After stop(true) the thread is expected to have ended, and waitForEmpty on it throws
		// IllegalStateException instead of waiting.
		c.stop(true);
		assertFalse(c.isAlive());
		try {
			c.waitForEmpty(10);
			fail("waited on a stopped consumer");
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void pausedConsumerKeepsItemsUntilResumed() throws Exception {
		Collector c = start(new Collector(0));
		c.pause();
		long deadline = System.currentTimeMillis() + 5000;
		// pause takes effect in the worker thread, so the test polls for up to 5 seconds until the
		// worker reports it is waiting.
		while (!c.isWaitingForPause() && System.currentTimeMillis() < deadline) {
			Thread.sleep(5);
		}
		assertTrue(c.isWaitingForPause());
		c.offer("x");
		c.offer("y");
		// Gives a running worker time to process the items, so an empty list shows that pausing
		// held them back.
		Thread.sleep(50);
		assertTrue(c.processed.isEmpty());
		// a paused consumer counts as healthy
		assertTrue(c.isRunning());
		c.resume();
		assertTrue(c.waitForEmpty(5000));
		assertEquals(Arrays.asList("x", "y"), c.processed);
		assertFalse(c.isWaitingForPause());
	}

	@Test
	public void fullBufferDiscardsUntilBelowLowWater() throws Exception {
		Collector c = start(new Collector(2));
		c.gate = new CountDownLatch(1);
		assertTrue(c.offer("busy"));
		// Once entered is counted down, busy is out of the queue and held in process, so the next
		// two offers fill the capacity of 2.
		assertTrue(c.entered.await(5, TimeUnit.SECONDS));
		assertTrue(c.offer("q1"));
		assertTrue(c.offer("q2"));
		assertEquals(100, c.getFillPercent());
		// The queue is full at 100 percent, so both offers are refused and each adds 1 to the
		// discard counters.
		assertFalse(c.offer("lost1"));
		assertFalse(c.offer("lost2"));
		assertEquals(2, c.getTotalDiscarded());
		assertEquals(2, c.getDiscardedSinceLog());
		c.gate.countDown();
		assertTrue(c.waitForEmpty(5000));
		assertEquals(Arrays.asList("busy", "q1", "q2"), c.processed);
		// Once the queue has drained, offers are accepted again.
		assertTrue(c.offer("after"));
		assertTrue(c.waitForEmpty(5000));
		assertEquals("after", c.processed.get(3));
	}

	@Test
	public void waitForEmptyGivesUpAfterTheTimeout() throws Exception {
		Collector c = start(new Collector(0));
		c.gate = new CountDownLatch(1);
		c.offer("slow");
		assertTrue(c.entered.await(5, TimeUnit.SECONDS));
		// The worker still holds slow, so the 50 ms wait runs out and waitForEmpty returns false.
		assertFalse(c.waitForEmpty(50));
		assertFalse(c.isIdle());
		// With this thread's interrupt flag set, waitForEmpty is expected to throw
		// InterruptedException instead of waiting up to 5 seconds.
		Thread.currentThread().interrupt();
		try {
			c.waitForEmpty(5000);
			fail("interrupt ignored");
		} catch (InterruptedException expected) {
		}
		c.gate.countDown();
		assertTrue(c.waitForEmpty(5000));
	}

	@Test
	public void tickingBufferTicksWithoutItems() throws Exception {
		final AtomicInteger ticks = new AtomicInteger();
		final List<String> processed = Collections.synchronizedList(new ArrayList<String>());
		TickingBuffer<String> t = start(new TickingBuffer<String>("Ticker") {
			@Override
			protected int getTickMillis() {
				return 10;
			}

			@Override
			protected void onTick() {
				ticks.incrementAndGet();
			}

			@Override
			protected void process(String item) {
				processed.add(item);
			}
		});
		t.offer("item");
		long deadline = System.currentTimeMillis() + 5000;
		// With a 10 ms tick, three ticks should come quickly; the 5 second deadline only stops the
		// loop on a slow machine.
		while (ticks.get() < 3 && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
		}
		// the take waits at most 200 ms, so idle cycles still end and tick
		assertTrue(ticks.get() >= 3);
		assertEquals(Arrays.asList("item"), processed);
	}

	/**
	 * A Sized item whose reported size is the fixed byte count given to the constructor.
	 */
	static class Blob implements Sized {
		final int bytes;

		Blob(int bytes) {
			this.bytes = bytes;
		}

		public int size() {
			return bytes;
		}
	}

	@Test
	public void sizeLimitedCacheCountsBytes() throws Exception {
		final CountDownLatch gate = new CountDownLatch(1);
		final CountDownLatch entered = new CountDownLatch(1);
		SizeLimitedCache<Blob> cache = start(new SizeLimitedCache<Blob>("Blobs", 100) {
			@Override
			protected void process(Blob item) {
				entered.countDown();
				try {
					gate.await(5, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
			}
		});
		assertTrue(cache.offer(new Blob(10)));
		assertTrue(entered.await(5, TimeUnit.SECONDS));
		// taken from the queue: its bytes no longer count
		assertEquals(0, cache.getUsedBytes());
		// The 10 byte blob was taken by the worker, so 60 + 40 = 100 bytes fill the 100 byte limit
		// exactly.
		assertTrue(cache.offer(new Blob(60)));
		assertTrue(cache.offer(new Blob(40)));
		assertEquals(100, cache.getFillPercent());
		assertEquals("Blobs 100B in 2 objects", cache.toString());
		// A single extra byte exceeds the limit, so the offer is refused and counted as the one
		// discard checked below.
		assertFalse(cache.offer(new Blob(1)));
		gate.countDown();
		assertTrue(cache.waitForEmpty(5000));
		assertEquals(0, cache.getUsedBytes());
		assertEquals(0, cache.getObjectCount());
		assertEquals(1, cache.getTotalDiscarded());

		// Never started, so offered items stay queued and the fill level can be read directly.
		SizeLimitedCache<Blob> big = new SizeLimitedCache<Blob>("Big", 400000000) {
			@Override
			protected void process(Blob item) {
			}
		};
		assertTrue(big.offer(new Blob(300000000)));
		// 300,000,000 of 400,000,000 bytes is 75 percent; 300,000,000 × 100 lies beyond the int
		// range, so the result must not come from that product in int arithmetic.
		assertEquals(75, big.getFillPercent());
	}

	@Test
	public void timingStatsReportCountAndLongest() throws Exception {
		TimingStats stats = new TimingStats();
		assertTrue(stats.toString(), stats.toString().startsWith("0 objects processed in 0ms (0ms/object)"));
		stats.start();
		Thread.sleep(20);
		stats.end();
		assertEquals(1, stats.getCount());
		String text = stats.toString();
		// The back-reference \1 requires the total, the time per object and the longest duration
		// to be the same number of milliseconds, which holds with a single object.
		assertTrue(text, text.matches("1 objects processed in (\\d+)ms \\(\\1ms/object\\) Longest Duration: \\1 ms ended at \\d{4}-.*"));
	}
}
