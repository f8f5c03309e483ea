/*
 * Exercises a tree of progress trackers and the monitors that poll them. A child tracker created
 * with a parent and a weight pushes its percentage, scaled by that weight, up into the parent.
 * Messages and completion travel up the same tree. ProgressMonitor reports each change once.
 * CompositeMonitor and CompletionCheck turn one or more monitors into a true or false condition
 * with readable text.
 */
package ca.syberia.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ProgressTest {

	@Test
	public void weightedChildrenFillTheirParent() {
		ProgressTracker job = new ProgressTracker("job");
		final AtomicInteger completions = new AtomicInteger();
		job.addListener(new ProgressListener() {
			public void onProgress() {
			}

			public void onComplete() {
				completions.incrementAndGet();
			}
		});
		// consumeChanged reports a change once and then resets, as the next two assertions show.
		ProgressMonitor monitor = new ProgressMonitor(job);
		ProgressTracker download = new ProgressTracker("download", job, 50f);
		ProgressTracker unpack = new ProgressTracker("unpack", job, 50f);

		// A child with weight 50 that reaches 100% credits the parent 50 points.
		download.advanceFrom(this, 100);
		assertEquals(50, job.getCompleted());
		assertTrue(monitor.consumeChanged());
		assertFalse(monitor.consumeChanged());

		unpack.setStepCount(4);
		// Three of the four steps put the child at 75%. The parent then holds 50 + 75 × 0.5 =
		// 87.5, which reads as 88.
		for (int i = 0; i < 3; i++)
			unpack.advanceStep(this, true);
		assertEquals(75, unpack.getCompleted());
		assertEquals(88, job.getCompleted());
		assertFalse(job.isComplete());
		unpack.advanceStep(this, true);

		assertTrue(unpack.isComplete());
		assertTrue(job.isComplete());
		assertTrue(job.isSuccessful());
		// Both children finished, but the job itself completed only once, so its listener counted
		// one completion.
		assertEquals(1, completions.get());
	}

	@Test
	public void unequalWeightsAndChildThatMayNotFinishTheParent() {
		ProgressTracker job = new ProgressTracker("job");
		ProgressTracker small = new ProgressTracker("small", job, 20f);
		// This constructor takes no name, so the tracker is called Sub-job. Its false flag keeps
		// its finish from completing the parent, so 20 + 80 = 100 is held at 99.
		ProgressTracker big = new ProgressTracker(job, 80f, false);

		small.advanceByPercent(this, 50f);
		assertEquals(10, job.getCompleted());
		small.completeFrom(this);
		assertEquals(20, job.getCompleted());
		big.finish(this);
		assertTrue(big.isComplete());
		assertEquals("Sub-job", big.getName());
		assertEquals(99, job.getCompleted());
		assertFalse(job.isComplete());
	}

	@Test
	public void clampedAdvanceHoldsAt99UntilAllowedToFinish() {
		ProgressTracker t = new ProgressTracker("t");
		t.advanceFrom(this, 95);
		// With false, the clamped advance stops at 99 instead of reaching 105. The plain advance
		// of 50 afterwards also stays at 99, and only advanceGuarded takes the tracker to 100.
		t.advanceClamped(this, 10, false);
		assertEquals(99, t.getCompleted());
		t.advanceFrom(this, 50);
		assertEquals(99, t.getCompleted());
		t.advanceGuarded(this, 1);
		assertTrue(t.isComplete());
		assertEquals("100%", t.toString());
	}

	@Test
	public void overshootAndRescaledChildCreditTheParentByWeight() {
		ProgressTracker job = new ProgressTracker("job");
		ProgressTracker part = new ProgressTracker("part", job, 50f);
		part.advanceFrom(this, 95);
		// A guarded advance of 10 from 95 is capped at 100 and finishes the part, which credits
		// the job its full weight of 50.
		part.advanceGuarded(this, 10);
		assertEquals(100, part.getCompleted());
		assertTrue(part.isFinished());
		assertEquals(50, job.getCompleted());

		ProgressTracker rest = new ProgressTracker("rest", job, 0f);
		// A zero weight would credit nothing. setScale with 50, converted by toUnits, makes this
		// child's 100% worth another 50, which brings the job to 100.
		rest.setScale(ProgressTracker.toUnits(50));
		rest.advanceFrom(this, 100);
		assertEquals(100, job.getCompleted());
	}

	@Test
	public void failureCompletesWithoutSuccess() {
		ProgressTracker t = new ProgressTracker("t");
		IOException problem = new IOException("disk");
		t.fail(problem);
		assertTrue(t.isComplete());
		assertFalse(t.isSuccessful());
		assertSame(problem, t.getError());
	}

	@Test
	public void messagesReachAncestorsAndClearOnCompletion() {
		ProgressTracker job = new ProgressTracker("job");
		ProgressTracker step = new ProgressTracker("step", job, 50f);
		// A message added to the step is visible on its ancestor too, and both copies clear once
		// the step completes.
		step.addMessage("sending");
		assertEquals("sending", job.latestMessage());
		assertEquals("sending", step.latestMessage());

		step.completeFrom(this);
		assertNull(step.latestMessage());
		assertNull(job.latestMessage());

		// The parent still reports 50%, because the completed 50-weight step is its only credit.
		assertTrue(job.getStatus().startsWith("job is 50% done in "));
	}

	@Test
	public void resettableTrackerRestartsDetached() {
		ProgressTracker job = new ProgressTracker("job");
		// 40% of a part with weight 50 puts 20 on the job.
		ResettableTracker part = new ResettableTracker("part", job, 50);
		part.advanceFrom(this, 40);
		assertEquals(20, job.getCompleted());

		// After restart the part no longer credits the job, which stays at 20 while the part runs
		// to completion.
		part.restart();
		assertEquals(0, part.getCompleted());
		part.advanceFrom(this, 100);
		assertTrue(part.isComplete());
		assertEquals(20, job.getCompleted());
	}

	@Test
	public void compositeMonitorReportsProgressAndCompletion() {
		ProgressTracker a = new ProgressTracker("a");
		ProgressTracker b = new ProgressTracker("b");
		CompositeMonitor composite = new CompositeMonitor();
		// With no monitors, the composite evaluates true.
		assertTrue(composite.evaluate());
		composite.addMonitor(new ProgressMonitor(a));
		composite.addMonitor(new ProgressMonitor(b));

		// No monitor has changed yet, so the result is false, and the false text joins each
		// monitor's reason with "and".
		assertFalse(composite.evaluate());
		assertEquals("(a has not progressed and b has not progressed)", composite.getFalseText());
		a.advanceFrom(this, 10);
		assertTrue(composite.evaluate());
		assertEquals("a has progressed", composite.getTrueText());
		// The previous evaluate consumed the change, so a second call is false again.
		assertFalse(composite.evaluate());

		a.completeFrom(this);
		b.completeFrom(this);
		// Once both trackers are complete the result is true, and the text names both.
		assertTrue(composite.evaluate());
		assertEquals("(a is complete and b is complete)", composite.getTrueText());

		// removeMonitor is given the tracker rather than the monitor that wraps it.
		composite.removeMonitor(a);
		composite.removeMonitor(b);
		assertTrue(composite.evaluate());
	}

	@Test
	public void completionCheckIsTrueWhileRunning() {
		ProgressTracker t = new ProgressTracker("load");
		// CompletionCheck inverts completion: it is true while the tracker runs and false once it
		// completes. The label given to the monitor replaces the tracker's name in both texts.
		CompletionCheck check = new CompletionCheck(new ProgressMonitor(t, "loader"));
		assertTrue(check.evaluate());
		assertEquals("loader is not complete", check.getTrueText());
		t.completeFrom(this);
		assertFalse(check.evaluate());
		assertEquals("loader is complete", check.getFalseText());
	}
}
