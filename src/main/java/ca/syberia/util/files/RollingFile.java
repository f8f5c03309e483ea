package ca.syberia.util.files;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Names and sizes the files of a log that rolls over by size. The first file is
 * directory/name, the later ones directory/name_001, name_002 and so on; on creation the newest
 * existing one is continued. The writer opens the files and reports the bytes it writes; once the
 * current file reaches the roll threshold, nextFile names the next one, and opening it tells the
 * listeners (deleters) that a file was rolled over.
 */
public class RollingFile {

	private static final String SEPARATOR = "_";

	private final File directory;
	private final String name;
	private final long maxSize;
	private final long rollingSize;
	private final List<Deleter> listeners = new CopyOnWriteArrayList<Deleter>();

	private File current;
	private int index;
	private long currentSize;
	/** Bytes in the earlier files of this log. */
	private long closedSize;

	/**
	 * @param maxSize the file size at which to roll over, or -1 for no rolling
	 * @param rollingSize if above 0, the file size at which to roll over instead of maxSize
	 */
	public RollingFile(File directory, String name, long maxSize, long rollingSize) {
		this.directory = directory;
		this.name = name;
		this.maxSize = maxSize;
		this.rollingSize = rollingSize;
		File[] files = directory.listFiles();
		if (files != null) {
			for (File f : files) {
				index = Math.max(index, indexOf(f.getName()));
			}
			for (File f : files) {
				int i = indexOf(f.getName());
				if (i >= 0 && i != index) {
					closedSize += f.length();
				}
			}
		}
		current = fileAt(index);
	}

	private File fileAt(int i) {
		return i == 0 ? new File(directory, name) : new File(directory, name + SEPARATOR + String.format("%03d", i));
	}

	/** The index of a file of this log from its name, or -1 for other files. */
	private int indexOf(String fileName) {
		if (fileName.equals(name)) {
			return 0;
		}
		if (fileName.startsWith(name + SEPARATOR)) {
			String digits = fileName.substring(name.length() + SEPARATOR.length());
			if (digits.length() > 0 && digits.chars().allMatch(Character::isDigit)) {
				return Integer.parseInt(digits);
			}
		}
		return -1;
	}

	/** The file to write to now. */
	public synchronized File getFile() {
		return current;
	}

	/** The directory that holds the current file and the earlier ones. */
	public File activeFile() {
		return directory;
	}

	/**
	 * @return the file to roll over to, or null while the current file is below the roll threshold
	 */
	public synchronized File nextFile() {
		long threshold = rollThreshold();
		return threshold > 0 && currentSize >= threshold ? fileAt(index + 1) : null;
	}

	/**
	 * Called by the writer once it has opened a file. Opening another file than the current one
	 * is a roll-over, which the listeners are told of.
	 */
	public void onOpened(File file) {
		boolean rolled;
		synchronized (this) {
			rolled = !file.equals(current);
			if (rolled) {
				closedSize += currentSize;
				current = file;
				int i = indexOf(file.getName());
				if (i >= 0) {
					index = i;
				}
			}
			currentSize = file.length();
		}
		if (rolled) {
			for (Deleter deleter : listeners) {
				deleter.requestDelete();
			}
		}
	}

	public synchronized void addBytes(int count) {
		currentSize += count;
	}

	/** Bytes written to all files of this log, including files deleted since. */
	public synchronized long totalSize() {
		return closedSize + currentSize;
	}

	public synchronized long currentSize() {
		return currentSize;
	}

	/** The size at which the current file rolls over, 0 if it never does. */
	public long rollThreshold() {
		return rollingSize > 0 ? rollingSize : Math.max(maxSize, 0);
	}

	public void addListener(Deleter deleter) {
		listeners.add(deleter);
	}

	public boolean removeListener(Deleter deleter) {
		return listeners.remove(deleter);
	}
}
