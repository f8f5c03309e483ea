/*
 * Tests the threading utilities: WaitableQueue, BoundedQueue, ThrottledQueue and MessageQueue,
 * join on a WatchedThread, ConsoleInput, FileTailer and CommandRunner. Helper work runs on daemon
 * threads from startThread. Tests that wait on another thread mostly poll a state against a
 * deadline instead of sleeping a fixed time. The CommandRunner tests run sh, seq, printf, pwd and
 * sleep, so they need a POSIX shell.
 */
package ca.syberia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilQueuesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Daemon threads do not hold up JVM exit, so a helper left blocked by a failed test does not
	 * hang the run.
	 */
	private static Thread startThread(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
		return t;
	}

	@Test
	public void waitableQueueHandsItemsFromProducerToConsumer() throws Exception {
		final WaitQueue<Integer> queue = new WaitableQueue<Integer>();
		startThread(() -> {
			for (int i = 1; i <= 3; i++) {
				queue.add(i);
			}
		});
		// take blocks until the producer has added, so the items come out in insertion order
		// whatever the thread timing.
		assertEquals(Integer.valueOf(1), queue.take());
		assertEquals(Integer.valueOf(2), queue.take());
		// takeAt returns the third item well inside its 5000 ms limit.
		assertEquals(Integer.valueOf(3), queue.takeAt(5000));
		assertTrue(queue.isEmpty());
	}

	@Test
	public void waitableQueueTimesOutAndWakesOnClose() throws Exception {
		final WaitableQueue<String> queue = new WaitableQueue<String>();
		long start = System.nanoTime();
		// An empty queue returns null once the timeout ends; the elapsed check allows 10 ms of
		// slack under the 100 ms asked for.
		assertNull(queue.takeAt(100));
		assertTrue(System.nanoTime() - start >= 90_000_000L);
		// A zero timeout returns null at once rather than waiting without end.
		assertNull(queue.takeAt(0));

		startThread(() -> {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
			// Closing after 100 ms wakes the blocked take below, which then returns null.
			queue.close();
		});
		// take waits for an item, but close releases it with none
		assertNull(queue.take());
	}

	@Test
	public void closeReleasesEveryWaitingTaker() throws Exception {
		final WaitableQueue<String> queue = new WaitableQueue<String>();
		Thread[] takers = new Thread[2];
		for (int i = 0; i < takers.length; i++)
			takers[i] = startThread(() -> {
				try {
					queue.take();
				} catch (InterruptedException e) {
				}
			});
		// Waits until both takers are parked inside take, so close is tested against threads that
		// are already blocked.
		for (Thread t : takers)
			while (t.getState() != Thread.State.WAITING)
				Thread.sleep(1);
		queue.close();
		for (Thread t : takers) {
			t.join(5000);
			assertFalse("a taker stays blocked after close", t.isAlive());
		}
	}

	@Test
	public void watchedThreadJoinLetsTheWorkerCheckItself() throws Exception {
		final AtomicReference<Thread> joiner = new AtomicReference<Thread>();
		final WatchedThread worker = new WatchedThread("self-check") {
			@Override
			public void run() {
				// The worker spins until the joining thread is blocked in join and only then calls
				// isRunning; the joiner's isAlive check shows that the call returned while join
				// was waiting.
				while (joiner.get() == null || joiner.get().getState() != Thread.State.WAITING)
					Thread.yield();
				isRunning();
			}
		};
		worker.setDaemon(true);
		worker.start();
		joiner.set(startThread(() -> {
			try {
				worker.join();
			} catch (InterruptedException e) {
			}
		}));
		joiner.get().join(5000);
		assertFalse("join blocks the worker's isRunning", joiner.get().isAlive());
	}

	@Test
	public void waitableQueueSearchesAndRemovesInTheMiddle() {
		WaitableQueue<String> queue = new WaitableQueue<String>();
		for (String s : new String[] { "a", "bb", "c", "dd" }) {
			// add returns 1 for each item it queues.
			assertEquals(1, queue.add(s));
		}
		// addIfAbsent returns 0 for "c", which is already queued, and 1 for the new "e".
		assertEquals(0, queue.addIfAbsent("c"));
		assertEquals(1, queue.addIfAbsent("e"));
		assertTrue(queue.contains("dd"));

		final List<String> seen = new ArrayList<String>();
		// The walk stops at the first BREAK; returning null lets it go on.
		queue.forEachUntilBreak(s -> {
			seen.add(s);
			return s.equals("c") ? WaitQueue.Chooser.Action.BREAK : null;
		});
		assertEquals(Arrays.asList("a", "bb", "c"), seen);

		// the predicate removes what it hits
		queue.setPredicate(s -> s.length() == 2);
		// Of a, bb, c, dd and e, the two-letter bb and dd are removed, leaving 3.
		assertEquals(3, queue.size());
		assertFalse(queue.contains("bb"));
		queue.clear();
		assertTrue(queue.isEmpty());
	}

	@Test
	public void boundedQueueDropsTheOldest() throws Exception {
		// With capacity 2 the third add returns 0, yet the queue then holds 2 and 3, so the oldest
		// item, 1, is the one dropped.
		BoundedQueue<Integer> queue = new BoundedQueue<Integer>(2);
		assertEquals(1, queue.add(1));
		assertEquals(1, queue.add(2));
		assertEquals(0, queue.add(3));
		assertEquals(2, queue.size());
		assertEquals(Integer.valueOf(2), queue.take());
		assertEquals(Integer.valueOf(3), queue.take());
		try {
			new BoundedQueue<Integer>(0);
			fail("capacity 0 accepted");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void throttledQueueHoldsTheProducerUntilDrainedToTheLowWatermark() throws Exception {
		final AtomicInteger fullCalls = new AtomicInteger();
		final AtomicInteger waits = new AtomicInteger();
		ThrottledQueue.FullPolicy<Integer> policy = new ThrottledQueue.FullPolicy<Integer>() {
			public PolicyAction onFull(Integer value, int retries) {
				fullCalls.incrementAndGet();
				return PolicyAction.TRY_AGAIN;
			}

			public void onWait(Integer value, int count) {
				waits.set(count);
			}
		};
		final ThrottledQueue<Integer> queue = new ThrottledQueue<Integer>(4, policy, 20, 50);
		for (int i = 0; i < 4; i++) {
			assertEquals(1, queue.add(i));
		}
		assertTrue(queue.isFull());
		// tryOffer on a full queue returns 0 straight away.
		assertEquals(0, queue.tryOffer(99));

		// This add blocks because the queue is full; the loop below waits up to 5 s for the
		// producer to show as waiting.
		Thread producer = startThread(() -> queue.add(4));
		long deadline = System.currentTimeMillis() + 5000;
		while (!queue.isProducerWaiting() && System.currentTimeMillis() < deadline) {
			Thread.sleep(5);
		}
		assertTrue(queue.isProducerWaiting());
		assertEquals(Integer.valueOf(0), queue.take());
		// One take leaves 3 items, above the low watermark, so the producer must still be held
		// after the 60 ms pause.
		Thread.sleep(60);
		// still above the low watermark of 2
		assertEquals(3, queue.size());
		assertTrue(producer.isAlive());
		// A second take brings the size down to 2, the low watermark, which releases the producer
		// to add 4.
		assertEquals(Integer.valueOf(1), queue.take());
		producer.join(5000);
		assertFalse(producer.isAlive());
		assertFalse(queue.isProducerWaiting());
		assertEquals(Arrays.asList(2, 3, 4), Arrays.asList(queue.take(), queue.take(), queue.take()));
		assertTrue(fullCalls.get() >= 1);
		// The last count passed to onWait equals the number of onFull calls.
		assertEquals(fullCalls.get(), waits.get());

		// STOP gives up without adding
		for (int i = 0; i < 4; i++) {
			queue.add(i);
		}
		// With a policy that returns STOP, the call returns 0 without calling onWait and leaves
		// the full queue at 4 items.
		assertEquals(0, queue.offerWithPolicy(5, new ThrottledQueue.FullPolicy<Integer>() {
			public PolicyAction onFull(Integer value, int retries) {
				return PolicyAction.STOP;
			}

			public void onWait(Integer value, int count) {
				fail("waited");
			}
		}));
		assertEquals(4, queue.size());
	}

	@Test
	public void interruptedProducerGivesUpWithoutAdding() throws Exception {
		// Capacity 1 with no policy; this add fills the queue, so the next add blocks.
		final ThrottledQueue<Integer> queue = new ThrottledQueue<Integer>(1, null, 0);
		queue.add(0);
		final AtomicInteger added = new AtomicInteger(-1);
		final AtomicBoolean interrupted = new AtomicBoolean();
		Thread producer = startThread(() -> {
			added.set(queue.add(1));
			interrupted.set(Thread.currentThread().isInterrupted());
		});
		long deadline = System.currentTimeMillis() + 5000;
		while (!queue.isProducerWaiting() && System.currentTimeMillis() < deadline) {
			Thread.sleep(5);
		}
		// Interrupting the blocked producer makes add return 0 with the interrupt flag still set,
		// and the queue keeps its single item.
		producer.interrupt();
		producer.join(5000);
		assertFalse(producer.isAlive());
		assertEquals(0, added.get());
		assertTrue(interrupted.get());
		assertEquals(1, queue.size());
	}

	@Test
	public void messageQueuePassesLines() throws Exception {
		final MessageQueue messages = new MessageQueue();
		messages.add("one");
		messages.add("two");
		assertEquals(2, messages.size());
		assertEquals("one", messages.take());
		messages.clear();
		// takeTimeout returns null when nothing arrives within 20 ms.
		assertNull(messages.takeTimeout(20));
		startThread(() -> messages.add("late"));
		assertEquals("late", messages.takeTimeout(5000));
	}

	@Test
	public void consoleInputQueuesTrimmedNonEmptyLines() throws Exception {
		InputStream stdin = System.in;
		MessageQueue console;
		try {
			// The in-memory input is installed only around the instance() call, and the finally
			// block restores System.in even if that call throws.
			System.setIn(new ByteArrayInputStream("  first line \n\n   \nsecond\n".getBytes(StandardCharsets.UTF_8)));
			console = ConsoleInput.instance();
		} finally {
			System.setIn(stdin);
		}
		// Lines come back trimmed, and empty or blank lines are dropped, so only two messages
		// arrive.
		assertEquals("first line", console.takeTimeout(5000));
		assertEquals("second", console.takeTimeout(5000));
		assertNull(console.takeTimeout(50));
		// instance() returns the same queue each time it is called.
		assertTrue(console == ConsoleInput.instance());
	}

	@Test
	public void fileTailerAppendsNewLinesOnly() throws Exception {
		File file = tmp.newFile("app.log");
		try (Writer w = new FileWriter(file)) {
			// This line is in the file before the tailer starts, and the expected output leaves it
			// out.
			w.write("before start\n");
		}
		StringBuffer buffer = new StringBuffer();
		FileTailer tailer = FileTailer.start("tail", file, 10, line -> line.toUpperCase() + " ", buffer);
		try (Writer w = new FileWriter(file, true)) {
			w.write("  new line\n\nsecond\n");
		}
		String sep = System.getProperty("line.separator");
		// The expected text shows lines trimmed, the empty line skipped and each result ending
		// with the system line separator.
		String expected = "NEW LINE" + sep + "SECOND" + sep;
		long deadline = System.currentTimeMillis() + 5000;
		while (!buffer.toString().equals(expected) && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
		}
		assertEquals(expected, buffer.toString());

		// once the file is cut short, its new content is read from the start
		try (Writer w = new FileWriter(file)) {
			w.write("again\n");
		}
		expected += "AGAIN" + sep;
		deadline = System.currentTimeMillis() + 5000;
		while (!buffer.toString().equals(expected) && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
		}
		assertEquals(expected, buffer.toString());
		// stopMonitoring ends the thread; join waits up to 5 s before the liveness checks.
		tailer.stopMonitoring();
		tailer.join(5000);
		assertFalse(tailer.isAlive());
		assertFalse(tailer.isRunning());

		// a missing file is created and followed from its start
		File created = new File(tmp.getRoot(), "created.log");
		FileTailer second = FileTailer.start("tail2", created, 10, null, new StringBuffer());
		assertTrue(created.isFile());
		second.stopMonitoring();
	}

	@Test
	public void commandRunnerCapturesOutputAndExitCode() throws Exception {
		// The command writes one line to each stream and exits with code 3.
		CommandRunner runner = new CommandRunner(new String[] { "sh", "-c", "echo out; echo err >&2; exit 3" },
				tmp.getRoot());
		try {
			// Before the command runs, exitValue throws IllegalThreadStateException and getStdout
			// throws IllegalStateException.
			runner.exitValue();
			fail("exit value before running");
		} catch (IllegalThreadStateException expected) {
		}
		try {
			runner.getStdout();
			fail("output before running");
		} catch (IllegalStateException expected) {
		}
		assertEquals(3, runner.execute());
		assertEquals(3, runner.exitValue());
		assertEquals("out\n", runner.getStdout());
		assertEquals("err\n", runner.getStderr());

		// a single string goes to the shell as it is, in the given directory
		ByteArrayOutputStream lines = new ByteArrayOutputStream();
		// The shell treats the semicolon as a separator between two commands, and pwd prints the
		// directory given to the constructor.
		CommandRunner shell = new CommandRunner("pwd; printf 'a\\nb'", tmp.getRoot());
		shell.setStdoutStream(lines);
		assertEquals(0, shell.execute());
		String dir = tmp.getRoot().getCanonicalPath();
		assertEquals(dir + "\na\nb", shell.getStdout());
		// The stream ends with a newline that printf never wrote, so each line goes to the stream
		// followed by a newline, while getStdout keeps the output as printed.
		assertEquals(dir + "\na\nb\n", lines.toString("UTF-8"));

		// started without waiting; reading the output waits for the end
		CommandRunner started = new CommandRunner("sleep 0.2; echo done");
		started.start();
		// start returns while the command is still sleeping.
		assertTrue(started.isRunning());
		assertEquals("done\n", started.getStdout());
		assertFalse(started.isRunning());
		assertEquals(0, started.exitValue());

		// arguments reach the program as given, and output bytes are decoded as text
		CommandRunner args = new CommandRunner(new String[] { "printf", "%s|", "a\"b", "$HOME", "`x`" });
		assertEquals(0, args.execute());
		assertEquals("a\"b|$HOME|`x`|", args.getStdout());
		// printf writes the two bytes C3 A9, and getStdout must equal those bytes decoded with the
		// platform default charset.
		CommandRunner text = new CommandRunner("printf '\\303\\251'");
		assertEquals(0, text.execute());
		assertEquals(new String(new byte[] { (byte) 0xC3, (byte) 0xA9 }), text.getStdout());

		try {
			// An empty command array is refused.
			new CommandRunner(new String[0]);
			fail("empty command accepted");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void commandRunnerKeepsAllOfALargeOutput() throws Exception {
		// The run repeats 20 times to catch output that is lost only now and then.
		for (int i = 0; i < 20; i++) {
			ByteArrayOutputStream lines = new ByteArrayOutputStream();
			CommandRunner runner = new CommandRunner("seq 1 30000");
			runner.setStdoutStream(lines);
			assertEquals(0, runner.execute());
			// seq 1 30000 prints 9×1 + 90×2 + 900×3 + 9000×4 + 20001×5 = 138894 digits plus 30000
			// newlines, 168894 characters in all.
			assertEquals("run " + i, 168894, runner.getStdout().length());
			assertEquals("run " + i, 168894, lines.size());
		}
	}
}
