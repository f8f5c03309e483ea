/*
 * Orders files by last-modified time, oldest first, through a shared stateless instance; equal
 * timestamps fall back to pathname order.
 */
package ca.syberia.util.files;

import java.io.File;
import java.util.Comparator;

public class LastModifiedComparator implements Comparator<File> {
	
	public static final LastModifiedComparator INSTANCE = new LastModifiedComparator();
	
	protected LastModifiedComparator() {
	}
	
	public int compare(File f1, File f2) {
		long mod1 = f1.lastModified();
		long mod2 = f2.lastModified();
		if(mod1 < mod2) {
			return -1;
		} else if(mod1 > mod2) {
			return 1;
		} else {
			// Pathname order keeps the result consistent with equals, so distinct files sharing a
			// timestamp stay separate in sorted sets.
			return f1.compareTo(f2);
		}
	}
}
