package ca.syberia.util.files;

import java.io.File;
import java.util.List;

/**
 * Protects files from a {@link FileDeleter}: removes the files it keeps from the list of
 * candidates.
 */
public interface FileRetentionPolicy {

	List<File> removeOldest(List<File> files);
}
