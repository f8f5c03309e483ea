/*
 * Combines several progress monitors into one cached condition that holds when every monitor is
 * complete or when any monitor has reported a change since the last check. Adding or removing a
 * monitor resets the completion flag and the cached status texts. check() rebuilds the list of
 * progressed monitors that describeTrue reads, so descriptions follow the latest check.
 */
package ca.syberia.progress;

import ca.syberia.util.condition.CachedCondition;
import ca.syberia.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A class that can be used to track the combined progress of several monitors.
 */
public class CompositeMonitor extends CachedCondition {
	public static final String PROGRESSED_SUFFIX = " has progressed";
	public static final String NOT_PROGRESSED_SUFFIX = " has not progressed";

	private final List<ProgressMonitor> monitors = new ArrayList<ProgressMonitor>();
	private final List<ProgressMonitor> progressedMonitors = new ArrayList<ProgressMonitor>();
	/**
	 * Starts true because an empty composite counts as complete, and check() skips polling while
	 * it stays true.
	 */
	private boolean allComplete = true;
	private String completeText = null;
	private String notProgressedText = null;
	
	public synchronized void addMonitor(ProgressMonitor monitor) {
		monitors.add(monitor);
		allComplete = false;
		//Reset status strings because they have changed.
		completeText = null;
		notProgressedText = null;
	}
	
	public synchronized void removeMonitor(ProgressSource tracker) {
		removeFrom(tracker, monitors, true);
		removeFrom(tracker, progressedMonitors, false);
		// With no monitors left the composite is complete again, matching the empty starting
		// state.
		if(monitors.isEmpty()) {
			allComplete = true;
		}
		completeText = null;
		notProgressedText = null;
	}
	
	private void removeFrom(ProgressSource tracker, List<ProgressMonitor> monitors, boolean absenseIsAWarning) {
		Iterator<ProgressMonitor> monitorsIt = monitors.iterator();
		while(monitorsIt.hasNext()) {
			// Matches trackers by identity and removes only the first match, so a tracker
			// monitored twice needs two removals.
			if(monitorsIt.next().getTracker() == tracker) {
				monitorsIt.remove();
				return;
			}
		}
		if(absenseIsAWarning) {
			//Warn that the monitor was not found so that the program can be analyzed.
			Log.error(this, 20, "Monitor <" + tracker.getName() + "> not found for removal");
		}
	}
	
	@Override
	protected synchronized boolean check() {
		if(allComplete) {
			return true;
		} else {
			boolean doComplete = true;
			// Each check consumes every monitor's changed flag, so a change is reported by one
			// check only; for example, one complete and one incomplete but changed monitor yield
			// true, with the changed one listed as progressed.
			progressedMonitors.clear();
			for(int i = 0; i < monitors.size(); ++i) {
				ProgressMonitor monitor = monitors.get(i);
				if(!monitor.isComplete()) {
					doComplete = false;
				}
				if(monitor.consumeChanged()) {
					progressedMonitors.add(monitor);
				}
			}
			allComplete = doComplete;
			return doComplete || !progressedMonitors.isEmpty();
		}
	}
	@Override
	public synchronized String describeTrue() {
		if(allComplete) {
			if(completeText == null) {
				buildCompleteText();
				notProgressedText = null;
			}
			return completeText;
		} else {
			return buildProgressedText();
		}
	}
	@Override
	public synchronized String describeFalse() {
		//The notProgressed describes false.
		if(notProgressedText == null) {
			buildNotProgressedText();
		}
		return notProgressedText;
	}
	
	private void buildCompleteText() {
		completeText = joinMessages(monitors, " is complete");
	}
	
	private String buildProgressedText() {
		return joinMessages(progressedMonitors, PROGRESSED_SUFFIX);
	}
	
	private void buildNotProgressedText() {
		notProgressedText = joinMessages(monitors, NOT_PROGRESSED_SUFFIX);
	}

	/**
	 * Parentheses wrap two or more names, as in "(A has progressed and B has progressed)", while a
	 * single monitor gives "A has progressed".
	 */
	private String joinMessages(List<ProgressMonitor> monitors, String suffix) {
		if(monitors.isEmpty()) {
			return "No monitors to observe";
		} else {
			StringBuilder sb = new StringBuilder();
			if(monitors.size() > 1) {
				sb.append('(');
			}
			boolean first = true;
			for(ProgressMonitor monitor : monitors) {
				if(!first) {
					sb.append(" and ");
				}
				sb.append(monitor.getName());
				sb.append(suffix);
				first = false;
			}
			if(monitors.size() > 1) {
				sb.append(')');
			}
			return sb.toString();
		}
	}

}
