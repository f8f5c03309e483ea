package ca.syberia.util.files;

import java.io.File;
import java.util.List;

/**
 * Tells a {@link FileDeleter} where the files of a writer lie, which of them is still in use, and
 * how many bytes the writer may yet need.
 */
public interface FileFinder {

	/** The directories, under roots, holding files that may be deleted. */
	File[] listRelatedFiles(File roots);

	/** Removes the files still in use from the list and returns it. */
	List<File> removeActive(List<File> files);

	/** Bytes the current file may still grow to before it rolls over. */
	long getRollThreshold();
}
