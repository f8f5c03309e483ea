package ca.syberia.segment;

import ca.syberia.progress.ProgressTracker;
import ca.syberia.util.ByteCodec;
import ca.syberia.util.Log;
import ca.syberia.util.files.FileUtils;
import javax.annotation.concurrent.GuardedBy;
import javax.annotation.concurrent.ThreadSafe;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

/**
 * SegmentAllocator provides allocation and deallocation of {@link Segment}s
 * within a {@link SegmentStorage file}. The Segment Allocation Table (SAT)
 * is kept at the start of the file: a header followed by one fixed size
 * {@link AllocationEntry} per segment.<br>
 * <br>
 * All operations on the table and on the set of open segments are
 * synchronized on the storage ({@link #file}). Operations that also touch a
 * segment's contents lock the storage first and the segment second.
 */
@ThreadSafe
public class SegmentAllocator
{
    private static final String SEGMENT_SIZE_ERROR = 
			"Could not discover Segment Size from corrupt Allocation Table";
    private static final String CREATE_ERROR = "Could not create SegmentAllocator";
    private static final byte[] HEADER_MAGIC = { 65, 76, 79, 67 };
    private static final int DEFAULT_BUFFER_SIZE = 1024;
	
    /**
     * Each size is a whole multiple of the first and the list is ascending; searchSegmentSize
     * relies on both.
     */
    private static final int[] SEGMENT_SIZES = new int[] {
        128   * DEFAULT_BUFFER_SIZE,  // 128kb
        256   * DEFAULT_BUFFER_SIZE,  // 256kb
        512   * DEFAULT_BUFFER_SIZE,  // 512kb
        1024  * DEFAULT_BUFFER_SIZE,  // 1mb
        2048  * DEFAULT_BUFFER_SIZE,  // 2mb
        4096  * DEFAULT_BUFFER_SIZE   // 4mb
    };

	private static final int SIZE_FIELD_BYTES = 4;
    private static final int ENTRY_COUNT_BYTES = 4;
    private static final int SEGMENT_NUMBER_BYTES = 4;
    private static final int FIRST_SEGMENT_INDEX = 0;
    private static final int COUNT_OFFSET = HEADER_MAGIC.length;
    private static final int SEGMENT_SIZE_OFFSET = COUNT_OFFSET+ENTRY_COUNT_BYTES;
	/**
	 * 12 bytes: magic, entry count, segment size.
	 */
	static final int HEADER_SIZE = HEADER_MAGIC.length + ENTRY_COUNT_BYTES + SIZE_FIELD_BYTES;
	public static final byte[] FREE_MARKER = { 70, 82, 69, 69 };
	
    /** Guarded primary file for data and table */
	@GuardedBy("itself")
    private final SegmentStorage file;
    
	@GuardedBy("m_file")
	private volatile int allocatedCount = 0;
	@GuardedBy("m_file")
	private volatile int dataSegmentCount = -1;
	@GuardedBy("m_file")
	private volatile long dataStart = -1;
	@GuardedBy("m_file")
	private volatile int segmentCount = -1;
	@GuardedBy("m_file")
	private volatile int freeCount = -1;
	@GuardedBy("m_file")
	private volatile int segmentSize = 0;
    @GuardedBy("m_file")
    private volatile AllocationEntry[] entries;
    /** Cache of open segments, keyed by segment index */
    private final WeakHashMap<Segment,WeakReference<Segment>> segmentCache 
    	= new WeakHashMap<Segment,WeakReference<Segment>>(100);
    /** Hint where the next free segment is to minimize searching and object creation */
    @GuardedBy("m_file") 
    private volatile int allocationHint = -1;
    /** Indicate if the last attempted write to disk succeeded */
    @GuardedBy("m_file") 
    private volatile boolean writeSucceeded = true;
    /** Determines if segments in the file are used based on their contents */
    private final SegmentMatcher validator;

    /**
     * Opens a SegmentAllocator by reading the allocation table of an existing
     * {@link SegmentStorage file}, rebuilding it from the segments if needed.
     * 
     * @param file - The desired {@link SegmentStorage file} to map 
     * @throws StorageException If there is a problem reading the table or
     * scanning through the segments in the file
     */
    public SegmentAllocator(SegmentStorage file, SegmentMatcher validator) 
		throws StorageException
    {
    	this(file,validator,new ProgressTracker("Open Segment Allocator"));
    }
    
	public SegmentAllocator(SegmentStorage file, SegmentMatcher validator, ProgressTracker progress) 
		throws StorageException 
	{
        try {
			this.file = file;
			this.validator = validator;
			load(progress);
		} catch (IOException e) {
			throw new StorageException(CREATE_ERROR,e);
		}
	}

    /**
     * Creates a new, empty <code>SegmentAllocator</code> object based on the 
     * specified <code>SegmentStorage</code>. 
     * 
     * @param file - The {@link SegmentStorage file} to map 
     * @param segmentSize - The size of the segments to mapped in to <code>file</code>
     * @throws StorageException If the segment size is not valid or the file
     * cannot be initialized
     */
    public SegmentAllocator(SegmentStorage file, int segmentSize, SegmentMatcher validator) 
    		throws StorageException 
    {
        try {
        	this.file = file; 
        	this.validator = validator; 
        	if ( !isValidSegmentSize(segmentSize) )
        		throw new StorageException("Invalid segment size: " + segmentSize + "bytes");
			initialize(segmentSize);
		} catch (IOException e) {
			throw new StorageException(CREATE_ERROR,e);
		}
    }

	private void initialize(int segmentSize) throws IOException, StorageException  
    {
    	// Set first because the segment count and data start are derived from it.
    	setSegmentSize(segmentSize);
    	int segments = getSegmentCount();
        resizeEntries(segments);
        setFreeCount(segments);

        // Reset File Contents
        file.zeroFill(0, getDataStart());

        flushTable();
    }
	
	/**
	 * Compute the number of segments needed to store a table for the
	 * given number of entries in this file. This could be 1 or many
	 * depending on the number of entries and the {@link Segment} size. 
	 * {@link AllocationEntry entries} must be fixed size objects.
	 * 
	 * @param segmentSize size of {@link Segment} in bytes
	 * @param entries number of entries to hold in the table 
	 * 
	 * @return the number of {@link Segment} instances to hold
	 * table entries (including header)
	 */
	public static int tableSegmentCount(int segmentSize, int entries)
	{
		// 12 + 16n is never a multiple of a valid size, since all are multiples of 16, so dividing
		// and adding one is an exact ceiling. At 128 KiB, 8191 entries need 1 segment and 8192
		// need 2.
		return ((HEADER_SIZE+(entries*AllocationEntry.ENTRY_BYTES))/segmentSize) + 1;
	}

	public void flush() throws StorageException
    {
        flushTable();
    }
	
	public void flushTable() throws StorageException
    {
		try {
    		synchronized (file) { // Lock data to ensure that table is written atomically
    			writeHeader(file);
    			file.flush();
    		}
		} catch (IOException e) {
			throw new StorageException("Could not flush Segment Allocation Table", e);
		}     
    }
    
    /** 
     * Allocates the next free segment
     * 
     * @return a new open segment, or null if no free segment can be found
     */
    public Segment allocateFreeSegment() throws StorageException
    {
    	synchronized (file) {
    		AllocationEntry freeEntry = findFreeEntry();
    		if (freeEntry == null)
    			return null;
    		try {
    			return openSegment(freeEntry);
			} catch (IOException e) {
				// The hint points at the failed entry; resetting it makes the next search run from
				// index 1 and wrap back to 0.
				resetAllocationHint();
				throw new StorageException("Could not allocate a new Segment: "+freeEntry, e);
			} catch (StorageException e) {
				resetAllocationHint();
				throw e;
			}
    	}
    }

    /** 
     * Allocates a Segment at the given index.
     * 
     * @return an open segment
     */
    public Segment allocateAt(int index) throws StorageException
    {
    	synchronized (file) {
	    	AllocationEntry entry = getEntry(index);
			// Simple and expected case -- append new Segment
			if (entry == null) { 
				// An index at or past the segment count has no slot, and storeEntry throws
				// StorageException.
				entry = appendEntry(index);
			} else if (entry.isInUse())  
				return getSegment(entry.getIndex());
			try {
				return openSegment(entry);
	    	} catch (IOException e) {
				throw new StorageException("Could not allocate Segment "+entry, e);
	    	}
    	}
    }    
   
    /**
     * Free the segment by writing the free marker at the start of the segment,
     * marking its entry as not in use and removing it from the cache.
     * 
     * @param segment to deallocate. If <code>null</code>, no action is performed
     * @throws StorageException If an error occurs updating the data at segment offset on the segment file
     */
    public void deallocate(Segment segment) 
        throws StorageException 
    {
        if ( segment==null )
            return;
        synchronized (file) {
            synchronized (segment) { 
	            try {
	                // The marker is written and flushed before the table changes, so a rebuild
	                // from contents sees the segment as free even if the entry write below is
	                // lost.
	                segment.seek(0);
	                segment.write(FREE_MARKER);
	                segment.flush();
	                int index = segment.getIndex();
	                AllocationEntry entry = getEntry(index);
	                if ( entry != null ) {
	                    // Only an in-use entry raises the free count, so freeing twice does not
	                    // count twice.
	                    if ( entry.isInUse() ) {
	                        incrementFreeCount();
							entry.setInUse(false);
	                        persistEntry(segment.getIndex());
						}
	                    evictSegment(index);
	                    // The next search starts at hint + 1, which is the freed index; freeing
	                    // index 0 sets -1, a full scan from the start.
	                    setAllocationHint(index - 1);
	                }
	            } catch (IOException e) {
	                throw new StorageException("Could not deallocate Segment #"+segment.getIndex(),e);
	            }
            }
        }
    }
    
    public Segment getFirstSegment() throws StorageException 
    {
        synchronized (file) {
            Segment first = getSegment(FIRST_SEGMENT_INDEX);
			// A cached segment with another index means the cache no longer matches the table.
			if ( first!=null && first.getIndex()!=FIRST_SEGMENT_INDEX )
			    throw new StorageException("Retrieval of First Segment returned Segment #"+first.getIndex());
			if ( first==null ) {
	            // Really this is the case when there are no segments
	            // and one cannot be freed, so we need to create it
	            try {
	            	first = allocateFreeSegment();
                } catch (StorageException e) {
                	// no free entry gives null rather than an exception, so this is a real failure
                	throw e;
                } 
                if ( first==null || first.getIndex()!=FIRST_SEGMENT_INDEX ) {
    	            if ( first!=null )
    	            	deallocate(first); 
                	first = allocateFirstSegment();
    	            if ( first==null || first.getIndex()!=FIRST_SEGMENT_INDEX )
    	            	throw new StorageException("First Allocation did not return First Segment! "
    	            		+ "(Returned #" + ((first==null)?"null":(first.getIndex() + "")) 
        					+ " SegmentSize=" + getSegmentSize() + ')');
                }
			}
			return first;
        }
    }
    
	/** 
	 * Returns the open segment with the specified index, from the cache or
	 * by creating one if its entry is in use.
     * 
	 * @param index of desired segment
	 * @return the segment, or null if the segment is not in use
	 */ 
	public Segment getSegment(int index)
    {
        synchronized(file) {
	        Segment segment = getCachedSegment(index);
	        if ( segment==null ) {
		        AllocationEntry entry = getEntry(index);
		        if ( entry!=null && entry.isInUse() ) {
		        	segment = new Segment(file, entry.getOffset(), entry.getSize(), index);
					cacheSegment( segment );
		        }    	        	
	        }
	        return segment;
        }
    } 
    
    /**
	 * Returns the contents of the first 4 bytes of a segment. 
	 * 
	 * @return contents of the first 4 bytes of the segment in the file, or
	 * null if the segment is not in use or cannot be read
	 */ 
	public byte[] readHeader(int index) throws IOException
	{
        byte[] buffer;
        Segment segment;
        // The storage lock covers only the cache lookup; the read itself locks just the segment.
        synchronized (file) {
        	segment = getCachedSegment(index);
        }
		buffer = new byte[SEGMENT_NUMBER_BYTES];
		if ( !(segment==null) ) {
			synchronized(segment) {
				int position = segment.getPosition();
				segment.seek(0);
				try {
					segment.read(buffer, 0, SEGMENT_NUMBER_BYTES);
				} catch (IndexOutOfBoundsException e) {
			        return null;
			    }
			    finally { segment.seek(position); }
		        return buffer;
			}
	    } else {
        	// An uncached segment is read straight from the file, without creating or caching a
        	// Segment.
        	AllocationEntry entry = getEntry(index);
            if ( entry==null || !entry.isInUse() )
                return null;
            try {
    			file.readBytes(entry.getOffset(), buffer, 0, SEGMENT_NUMBER_BYTES);
    	        return buffer;
            } catch (IndexOutOfBoundsException e) { return null; }
		}
	}

    /** 
     * Gets an open segment at the given index. If the segment exists, it is
     * returned, otherwise, an attempt is made to allocate the segment at the 
     * given index
     * 
     * @param index location
     * @return a new or created open segment
     * @throws StorageException If there is a problem in obtaining or allocating the segment
     */
    public Segment getOrAllocate(int index)
    	throws StorageException
    {
        // The two steps lock separately; if another thread allocates in between, allocateAt
        // returns the existing segment.
        Segment segment = getSegment(index);
        if ( segment!=null )
            return segment;
        else
            return allocateAt(index);
    }
    
    /**
     * Perform a rough estimation of fragmentation by checking if the free segment
     * indexes are contiguous and at the end of the file
     * 
     * @return true if the free indexes are not contiguous or not at the end, false otherwise
     * @throws IOException when the free segment count is inconsistent
     */
    public boolean isFragmented() throws IOException
    {
		int[] free = getFreeIndexes();
		if ( free.length == 0 ) {
			return false;
		} else if ( free.length == 1 ) {
			// A single free index counts as fragmented unless it is the last segment; for several,
			// they must also be contiguous and end at the last segment.
			return free[0]!=getTotalSegments()-1;
		} else {
			for (int i = 1; i < free.length; i++) {
				if ( (free[i-1]+1) != free[i] ) {
					return true;
				}
			}
		}
		return free[free.length-1]!=getTotalSegments()-1;
    }

    /** @return total number of segments available */
	public int getTotalSegments()
    {
        return getSegmentCount();
    }
    
    /** @return number of segments that are available for use */
	public final int getFreeCount()
    {
        // Read without the lock; volatile keeps the latest write visible, though it may be stale
        // when used.
        return freeCount;
    }
    
    /** @return number of segments in use */
	public final int getUsedCount()
    {
    	synchronized(file) {
    		return getSegmentCount() - getFreeCount();
    	}
    }
    
    /** Restarts the search for free segments near the start of the table */
	public final void resetAllocationHint() 
    {
    	synchronized (file) {
	        allocationHint = 0;
		}
    }
    
	public boolean canAllocate()
    {
		return getFreeCount() > 0 && hasDiskSpace();
    }
	
	public boolean isWriteSucceeded()
    {
		return writeSucceeded;
    }

	public long getSegmentSize()
    {
		return segmentSize;
    }

	private int currentSegmentSize()
    {
		return segmentSize;
    }

	public long getAllocatedSize()
    {
    	int used = getUsedCount();
		// Data plus table: 10 used at 128 KiB is 10*131072 + 1*131072 = 1441792 bytes.
		return (used*getSegmentSize()) + (segmentsNeeded(used)*getSegmentSize());
    }
    
    
    /**
     * Exports the allocation table followed by the contents of all segments
     * in use into the specified OutputStream.
     * 
     * @param outputStream - The stream to write to
     * @return the number of bytes written to the stream
     * @throws IOException if the file is fragmented or an I/O error occurs writing to the stream
     */
    public long exportTo(OutputStream outputStream) throws IOException {
    	synchronized (file) {
	    	// Used segments are written back to back with no gaps, so the table that precedes them
	    	// must describe them in order.
	    	if ( isFragmented() ) {
	            throw new IOException("File is fragmented!"); 
	    	}
	
	        // Write the Segment Allocation Table 
	        int totalCount = writeTable(outputStream);
	
	        // Write the contents of the segments
	        byte[] buffer = new byte[currentSegmentSize()];
	        for (AllocationEntry entry : entries) {
	        	if ( entry==null || !entry.isInUse() )
	        		continue;
	            Segment segment = getSegment(entry.getIndex());
	            segment.seek(0);
	            segment.readFully(buffer);
				outputStream.write(buffer);
	            totalCount += buffer.length;
	        }
	        return totalCount;
    	}
    }
    
    private int writeTable(OutputStream outputStream) 
		throws IOException 
	{
		int totalCount = 0;
        final int usedCount = getUsedCount(); // Write table header with used count and segment size
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(currentSegmentSize());
        DataOutputStream out = new DataOutputStream(bytes);
        totalCount = totalCount + writeTableHeader(out, usedCount, currentSegmentSize());
        l:for (int i = 0; i < usedCount; i++) { 
        	if ( entries[i]==null || !entries[i].isInUse() )
        		continue l; 
        	entries[i].writeTo(out);
            totalCount = totalCount + AllocationEntry.ENTRY_BYTES;
        }
        bytes.writeTo(outputStream);
        // Pads the table to exactly one segment: 10 used at 128 KiB take 12 + 160 = 172 bytes plus
        // 130900 of padding. A longer table makes this length negative and
        // NegativeArraySizeException is thrown.
        byte[] padding = new byte[currentSegmentSize() - totalCount];
		outputStream.write(padding);
	    totalCount = totalCount + padding.length;
		return totalCount;
	}

	public int[] getFreeIndexes() throws IOException
    {
    	synchronized (file) {
	        // Sized by the free count; more free slots than that throw
	        // ArrayIndexOutOfBoundsException.
	        final int[] freeIndexes = new int[getFreeCount()];
	        int count = 0;
	        for (int i = 0; i < entries.length; i++) {
	            AllocationEntry entry = entries[i];
	            // Null entries were never allocated and count as free.
	            if ( entry==null || entry.isFree() )   
	                freeIndexes[count++] = i;
	        }
	        if (count != getFreeCount())
	            throw new IOException("Num Free Segments is Wrong! (" + 
	        			count + ", expect " + getFreeCount() + ')');
	        return freeIndexes;
    	}
    }
    
    public void resizeToFit() throws StorageException {
    	synchronized (file) {
	        final int segmentCount = getTotalSegments();
	        // The file's bytes after the table segments, in segments: (10485760 - 131072) / 131072
	        // = 79 for 10 MiB at 128 KiB.
	        int desiredCount = (int) ((file.getOffset()-(getDataSegmentCount()*getSegmentSize()))/getSegmentSize());
	        // Growing needs room for the added entries within the existing table segments.
	        if ( desiredCount > segmentCount )
	            checkCapacity(segmentCount, desiredCount);
	        // Set before resizeEntries because getEntry bounds indexes by this count.
	        this.segmentCount = desiredCount;
	        resizeEntries(desiredCount);
	        if ( getAllocationHint() >= desiredCount )
	        	resetAllocationHint();
	        resetAllocatedCount();
	        setFreeCount(0);
	        // Counts are recomputed from the entries: each non-null entry is allocated, each null
	        // or free one is free.
	        for (final AllocationEntry entry : entries) {
	        	if ( entry != null ) 
	        		incrementAllocatedCount();
	            if ( entry==null || entry.isFree() ) 
	                incrementFreeCount();
	        }
	        flushTable();
    	}
    }

	public List<AllocationEntry> getEntries() 
    {
		synchronized (file) {
	        if ( entries==null || entries.length==0 )
	            return null;
	        return Arrays.asList(entries);
		}
    }
	
	// -------------------------- Private Methods ---------------------------- //
	
	private boolean hasUnallocatedEntries() 
	{
		return getAllocatedCount() < entries.length;
	}

	private Segment openSegment(AllocationEntry entry) throws IOException, StorageException 
	{
		try {
			// The whole segment is zeroed before use, which also clears a free marker left by an
			// earlier deallocation.
			file.zeroFill(entry.getOffset(), entry.getSize());
			writeSucceeded = true;
		} catch (IOException e) {
			writeSucceeded = false;
			entry.setInUse(false);
			// When the disk is too full this throws its own exception in place of the I/O one.
			checkDiskSpace(); 
			throw e;
		}
		Segment segment = new Segment(file, entry.getOffset(), entry.getSize(), entry.getIndex());
		// The flag, free count and cache are updated first; the entry and header then go to disk.
		entry.setInUse(true);
		decrementFreeCount();
		cacheSegment(segment);
		persistEntry(segment.getIndex());
		return segment;
	}

	private void checkDiskSpace() throws SegmentException 
	{
		long freeSpace = FileUtils.getFreeSpace2(file.getPath());
		// -1 means free space is unknown, and the check is skipped.
		if ( freeSpace > -1 ) {
			// int times long, computed in long.
			final long spaceNeeded = getFreeCount()*getSegmentSize();
			if ( freeSpace < (file.getOffset()-spaceNeeded) )
				throw new SegmentException("Disk is over-allocated and too full to fit "
						+ spaceNeeded + "B (only" + freeSpace +"B free)");
		}
	}
	
	private boolean hasDiskSpace()
	{
		long freeSpace = FileUtils.getFreeSpace2(file.getPath());
		if ( freeSpace > -1 ) {
			final long spaceNeeded = getFreeCount()*getSegmentSize();
			if ( freeSpace < file.getOffset()-spaceNeeded ) {
				return false;
			} else {
				return true;
			}
		}
		// When free space cannot be determined, allocation is reported as impossible.
		return false;
	}

	/** Searches the rest of the segments in the table for a free entry **/  
	private AllocationEntry findFreeEntry() throws StorageException
	{
		// Searches hint+1 to the end, then wraps to 0..hint, so allocation rotates through the
		// table rather than always taking the lowest free index.
		for (int i = getAllocationHint() + 1; i < entries.length; i++) { // Search rest of entries
			AllocationEntry freeEntry = claimEntry(entries[i], i); 
			if ( freeEntry!= null )
				return freeEntry;
		}
		if ( getAllocationHint() > -1 ) {// Search entries up to the hint
			for (int i=0; i<=getAllocationHint(); i++) {
				AllocationEntry freeEntry = claimEntry(entries[i], i);
				if ( freeEntry!= null )
					return freeEntry;
			}
		}
		return null; 
	}

	private AllocationEntry claimEntry(AllocationEntry entry, int i)
		throws StorageException
	{
		if ( entry == null ) { 
			// A null slot was never allocated; it becomes a new entry only while the allocated
			// count is below the table length.
			if ( hasUnallocatedEntries() ) {
				AllocationEntry freeEntry = appendEntry(i);
				setAllocationHint(freeEntry.getIndex());
				return freeEntry;
			}
		} else if ( entry.isFree() ) {
			// Marked in use before the segment is zero-filled; openSegment clears the flag if that
			// fails.
			entry.setInUse(true);
			setAllocationHint(entry.getIndex());
			return entry;
		} 
		return null;
	}

	long getSegmentOffset(int id)
    {
        // getSegmentSize returns long, so the product is computed in long arithmetic. Index 2 with
        // one 128 KiB table segment sits at 2*131072 + 131072 = 393216.
        return (id*getSegmentSize()) + getDataStart();
    }

	/**
	 * ++ and -- on a volatile are not atomic; every caller holds the storage lock.
	 */
	private void decrementFreeCount()
    {
        freeCount--;
    }

	private void incrementFreeCount()
    {
        freeCount++;
    }
    
    private void setFreeCount(int freeCount)
    {
        this.freeCount = freeCount; 
    }

	int getSegmentCount()
    {
    	// Zero or less means not computed, so a computed 0 is recomputed on every call.
    	if ( this.segmentCount <= 0 )
    		this.segmentCount = computeSegmentCount(file.getOffset(), currentSegmentSize());
        return this.segmentCount; 
    }
	
	public static int computeSegmentCount(long offset, int segmentSize)
	{
		// One segment is always held back for the table.
		long max = segmentsIn(offset, segmentSize)-1;
		// Entries that fit in the first segment after the 12-byte header: (131072 - 12) / 16 =
		// 8191 at 128 KiB. Up to that many data segments one table segment suffices and max is the
		// answer; a 10 MiB file gives 80 segments, 79 for data.
		int computed = (segmentSize - (int)HEADER_SIZE)/AllocationEntry.ENTRY_BYTES;
		if ( max <= computed )
			return (int) max;
		// The table does not fit in one segment: estimate how many segments
		// remain for data once the table segments are taken out
		int ratio = (segmentSize / AllocationEntry.ENTRY_BYTES);
		int segs = segmentsIn(offset, segmentSize);
		// When the table needs more than one segment, segs*ratio/(1+ratio) approximates the data
		// share, so segmentCount here holds the estimated number of table segments. With 128 KiB
		// segments (ratio 8192) and segs 20000: 20000*8192/8193 = 19997, leaving 3 table segments.
		long segmentCount = segs - (((long)segs*ratio)/(1+ratio)); 
		// The first table segment holds computed entries after the header and each further one
		// holds ratio. The clamp below keeps table plus data within segs: 8191 + 2*8192 = 24575,
		// cut by 24578 - 20000 down to 19997.
		long rawMax = computed + (((segmentCount - 1)) * ratio);
		if ( (rawMax + segmentCount) > segs ) 
			rawMax = rawMax - (rawMax + segmentCount - segs);
		
		if ( rawMax < 0 )
			return 0;
		return (int) rawMax; 
	}
	void resetSegmentCount() {
		this.segmentCount = -1; 
	}
	
	private static int segmentsIn(long dataSize, int segmentSize)
	{
		// A zero size means not yet set; returning 0 avoids division by zero.
		if (segmentSize <= 0) 
			return 0;
		return (int) (dataSize/segmentSize);
	}
	
	/**
	 * @return the number of segments in the file that precede the first
	 * segment counted by {@link #getSegmentCount()}
	 */
	private int getDataSegmentCount()
    {
    	if ( dataSegmentCount < 0 ) 
    		dataSegmentCount = (int)(segmentsIn(file.getOffset(), currentSegmentSize()) - getSegmentCount());
		return dataSegmentCount;
    }


	protected static int computeFreeSegments(long dataSize, int segmentSize)
	{
		return (segmentsIn(dataSize, segmentSize)-computeSegmentCount(dataSize, segmentSize));
	}

	private int segmentsNeeded(int table)
	{
		int count = 1;
		// Smallest number of segments holding the header and entries; at least 1, even for 0
		// entries.
		while ( (HEADER_SIZE+(table*AllocationEntry.ENTRY_BYTES)) > (count*getSegmentSize()) )
			count++;
		return count;
	}

	
	// ---------------------- File Writing Methods --------------------------- //

    /* The offset to the data start */
    private long getDataStart() {
    	if ( dataStart < 0 )
    		dataStart = getDataSegmentCount() * getSegmentSize();
    	return dataStart;
    }

	private int writeTableHeader(DataOutput dataOutput, int count, int segmentSize) 
		throws IOException 
	{
		byte[] header = buildHeader(count, segmentSize);
		dataOutput.write(header);
		return header.length;
	}
	
	private void writeHeader(SegmentStorage file) throws IOException 
	{
		// The header count is the allocated count, so load reads back exactly the entries written
		// so far.
		byte[] bytes = buildHeader(getAllocatedCount(), currentSegmentSize());
		file.writeAll(FIRST_SEGMENT_INDEX, bytes);
	}
	

	public static byte[] buildHeader(int count, int segmentSize)
	{
		byte[] header = new byte[HEADER_SIZE];
		System.arraycopy(HEADER_MAGIC, 0, header, 0, HEADER_MAGIC.length);
		ByteCodec.writeInt(header, COUNT_OFFSET, count);
		ByteCodec.writeInt(header, SEGMENT_SIZE_OFFSET, segmentSize);
		return header;
	}
	
	private void persistEntry(int index) throws IOException
    {
    	synchronized (file) {
			// The header is rewritten with each entry because appending an entry raises its count.
			writeHeader(file);
			getEntry(index).writeEntryAt(file, index);
			file.flush();
    	}
    }
     
	private void load(ProgressTracker progress) throws IOException, StorageException 
	{
    	synchronized (file) {
	        if ( !hasValidHeader(file) ) {
	        	discoverLayout(new ProgressTracker(progress, 30f));
	        	rebuildTable(new ProgressTracker(progress, 70f));
	        	return;
	    	}
	        // Header layout: magic at 0, entry count at 4, segment size at 8.
	        int entryCount = file.readInt(FIRST_SEGMENT_INDEX + COUNT_OFFSET);
	        int size = file.readInt(FIRST_SEGMENT_INDEX + SEGMENT_SIZE_OFFSET);
	        // A size outside SEGMENT_SIZES means the header is damaged; the layout is recovered
	        // from entries or contents instead.
	        if ( !isValidSegmentSize(size) ) {
	        	discoverLayout(new ProgressTracker(progress, 30f));
	        	rebuildTable(new ProgressTracker(progress, 70f));	
	        	return;
	        }
	        setSegmentSize(size);
	        // All segments start free; registerEntry takes one off per in-use entry.
	        resizeEntries(getSegmentCount());
	        setFreeCount(getSegmentCount());
	        if ( entryCount == 0 ) 
	            return;
	        // The first entry must sit at segment 0's offset with the header's size; otherwise the
	        // whole table is rebuilt.
	        AllocationEntry entry = readFirstEntry(file);
	        if ( entry == null ) {
	        	discoverLayout(new ProgressTracker(progress, 30f));
	        	rebuildTable(new ProgressTracker(progress, 70f));
	        	return;
	        }
	        registerEntry(entry);
	        long end = 0;
	        for (int i = 1; i < entryCount; i++) 
	        {   	
	            entry = new AllocationEntry(i, file);	
	            // A incorrect segment size (above) can lead to erroneous entries
	            if ( !isEntryAt(entry, i) ) {
	            	// At a slot that does not match, the entry is derived from the segment's own
	            	// contents.
	            	boolean free = checkSegmentFree(i);
	            	entry = new AllocationEntry(free, getSegmentOffset(i), currentSegmentSize(), i);
	            } 
            	if ( entry.isInUse() ) 
            		end = Math.max(end, entry.getOffset() + getSegmentSize()); 
            	registerEntry(entry);
	        }
	        if ( file.allocate() < end ) {
		        // An in-use segment beyond the storage's current offset is rejected as a damaged
		        // table.
		        if ( end > file.getOffset() ) {
		        	throw new IOException("Segment Allocation Table corrupted");
		        }
	        	Log.warning(this, 5, "File was not previously " +
	        		"allocated to the number of open segments " +
	        		"-- allocating space to "+end);
	        	file.seek(end - file.allocate());
	        }
    	}
	}

	protected void discoverLayout(ProgressTracker progress) throws StorageException 
	{
    	if (!findExistingSegmentSize(new ProgressTracker(progress, 20f))) {
    		searchSegmentSize(new ProgressTracker(progress, 80f, false));
    	}
    	progress.completeFrom(this);
	}
	
	protected boolean findExistingSegmentSize(ProgressTracker progress) throws StorageException 
    {
    	synchronized (file) {
        	int size = -1;
        	// The smallest size gives the largest possible count, so every slot the table could
        	// hold is probed.
        	final int count = getSmallestSegmentCount();
        	final float step = 100f/count;
        	for (int i = 0; i < count; i++) {
				AllocationEntry entry = new AllocationEntry(i, file); 
				// isValidEntry sets the segment size to the candidate so getSegmentOffset uses it;
				// the size stays at the last candidate even when false is returned.
				if ( isValidEntry(entry, i) ) {
					if ( size == -1 ) {
						size = entry.getSize();
					} else if ( size != entry.getSize() ) {
						progress.completeFrom(this); 
						return false;
					} 
				}
				progress.advanceByPercentGuarded(this, step, false);
        	}
        	progress.completeFrom(this); 
        	if (size != -1 ) {
        		setSegmentSize(size);
        		return true; 
        	}
        	return false;
    	}
    }
    
    protected void searchSegmentSize(ProgressTracker progress) throws StorageException 
	{
    	synchronized (file) {
			// Whatever getFileVersion returned is written back at the same place in the finally
			// block, whether or not a size is found.
			int fileVersion = getFileVersion();
	        try { 
	        	writeIntAt(getFileLimit(),32); 
            } catch (IOException e) {
	        }
	        resetCachedValues();
	        final int max = computeSegmentCount(file.getOffset(), SEGMENT_SIZES[0]);
	        // Window length in smallest-size slots: 4 * 4194304 / 131072 = 128, so quarter is 32
	        // and the window spans four of the largest segments.
	        final int wsize = ((4*SEGMENT_SIZES[SEGMENT_SIZES.length-1])/SEGMENT_SIZES[0]);
	        final int quarter = wsize/4;
			int step = -1;
			if ( wsize > max )
	    		step = max;
			else
				step = wsize;
			setSegmentSize(SEGMENT_SIZES[0]);
			boolean[] window = new boolean[step];
			int last = -1;
			float pper = (100f/max);
			try {
				while ( last < max - 1 ) {
					int count = 0;
					int index = last+1;
					// After the first pass the last quarter has been copied to the front, so
					// filling resumes after it.
					int pos = (last > 0) ? quarter : 0;
					while ( pos < window.length && index < max ) {
						// A slot counts when it holds the free marker or content the validator
						// matches.
						window[pos++] = isEntryFree(index);
						last = index++;
						progress.advanceGuarded(this, 0);
					}
					int free = 0;
					// computeFreeSegments gives the segments ahead of segment 0 at a size; this
					// and offsetIndex are converted to smallest-size slots. For a 10 MiB file that
					// is 1 slot at 128 KiB, and one 4 MiB segment = 32 slots, so offsetIndex is
					// 31.
					long freeOffset = computeFreeSegments(file.getOffset(), SEGMENT_SIZES[0])*SEGMENT_SIZES[0];  
					for (int size : SEGMENT_SIZES) {
						int offsetIndex = (int) (((computeFreeSegments(file.getOffset(), size)*size)-freeOffset)/SEGMENT_SIZES[0]);
						if ( offsetIndex < 0 ) {
							offsetIndex = 0;
						}
						// Every valid size is a whole multiple of the smallest, so the stride is
						// 1, 2, 4 ... 32 slots. Sizes are tried in ascending order and the first
						// to qualify wins.
						int stride = size / SEGMENT_SIZES[0];
						for (int i = offsetIndex; i < window.length; i+=stride) {
							if ( window[i] ) {
								free++;
							} else {
								free = 0;
							}
							// Three consecutive matching slots at this stride settle the size.
							if ( free > 2 ) {
						        setSegmentSize(size);
						        resetCachedValues();
								return;
							}
						}
					}
					progress.advanceByPercentGuarded(this, pper, false);
					System.arraycopy(window, (window.length-Math.min(quarter, window.length)), window, 0, Math.min(quarter, window.length)); // throw out oldest mem
				}
			} catch (IOException e) {
				throw new StorageException(SEGMENT_SIZE_ERROR, e);
			} finally {
				progress.completeFrom(this); 
		        try { writeIntAt(getFileLimit(),fileVersion); } catch (IOException e) {  }
			}
    	}
		// Reached only when every window was scanned without any size qualifying.
		throw new StorageException(SEGMENT_SIZE_ERROR);
	}

	private void resetCachedValues()
	{
		dataSegmentCount = -1;
        dataStart = -1;
        resetSegmentCount();
	}
    
	private int getSmallestSegmentCount()
    {
        return computeSegmentCount(file.getOffset(), SEGMENT_SIZES[0]);
    }

	protected void rebuildTable(ProgressTracker progress) throws StorageException 
    {
        synchronized (file) {
            // Zero means no size has been set, so offsets and counts could not be derived.
            if (currentSegmentSize() == 0)
                throw new StorageException("Unable to rebuild allocation table "
                		+ "because segment size has not been set");
            // Cached counts may belong to an earlier size and must be recomputed.
            resetCachedValues();
	        clearEntries();
	        resetAllocatedCount();
            resizeEntries(getSegmentCount());
            setFreeCount(getSegmentCount());

            progress.advanceFrom(this, 1);
            final float pper = 99f/getSegmentCount();
	        try {
	            for (int i = 0; i < getSegmentCount(); i++) {
	                final long offset = getSegmentOffset(i);
	                Segment segment = new Segment(file, offset, currentSegmentSize(), i);
	                AllocationEntry entry;
	                // The free marker is tested first because isSegmentUsed also answers true for
	                // it.
	                if (hasFreeMarker(segment)) {
	                	entry = new AllocationEntry(false, offset, currentSegmentSize(), i);
	                } else if (isSegmentUsed(segment)) {
	                	entry = new AllocationEntry(true, offset, currentSegmentSize(), i);
                    } else {
	                	entry = null; // Never allocated, remains free...
					}
					if (entry != null) {
						registerEntry(entry);
					}
					progress.advanceByPercentGuarded(this, pper, false);
	            }
	        } catch (IOException x) { 
	        	throw new StorageException("Could not rebuild Segment Allocation Table", x); 
	        } finally {
	            progress.completeFrom(this);
	        }
    	}
    }

	/**
	 * The free count starts at the total and drops once per in-use entry, while storeEntry raises
	 * the allocated count for every entry.
	 */
	private void registerEntry(AllocationEntry entry) throws StorageException
    {
		if (entry.isInUse()) 
			decrementFreeCount();
		storeEntry(entry);
    }

	private AllocationEntry readFirstEntry(SegmentStorage file) throws StorageException
    {
        AllocationEntry entry = new AllocationEntry(0, file); 
        if ( !isEntryAt(entry, 0) )
		    return null;
		return entry;
    }

	private boolean isEntryAt(AllocationEntry entry, int expectIndex)
    {
	    return entry.getOffset() == getSegmentOffset(expectIndex) &&
               entry.getSize() == currentSegmentSize(); 
    }

	private boolean isValidEntry(AllocationEntry entry, int expectIndex)
    {
    	if ( !isValidSegmentSize(entry.getSize()) )
    		return false;
    	setSegmentSize(entry.getSize());
	    return entry.getOffset() == getSegmentOffset(expectIndex); 
    }

	private boolean hasValidHeader(SegmentStorage file) throws IOException
    {
        final byte[] buffer = new byte[HEADER_MAGIC.length];
        file.readFully(FIRST_SEGMENT_INDEX, buffer);
	    return Arrays.equals(HEADER_MAGIC, buffer);
    }
	
	private AllocationEntry getEntry(int index) 
    {
        // Indexes at or past the segment count give null; callers pass non-negative indexes.
        return (entries != null && index < getTotalSegments()) ? entries[index] : null;
    }
    
	/**
	 * @param newEntryCount - entry table size (in # of elements)
	 */
	private void resizeEntries(int newEntryCount)
    {
		if ( entries == null ) {
			entries = new AllocationEntry[newEntryCount];
        } else {
        	// Leading entries are kept; growing pads with null and shrinking drops trailing
        	// entries.
        	AllocationEntry[] moved = new AllocationEntry[newEntryCount];
        	System.arraycopy(
        		entries, 0, moved, 0, Math.min(entries.length, moved.length)
        	);
        	entries = moved;
        }
    }
	
	private void clearEntries()
    {
        entries = null;
    }

	private void setEntry(int index, AllocationEntry entry)
    {
		// A null argument leaves the existing slot untouched.
		if ( entry != null ) {
	        entries[index] = entry;
		}
    }

	/**
	 * Creates an in-use entry for the given index and stores it in the
	 * allocation table.
	 * 
	 * @param index - entry index in the file data 
	 * @return appended entry
	 */
	private AllocationEntry appendEntry(int index) throws StorageException
    {
        final AllocationEntry entry = new AllocationEntry(true, getSegmentOffset(index), currentSegmentSize(), index);
		storeEntry(entry);
        return entry;
    }

	private void storeEntry(AllocationEntry entry) throws StorageException
    {
    	// The table is sized lazily when none exists, as after clearEntries.
    	if ( entries==null ) // Not yet loaded
    		resizeEntries(getSegmentCount());
        int index = entry.getIndex();
		if ( index < entries.length ) {
	        setEntry(index, entry);
	        incrementAllocatedCount();
		} else {
            throw new StorageException("AllocationEntry Index " + index + " is out of bounds.");
		}
    }

	/**
	 * Counts entries stored in the table, free or in use, not segments in use. It is the count
	 * written to the header and read back by load.
	 */
	int getAllocatedCount()
    {
        return allocatedCount;
    }

	private void incrementAllocatedCount()
    {
        allocatedCount++;
    }
    
    private void resetAllocatedCount()
    {
        allocatedCount = 0;
    }

	private int getAllocationHint()
    {
        return allocationHint;
    }

	private void setAllocationHint(int hint)
    {
        this.allocationHint = hint;
    }

	void setSegmentSize(int segmentSize)
    {
    	// A negative size becomes 0, the unset value.
    	if ( segmentSize < 0 )
    		this.segmentSize = 0;
    	else
        	this.segmentSize = segmentSize;
    }
	
	// ------------------------- Segment Caching ----------------------------- //
	
	/** @return the cached segment for the index, or null if none is cached */
	private Segment getCachedSegment(int index)
    {
		// WeakHashMap is not thread-safe; every cache access here is made under the storage lock.
		// A collected referent also yields null.
		WeakReference<Segment> weak = segmentCache.get(keyFor(index));
		return (weak==null) ? null : weak.get();
    }
	
	/** Removes a segment from the cache */
	private void evictSegment(int index)
    {
		segmentCache.remove(keyFor(index));
    }
	
	private void cacheSegment(Segment segment)
    {
		// The value is a WeakReference because a strong value refers to its own key and would keep
		// the map entry alive.
		segmentCache.put(segment, new WeakReference<Segment>(segment));
    }
	
	private Segment keyFor(int index)
    {
		return new Segment(index); 
    }
	
	public final SegmentStorage getFile()
    {
        return file;
    }
	
	// --------------------------- Misc Checks ------------------------------- //
    
    private void checkCapacity(int currentSegCount, int desiredSegCount) 
    	throws StorageException 
	{
    	int delta = desiredSegCount - currentSegCount;
    	int bytesNeeded = delta*AllocationEntry.ENTRY_BYTES;
    	// Spare table bytes: one 128 KiB table segment with 79 entries leaves 131072 - 12 - 1264 =
    	// 129796, room for 8112 more entries.
    	int free = (getDataSegmentCount()*currentSegmentSize()) - HEADER_SIZE - (currentSegCount*AllocationEntry.ENTRY_BYTES);
    	if  ( free < bytesNeeded  )
    		throw new StorageException(
	    		"Not enough space in Segment Allocation Table for " 
    			+ delta + " more segments!"
	    	);
	}
    
    /**
     * Calculate the number of bytes available for entries in the allocation table. 
     * 
     * @return maximum data available for entries 
     */
	public long getDataCapacityBytes()
    {
    	return (((long)dataSegmentCount*(currentSegmentSize()-HEADER_SIZE))/AllocationEntry.ENTRY_BYTES)*currentSegmentSize();
    }
	
	public long getTotalBytes() {
		return getSegmentCount()*getSegmentSize();
	}

	public long getDataBytes() {
		return getDataSegmentCount()*getSegmentSize();
	}
    
    // ------------------------------ Misc ----------------------------------- //

    /**
     * Creates, stores and caches the entry and segment for the first
     * segment at the start of the data region.
     * @throws StorageException 
     */
    private Segment allocateFirstSegment() throws StorageException
    {
        final long offset = getDataStart();
        final AllocationEntry entry = new AllocationEntry(true, offset, currentSegmentSize(), FIRST_SEGMENT_INDEX); 
        final Segment segment;
		synchronized (file) {
			// An existing entry 0 is reopened through the table rather than replaced.
			if ( getEntry(FIRST_SEGMENT_INDEX) != null )
				return allocateAt(FIRST_SEGMENT_INDEX);
	        segment = new Segment(file, entry.getOffset(), currentSegmentSize(), entry.getIndex());
	        storeEntry(entry);
	        cacheSegment(segment);
		}
        return segment;
    }
    
    @Override
    public int hashCode()
    {
        return entries.length;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof SegmentAllocator))
            return false;
        SegmentAllocator other = (SegmentAllocator) o;
        // hashCode is the entry array length, which is compared first, so equal objects hash
        // alike.
        if (other.entries.length != entries.length)
            return false;
        if ( !((other.getAllocatedCount() == getAllocatedCount())
        	&& (other.getSegmentSize() == getSegmentSize())) )
        		return false;
        for (int i = 0; i < getAllocatedCount(); i++)
            if ( getEntry(i) == null ? other.getEntry(i) != null : !getEntry(i).equals(other.getEntry(i)) )
                return false;
        return true;
    }
    
    @Override
    public String toString()
    {
        return "Segment size:" + getSegmentSize() + " Allocated:" 
	        	+ getAllocatedCount() + " Free: " + getFreeCount() + " Total: " + getSegmentCount();
    }
    
    // -------------------------- Inner Classes ----------------------------- //

    /**
     * <code>AllocationEntry</code> represents single entry in the entry table.
     * The table is stored in sequential order and starts right after the
     * table header at the start of the physical file. Each entry occupies a
     * fixed number of bytes: 4 for the inUse flag, 8 for the long offset value
     * and 4 for the int segment size value = 16 bytes total.
     */
    public static class AllocationEntry
    {
        private static final int INT_BYTES = 4;
        private static final int LONG_BYTES = 8;

        private static final int INDEX_BYTES = 4;
        private static final int FLAG_POS = 0;
        private static final int OFFSET_POS = FLAG_POS + INT_BYTES;
        private static final int SIZE_POS = OFFSET_POS + LONG_BYTES;

        public static final int ENTRY_BYTES = INT_BYTES + LONG_BYTES + INT_BYTES;

        private static final int FREE_FLAG = 0;
        private static final int USED_FLAG = 1;

        private final int index;
		private final long offset;
		private final int size;
		private boolean inUse = false;
        
		AllocationEntry(boolean inUse, long offset, int size, int index)
        {
        	setInUse(inUse);
            this.offset = offset;
            this.size = size;
            this.index = index;
        }

		AllocationEntry(int i, SegmentStorage file) throws StorageException
        {
            this(i, file, offsetOf(i));
        }

		AllocationEntry(int expectIndex, SegmentStorage file, long offset) 
    			throws StorageException
        {
            try {
            	this.index = expectIndex;
	            // Any nonzero flag counts as in use.
	            setInUse(file.readInt(offset + FLAG_POS) != FREE_FLAG);
	            this.offset = file.readLong(offset + OFFSET_POS);
                this.size = file.readInt(offset + SIZE_POS); 	
    		} catch (IOException e) {
    			throw new StorageException("Could not read Allocation Entry @"+offset, e);
            }
        }

        void writeTo(DataOutput dataOutput) throws IOException
        {
            dataOutput.write(toBytes());
        }

        void writeEntryTo(SegmentStorage file) throws IOException
        {
            writeEntryAt(file, getIndex());
        }

        void writeEntryAt(SegmentStorage file, int index) throws IOException
        {
        	file.writeAll(offsetOf(index), toBytes());
        }
    
        private static long offsetOf(int index) {
        	// Entry 3 lives at 12 + 3*16 = 60.
        	return HEADER_SIZE + (index * AllocationEntry.ENTRY_BYTES);
        }

        private byte[] toBytes()
        {
        	return encode(inUse, offset, size);
        }
        
        public static byte[] encode(boolean inUse, long offset, int size)
        {
        	byte[] bytes = new byte[ENTRY_BYTES];
			ByteCodec.writeInt(bytes, FLAG_POS, ((inUse) ? USED_FLAG : FREE_FLAG));
            ByteCodec.writeLong(bytes, OFFSET_POS, offset);
            ByteCodec.writeInt(bytes, SIZE_POS, size);
            return bytes;
        }

        public boolean isInUse()
        {
            return inUse;
        }

        public boolean isFree()
        {
            return !inUse;
        }

        long getOffset()
        {
            return offset;
        }

        public int getIndex()
        {
        	return index;
        }

        int getSize()
        {
            return size;
        }

        void setInUse(boolean inUse)
        {
            this.inUse = inUse;
        }
        
        @Override
        public boolean equals(Object o)
        {
        	if (!(o instanceof AllocationEntry)) 
        		return false;
        	AllocationEntry other = (AllocationEntry) o;
        	// Only offset and flag are compared; index and size take no part.
        	return ((other.getOffset() == getOffset()) && other.isInUse()==isInUse());
        }
        
        @Override
        public int hashCode()
        {
        	return getIndex();
        }
        
        @Override
        public String toString()
        {
        	return "#"+getIndex()+" @"+getOffset()+" (" + getSize() + "B) " + isInUse();
        }

    }
    
    public int segmentIndexOf(long dataOffset) {
    	// Inverse of getSegmentOffset, rounding down: 393216 and any offset inside that segment
    	// both give 2.
    	return (int) ((dataOffset - getDataBytes()) / getSegmentSize());
    }

	private SegmentMatcher getValidator()
    {
        return validator;
    }
	
	// ---------------------------- Free Segment Find Methods ------------------------------------- 

	private boolean checkSegmentFree(int index) throws IOException
    {
        Segment segment = new Segment(file, getSegmentOffset(index), currentSegmentSize(), index);
        return isSegmentFree(segment);
    }

    private boolean isSegmentFree(Segment segment) throws IOException
    {
        segment.seek(0);
        if (hasFreeMarker(segment))
            return false;
        return getValidator().matches(segment);
    }

	private boolean hasFreeMarker(Segment segment) throws IOException
    {
		try {
            final byte[] buffer = new byte[FREE_MARKER.length];
	        segment.readFully(buffer);
	        return Arrays.equals(FREE_MARKER, buffer);
        } catch (IndexOutOfBoundsException e) { return false; }
    }

	private boolean isEntryFree(int index) throws IOException 
	{
		Segment seg = new Segment(file, getSegmentOffset(index), currentSegmentSize(), index);
		return isSegmentUsed(seg);
	}

	private boolean isSegmentUsed(Segment segment) throws IOException {
    	if ( hasFreeMarker(segment) )
    		return true;
    	if ( getValidator().matches(segment) ) 
    		return true;
    	return false;
	}
	
	/**
	 * Writes an integer at the specified offset 
	 * 
	 * @param offset - The byte position in the file at which to write the int
	 * @param integer - The integer to be written at the offset
	 * 
	 * @throws IOException - if the write fails at the offset specified
	 */
	public void writeIntAt(int offset, int integer) 
		throws IOException 
	{
		synchronized (file) {
		    file.reserve(offset,integer);
		}
	}

	public int getFileVersion() {
		return file.getBlockSize();
	}

	public int getFileLimit() {
		return file.getVersion();
	}

	public static int[] getSegmentSizes() { return SEGMENT_SIZES; }
	public static boolean isValidSegmentSize(int segmentSize)
	{
		for (int size : SEGMENT_SIZES)
			if ( size == segmentSize )
				return true;
		return false;
	}

}
