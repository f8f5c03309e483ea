/*
 * Keeps a set of BandId values shared between threads, with each call synchronized on its own by
 * Collections.synchronizedSet, so a contains followed by an add is not atomic. Duplicates are
 * ignored, and membership relies on BandId's equals and hashCode.
 */
package ca.syberia.schema;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SyncFieldSet {
	final private Set<BandId> entries = Collections.synchronizedSet(new HashSet<BandId>());

	public boolean contains(BandId to) {
		return entries.contains(to);
	}

	public void clear() {
		entries.clear();
	}

	public void add(BandId bandId) {
		entries.add(bandId);
	}

	public void remove(BandId s) {
		entries.remove(s);
	}

	public int size() {
		return entries.size();
	}
}
