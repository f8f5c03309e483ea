/*
 * Tests the observable tree: nodes hold children, and a change to a child, whether published alone
 * or committed for the whole tree, reaches the parent's observers as one Change object. Observers
 * ask that Change which nodes matched, meaning changed, and which were only involved. Recorder
 * encodes each delivery as one letter per node (M matched, i involved, - neither), or "none" for a
 * null argument. A node with notifications disabled holds its children's updates until it is
 * enabled again and notifyObservers is called.
 */
package ca.syberia.util.observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Observable;
import java.util.Observer;

import org.junit.Test;

public class ObservableTest {

	/** A node whose own state changes; only subclasses may mark an Observable changed. */
	static class Node extends ObservableNode {
		/**
		 * setChanged is protected in Observable, so tests reach it through this method.
		 */
		void change() {
			setChanged();
		}
	}

	/**
	 * A subclass used to tell class-based queries apart from node queries.
	 */
	static class Station extends Node {
	}

	/** Records what each notification said about the nodes while it was delivered. */
	static class Recorder implements Observer {
		final List<String> seen = new ArrayList<String>();
		private final ObservableNode[] nodes;

		Recorder(ObservableNode... nodes) {
			this.nodes = nodes;
		}

		/**
		 * Matching is checked before involvement, so a changed node shows M even if it is also
		 * involved.
		 */
		public void update(Observable o, Object arg) {
			Change change = (Change) arg;
			if (change == null) {
				seen.add("none");
				return;
			}
			StringBuilder sb = new StringBuilder();
			for (ObservableNode node : nodes)
				sb.append(change.matchesObservable(node) ? 'M' : change.involvesObservable(node) ? 'i' : '-');
			seen.add(sb.toString());
		}
	}

	@Test
	public void publishedChangeReachesObserversOfTheParent() {
		Node root = new Node();
		Station child = new Station();
		root.addChild(child);
		Recorder recorder = new Recorder(root, child);
		root.addObserver(recorder);
		// A one-element array lets the anonymous observer hand out the change it received.
		final Change[] received = new Change[1];
		root.addObserver(new Observer() {
			// These asserts run during delivery, while the change still holds its node references;
			// a failure is thrown out through publishChange.
			public void update(Observable o, Object arg) {
				received[0] = (Change) arg;
				assertSame(child, ((Change) arg).getMatchingObservable());
				assertTrue(((Change) arg).matchesClass(Node.class));
				assertTrue(((Change) arg).involvesClass(Station.class));
			}
		});

		child.change();
		child.publishChange();

		assertEquals(1, recorder.seen.size());
		// The root is involved and the child matched.
		assertEquals("iM", recorder.seen.get(0));
		assertFalse(received[0].isEnabled());
		// delivered changes drop their node references afterwards
		assertFalse(received[0].involvesObservable(child));
	}

	@Test
	public void commitSendsOneCompositeChangeForTheWholeTree() {
		Node root = new Node();
		Node a = new Node();
		Node b = new Node();
		Node quiet = new Node();
		root.addChild(a);
		root.addChild(b);
		root.addChild(quiet);
		Recorder recorder = new Recorder(root, a, b, quiet);
		root.addObserver(recorder);

		a.change();
		b.change();
		// One notification covers the whole tree: a and b matched, while root and the unchanged
		// quiet node are only involved.
		root.commitChanges();

		assertEquals(1, recorder.seen.size());
		assertEquals("iMMi", recorder.seen.get(0));
	}

	@Test
	public void disabledNodeHoldsChildUpdatesUntilItNotifies() {
		Node root = new Node();
		Node child = new Node();
		root.addChild(child);
		Recorder recorder = new Recorder(root, child);
		root.addObserver(recorder);

		// While the root is disabled, the child's published change does not reach the recorder;
		// after enabling, an explicit notifyObservers delivers exactly one update.
		root.setNotificationsEnabled(false);
		child.change();
		child.publishChange();
		assertEquals(0, recorder.seen.size());

		root.setNotificationsEnabled(true);
		root.notifyObservers();
		assertEquals(1, recorder.seen.size());

		// Once removed, the child's changes no longer reach the root's observers.
		root.removeChild(child);
		child.change();
		child.publishChange();
		assertEquals(1, recorder.seen.size());
	}

	@Test
	public void compositeChangeAnswersForItsChildren() {
		Node a = new Node();
		Station s = new Station();
		CompositeChange change = new CompositeChange();
		change.addChild(new SingleObserverChange(s));
		change.addChild(new EmptyChange(a));

		assertTrue(change.matchesObservable(s));
		assertFalse(change.matchesObservable(a));
		assertTrue(change.involvesObservable(a));
		// Only the single-observer child contributes a class (Station), and Station counts as
		// other than Node but not other than itself.
		assertEquals(1, change.getObservedClasses().size());
		assertTrue(change.observesOtherClasses(new Class<?>[] {Node.class}));
		assertFalse(change.observesOtherClasses(new Class<?>[] {Station.class}));
		// An empty composite prints braces around two spaces.
		assertEquals("{  }", new CompositeChange().toString());
		try {
			// A leaf change refuses children with NoSuchElementException.
			new EmptyChange(a).addChild(change);
			fail("a leaf takes no children");
		} catch (NoSuchElementException expected) {
		}
	}
}
