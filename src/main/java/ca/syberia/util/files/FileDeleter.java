package ca.syberia.util.files;

import ca.syberia.util.Log;
import ca.syberia.util.ServiceLocator;
import ca.syberia.cache.ArrayBackedList;
import ca.syberia.health.CheckableService;
import ca.syberia.health.MonitoredService;
import ca.syberia.health.RegistryHolder;
import ca.syberia.logging.DeferredLogCall;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Deletes files, on request, in the directory's partition until a minimum
 * number of bytes is free.
 */
public class FileDeleter implements Deleter	{
	  
	/** Collection of FileFilters */
	private final Collection<FileRetentionPolicy> protectors =
	new ArrayBackedList<FileRetentionPolicy>();
	private final Collection<FileFinder> finders =
	new ArrayBackedList<FileFinder>();
	private final Comparator<File> comparator;

	/**
	 * Read by the worker thread and set from others, hence volatile.
	 */
	private volatile DeleteWorker worker;
	private volatile File directory;

	/** Possible different actions for a request */
	private static enum DeleteAction { DELETE_FILES };

	/**
	 * Creates a FileDeleter without a directory which will delete files to
	 * ensure that there are at least minFreeBytes free on the partition.
	 *
	 * @param minFreeBytes the minimum number of bytes to keep free on the
	 * partition where the file is
	 */
	public FileDeleter(long minFreeBytes)	{
		// No directory is set, so setDirectory must be called before a delete request reaches the
		// worker, which reads the directory's path.
		this(null, minFreeBytes, LastModifiedComparator.INSTANCE);
	}

	/**
	 * Creates a FileDeleter and starts its worker.
	 *
	 * @param dir the directory to begin looking for files to delete
	 * @param minFreeBytes the minimum number of bytes to keep free on the
	 * partition where the file is
	 * @param sorter the comparator which will be used to sort
	 * the found files before deleting them in that order
	 */
	public FileDeleter(File dir, long minFreeBytes, Comparator<File> sorter) {
		setDirectory(dir);
		this.comparator = sorter;
		// start listener
		startWorker(minFreeBytes);
	}

	/**
	 * Starts the worker thread.
	 */
	final void startWorker(long minFreeBytes) {
		this.worker = new DeleteWorker(minFreeBytes);
		this.worker.start();
	}

	/**
	 * Adds a finder; <code>null</code> is ignored.
	 */
	public final void addFinder(FileFinder d) {
		if(d != null) {
			finders.add(d);
		}
	}

	/**
	 * Removes a finder. If the specified object is not present in the list, no
	 * error will be thrown.
	 */
	public final void removeFinder(FileFinder d) {
		finders.remove(d);
	}

	/**
	 * Return the finders in use by this deleter.
	 */
	final Collection<FileFinder> getFinders() {
		return this.finders;
	}

	/**
	 * Adds a protector; <code>null</code> is ignored.
	 */
	public final void addProtector(FileRetentionPolicy d) {
		if(d != null) {
			protectors.add(d);
		}
	}

	/**
	 * Removes a protector. If the specified object is not present in the list, no
	 * error will be thrown and <code>false</code> will be returned.
	 */
	public final boolean removeProtector(FileRetentionPolicy d) {
		return protectors.remove(d);
	}

	/**
	 * Return the protectors in use by this deleter.
	 * <p>Do not modify the collection directly.</p>
	 */
	final Collection<FileRetentionPolicy> getProtectors() {
		return this.protectors;
	}

	/**
	 * Returns the directory in which this FileDeleter will be operating. 
	 * @return the directory in which this FileDeleter will be operating
	 */
	public final File getDirectory() {
		return this.directory;
	}
	   
	   /**
	   * Sets the directory in which this FileDeleter will be operating.
	   * @param dir the directory in which this FileDeleter will be operating
	   */
	public final void setDirectory(File dir) {
		this.directory = dir;
	}

	/**
	 * @see #requestDelete()
	 */
	public void triggerDelete() {
		requestDeleteFiles();
	}

	/**
	 * @see Deleter#requestDelete()
	 */
	public void requestDelete() {
		requestDeleteFiles();

	}

	/**
	 * Requests the worker to delete files if the current directory's
	 * partition needs more free space.
	 *
	 * @return always <code>true</code>
	 */
	public boolean requestDeleteFiles()	{
		// Only queues the request. Deletion runs later on the worker thread.
		worker.requestAction(DeleteAction.DELETE_FILES);
		return true;
	}

	/**
	 * Get the space available in bytes on the dir which this deleter is
	 * working with.
	 */
	protected long getAvailableSpace() {
		return FileUtils.getFreeSpace2(getDirectory().getAbsolutePath());
	}

	/**
	 * Access the comparator which will be applied to all found files
	 * before delete.  The comparator determines the deletion priority.
	 */
	protected Comparator<File> getSortComparator() {
		return comparator;
	}

	boolean checkTimeout(int ms) throws InterruptedException {
		return worker.waitForEmpty(ms);
	}

	/**
	 * Service that deletes files in the underlying directory until the
	 * specified amount of space is free on the partition.  Files kept by
	 * the protectors are never deleted.
	 */
	private class DeleteWorker extends MonitoredService<DeleteAction>
	implements CheckableService	{

		private static final String WORKER_NAME = "FileDeleter";
		private static final int WAIT_MS = 300;
		private static final int SLEEP_MS = 50;

		/** Minimum number of bytes to keep free */
		private final long minFreeBytes;

		/**
		 *
		 * @param minFreeBytes the minimum number of bytes to keep free in the
		 * directory partition
		 */
		DeleteWorker(long minFreeBytes) {
			super(WORKER_NAME);
			this.minFreeBytes = minFreeBytes;
			// A daemon thread does not keep the JVM alive.
			setDaemon(true);
			ServiceLocator.register(this);
		}

		/** {@inheritDoc} */
		public String describe() {
			return WORKER_NAME;
		}

		/** Request that files be deleted */
		void requestAction(DeleteAction action) {
			offer(action);
		}

		/** {@inheritDoc} */
		@Override
		protected void process(DeleteAction action) {
			if (action == DeleteAction.DELETE_FILES) {
				deleteFiles();
			}
		}

		public void open() {
			RegistryHolder holder = (RegistryHolder)ServiceLocator.getContainer();
			holder.getRegistry().register(this);
		}

		public void close() {
		}

		@Override
		protected void onStop() {
			super.onStop();
			RegistryHolder holder = (RegistryHolder)ServiceLocator.getContainer();
			holder.getRegistry().unregister(this);
		}

		public boolean attemptFix() {
			return false;
		}

		/**
		 * Deletes files to ensure enough space is empty in the
		 * directory partition space by finding the files which match
		 * the finders and which are not kept by the protectors and then
		 * deleting them in the order of the sort comparator.
		 *
		 * @return <code>true</code> if deletions were attempted
		 */
		boolean deleteFiles() {
			setWatchdogTimeout(WAIT_MS);
			// Bytes reported by the finders are subtracted from the free space. With 10 MB free
			// and finders sizing 4 MB, 6 MB counts; with minFreeBytes 8 MB, 2 MB must be freed.
			final long freeSpace = getAvailableSpace() - sumFinderSizes();
			long needed = minFreeBytes - freeSpace;
			if( needed <= 0) {
				if(Log.isDebugEnabled()) {
					Log.debug(this, 97,
				"No need to delete files because have " +
						  freeSpace + " bytes free");
				}
				return false;
			}

			List<File> matched = collectCandidates();
			// Files are deleted in comparator order, so with LastModifiedComparator the oldest go
			// first.
			Collections.sort(matched, getSortComparator());

			// Messages are held and replayed only after every deletion in this pass is done.
			Collection<DeferredLogCall> logs =
			new ArrayList<DeferredLogCall>(1);
			if(!matched.isEmpty()) {
				Iterator<File> it = matched.iterator();
				while(it.hasNext() && needed > 0) {
					setWatchdogTimeout(WAIT_MS);
					File temp = it.next();
					// The length is read before deleting, since a deleted file reports 0.
					long elapsed = temp.length();
					final int tries = 3;
					int i = tries;
					boolean deleted = false;
					// At most 4 attempts, 50 ms apart. A file that vanishes in the meantime is
					// neither counted nor reported.
					while(temp.exists() && !(deleted = temp.delete()) && i > 0) {
						--i;
						// wait briefly before retrying
						try {
							Thread.sleep(SLEEP_MS);
						} catch (InterruptedException e) {
						}
					}
					if(deleted)	{
						// needed can go below zero, which ends the loop.
						needed -= elapsed;
						if(Log.isVerboseEnabled()) {
							logs.add(new DeferredLogCall(this, 1,
								1, "Deleted file " + temp));
						}
					} else if(temp.exists()) {
						logs.add(new DeferredLogCall(this, 2, 3,
								"Could not delete " + temp));
					}
				}
			}

			if(!logs.isEmpty()) {
				for(DeferredLogCall log : logs) {
					log.replay();
				}
			}

			// Reached when every candidate was tried and still too little was freed.
			if(needed > 0) {
				Log.warning(this, 3, "Need to free " + needed +
							" bytes, but no files left to delete on " +
							getDirectory());
			}
			return true;
		}

		private List<File> collectCandidates() {
			List<File> matches = new ArrayList<File>();
			// A directory returned by several finders is listed only once, so its files are not
			// added twice.
			Set<File> locn = new HashSet<File>();
			for(FileFinder temp : getFinders()) {
				setWatchdogTimeout(WAIT_MS);
				File[] dirs = temp.listRelatedFiles(getDirectory());
				if(dirs != null) {
					for(int k = 0; k < dirs.length; ++k) {
						// skip directories that were already listed
						setWatchdogTimeout(WAIT_MS);
						if(!locn.contains(dirs[k])) {
							int count = 0;
							if(dirs[k].exists()) {
								File[] contents = dirs[k].listFiles();
								for(File f : contents) {
									// only the direct contents of the
									// directory are collected
									matches.add(f);
									++count;
								}
							}
							locn.add(dirs[k]);
							if(count == 0 && Log.isDebugEnabled()) {
								Log.debug(this, 181,
									"Did not find any potential " +
										"files to delete in " + dirs[k]);
							}
						}
					}
				}
				// let the finder filter the files collected so far
				matches = temp.removeActive(matches);
			}

			final int startCount = matches.size();
			for(FileRetentionPolicy temp : getProtectors()) {
				// each protector removes the files it keeps
				matches = temp.removeOldest(matches);
			}
			if(Log.isDebugEnabled()) {
				Log.debug(this, 195, "Have " + matches.size() + " unprotected of " +
						 startCount + " potential files that can be deleted");
			}
			return matches;
		}

		private long sumFinderSizes() {
			long temp = 0;
			for(FileFinder f : getFinders()) {
				temp += f.getRollThreshold();
			}
			return temp;
		}
	}
}
