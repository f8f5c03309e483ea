package ca.syberia.util.files;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of a {@link FileRetentionPolicy} which removes the most
 * recently modified file matching a prefix/suffix specification from the
 * list of files, so that file is kept.  The files are matched against their
 * file names only and the last modified timestamp is used to determine the
 * most recent one.
 */
public class OldestMatchingFileRemover implements FileRetentionPolicy {

	private final String prefix;
	private final String suffix;

	/**
	 * Construct a remover which will only match files which start with prefix
	 * and end with suffix.
	 *
	 * @param prefix a prefix style to filter the files with
	 * @param suffix a suffix style to filter the files with
	 */
	public OldestMatchingFileRemover(String prefix, String suffix) {
		this.prefix = prefix;
		this.suffix = suffix;
	}

	/**
	 * Filter out only those files matching the prefix and suffix
	 * and remove the one with the most recent last modified timestamp.
	 *
	 * @param sourceFiles the list of source files
	 * @return list of files with one of them removed
	 */
	public List<File> removeOldest(List<File> sourceFiles) {
		// The file taken out of the list is the one with the newest timestamp, so it is kept back
		// from deletion. At most one file is taken out per call.
		if(!sourceFiles.isEmpty()) {
			List<File> filtered = filterMatching(sourceFiles);
			if(!filtered.isEmpty()) {
				long oldestModified = Long.MIN_VALUE;
				File oldest = null;
				for(File temp : filtered) {
					long modified = temp.lastModified();
					// Strict '>' means that on equal timestamps the first such file in list order
					// is chosen.
					if(oldest == null || modified > oldestModified) {
						oldest = temp;
						oldestModified = modified;
					}
				}
				// The caller's list is changed in place and also returned.
				sourceFiles.remove(oldest);
			}
		}
		return sourceFiles;
	}

	private List<File> filterMatching(List<File> sourceFiles) {
		List<File> filtered = new ArrayList<File>(sourceFiles.size());
		for(File temp : sourceFiles) {
			String name = temp.getName();
			if(name.startsWith(prefix) && name.endsWith(suffix)) {
				filtered.add(temp);
			}
		}
		return filtered;
	}

}
