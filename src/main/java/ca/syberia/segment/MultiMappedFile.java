package ca.syberia.segment;

import ca.syberia.util.StringUtils;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A single logical file stored as a sequence of volume files. It offers
 * RandomAccessFile style methods.
 *
 * The volumes are {@link CacheSegment} files that share a common base file
 * name and carry a numbered suffix; together they constitute a single file.
 * The volume sequence is maintained as an array of CacheSegments.
 */
public class MultiMappedFile implements SeekableFile {

    public static final String DEFAULT_EXTENSION = ".nmx";
    public static final int VOLUME_INDEX_DIGITS = 3;
    public static final int DEFAULT_WRITE_BUFFER_SIZE = 16384;
    public static final int DEFAULT_READ_BUFFER_SIZE = 131072;
    static final String KEY_FLUSHES = "flushes";
    static final String KEY_WRITES = "writes";
    static final String KEY_BYTES = "bytes";
    static final String KEY_FILLS = "fills";
    static final String KEY_READS = "reads";
    static final String KEY_RATIO = "Ratio";
    static final String KEY_AVG_SIZE = "AvgSize";
    static final boolean DEFAULT_FLAG = true;
    protected static final String EXTENSION_SEPARATOR = ".";
    protected static final String NAME_SEPARATOR = "_";
    /**
     * A shared 1 KiB source of zeros for writeZeros. It is only read from.
     */
    private static final int ZERO_BLOCK_SIZE = 0x400;
    private static final byte[] ZERO_BLOCK = new byte[ZERO_BLOCK_SIZE];
    private final File directory;
    private CacheSegment[] volumes;
    private long timestamp;
    /**
     * While a buffer is active this is the file offset where that buffer's bytes begin. The
     * logical pointer adds the buffer's own position (see getFilePointer). The value -1 means no
     * seek has happened yet.
     */
    private long position = -1L;  // absolute position of the volumes' file pointer
    private long length = 0L;
    private int currentVolume = 0;
    private final boolean autoFlush;
    // scratch buffer used by the DataInput/DataOutput methods
    private final byte[] scratch = new byte[8];
    private WriteBuffer writeBuffer;
    private ReadBuffer readBuffer;


    //----------------------------
    //  Construction
    //----------------------------
    /**
     * Creates a MultiMappedFile of length (maxSize) by creating
     * as many volume files as needed (each volume up to a maximum of
     * maxVolumeSize).
     *
     * @param directory the base directory for the files
     * @param baseName the base file name
     * @param extension the extension for the file names
     * @param maxSize maximum size of the entire file
     * @param maxVolumeSize maximum size of a volume file of the set
     * @param writeBufferSize size of the buffer used for write operations
     * @param readBufferSize size of the buffer used for read operations
     * @throws java.io.IOException
     */
    public MultiMappedFile(String directory, String baseName, String extension,
            long maxSize, long maxVolumeSize, int writeBufferSize, int readBufferSize,
            boolean autoFlush)
            throws IOException {
        this.autoFlush = autoFlush;
        this.directory = (directory == null) ? new File(".") : new File(directory);
        // Only this constructor requires the directory to exist beforehand.
        if (!this.directory.exists()) {
            throw new FileNotFoundException("Directory for files does not exist: " + directory);
        }
        createVolumes(baseName, extension, maxSize, maxVolumeSize);
        validateVolumes();
        allocateBuffers(writeBufferSize, readBufferSize);
    }

    /**
     * Creates a MultiMappedFile of length (maxSize) by creating
     * as many volume files as needed (each volume up to a maximum of
     * maxVolumeSize).
     *
     * @param directory the base directory for the files
     * @param baseName the base file name
     * @param maxSize maximum size of the entire file
     * @param maxVolumeSize maximum size of a volume file of the set
     * @param writeBufferSize size of the buffer used for write operations
     * @param readBufferSize size of the buffer used for read operations
     * @throws java.io.IOException
     */
    public MultiMappedFile(String directory, String baseName,
            long maxSize, long maxVolumeSize, int writeBufferSize, int readBufferSize)
            throws IOException {
        this(directory, baseName, DEFAULT_EXTENSION, maxSize, maxVolumeSize, writeBufferSize, readBufferSize, DEFAULT_FLAG);
    }

    /**
     * Creates a MultiMappedFile of length (maxSize) by creating
     * as many volume files as needed (each volume up to a maximum of
     * maxVolumeSize).
     *
     * @param directory the base directory for the files
     * @param baseName the base file name
     * @param maxSize maximum size of the entire file
     * @param maxVolumeSize maximum size of a volume file of the set
     * @throws java.io.IOException
     */
    public MultiMappedFile(String directory, String baseName, long maxSize, long maxVolumeSize) throws IOException {
        this(directory, baseName, maxSize, maxVolumeSize, true);
    }

    /**
     * Creates a MultiMappedFile of length (maxSize) by creating
     * as many volume files as needed (each volume up to a maximum of
     * maxVolumeSize).
     *
     * @param directory the base directory for the files
     * @param baseName the base file name
     * @param maxSize maximum size of the entire file
     * @param maxVolumeSize maximum size of a volume file of the set
     * @param autoFlush if true, the current volume is synced after each allocation
     * @throws java.io.IOException
     */
    public MultiMappedFile(String directory, String baseName, long maxSize, long maxVolumeSize, boolean autoFlush) throws IOException {
        this(directory, baseName, DEFAULT_EXTENSION, maxSize, maxVolumeSize, DEFAULT_WRITE_BUFFER_SIZE, DEFAULT_READ_BUFFER_SIZE, autoFlush);
    }

    /**
     * constructor for an existing MultiMappedFile
     * @param directory directory containing the volume files
     * @param volumeNames all the file names for the volumes
     * @param writeBufferSize maximum size for the write (pending) buffer
     * @param readBufferSize maximum size for the read (buffered) buffer
     * @throws IOException
     */
    public MultiMappedFile(String directory, String[] volumeNames,
            int writeBufferSize, int readBufferSize) throws IOException {
        this(directory, volumeNames, writeBufferSize, readBufferSize, false, true);
    }

    /**
     * constructor for an existing MultiMappedFile
     * @param directory directory containing the volume files
     * @param volumeNames all the file names for the volumes
     * @param writeBufferSize maximum size for the write (pending) buffer
     * @param readBufferSize maximum size for the read (buffered) buffer
     * @param readOnly specifies that the file should be treated as read-only
     * @throws IOException
     */
    public MultiMappedFile(String directory, String[] volumeNames, int writeBufferSize,
            int readBufferSize, boolean readOnly, boolean autoFlush) throws IOException {
        this.autoFlush = autoFlush;
        this.directory = (directory == null) ? new File(".") : new File(directory);

        // sort file names to ensure logical volume order
        Arrays.sort(volumeNames, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                int i1 = MultiMappedFile.parseVolumeIndex(s1);
                int i2 = MultiMappedFile.parseVolumeIndex(s2);
                if (i1 < i2) {
                    return -1;
                } else if (i1 > i2) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        volumes = new CacheSegment[volumeNames.length];
        for (int i = 0; i < volumeNames.length; i++) {
            File f;
            // With a null directory the names are used as given, relative to the working
            // directory.
            if (directory == null) {
                f = new File(volumeNames[i]);
            } else {
                f = new File(this.directory, volumeNames[i]);
            }
            volumes[i] = new CacheSegment(f, readOnly);
        }
        // The logical length is the sum of all volume capacities.
        length = 0L;
        for (int i = 0; i < volumes.length; i++) {
            length += getVolume(i).getCapacity();
        }
        try {
            validateVolumes();
        } catch (IOException ioe) {
            for (int i = volumes.length - 1; i >= 0; i--) {
                try {
                    getVolume(i).close();
                } catch (IOException e) {
                    // keep the validation failure as the reported cause
                }
            }
            throw ioe;
        }
        allocateBuffers(writeBufferSize, readBufferSize);
    }

    /**
     * constructor for an existing MultiMappedFile
     * @param directory directory containing the volume files
     * @param volumeNames all the file names for the volumes
     * @throws IOException
     */
    public MultiMappedFile(String directory, String[] volumeNames) throws IOException {
        this(directory, volumeNames, DEFAULT_WRITE_BUFFER_SIZE, DEFAULT_READ_BUFFER_SIZE, false, DEFAULT_FLAG);
    }

    /**
     * constructor for an existing MultiMappedFile
     * @param directory directory containing the volume files
     * @param volumeNames all the file names for the volumes
     * @throws IOException
     */
    public MultiMappedFile(String directory, String[] volumeNames, boolean readOnly) throws IOException {
        this(directory, volumeNames, DEFAULT_WRITE_BUFFER_SIZE, DEFAULT_READ_BUFFER_SIZE, readOnly, DEFAULT_FLAG);
    }
    
    /**
     * returns the reference timestamp of this MultiMappedFile
     * @return
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setBufferSizes(int writeBufferSize, int readBufferSize) throws IOException {
        getWriteBuffer().flushPending();
        getReadBuffer().invalidate();
        long pointer = getFilePointer();
        allocateBuffers(writeBufferSize, readBufferSize);
        if (pointer < length()) {
            seek(pointer);
        }
    }

    public int getReadBufferSize() {
        return readBuffer.getCapacity();
    }

    public int getWriteBufferSize() {
        return writeBuffer.getCapacity();
    }

    private void allocateBuffers(int writeBufferSize, int readBufferSize) throws IOException {
        // position is set to -1 and the buffers are fresh, so getFilePointer cannot equal 0. The
        // seek below therefore always positions volume 0.
        position = -1L;
        currentVolume = 0;
        // This is only a starting limit; seek(0) recomputes it from the position.
        writeBuffer = new WriteBuffer(writeBufferSize, getCurrentVolume().getCapacity());
        readBuffer = new ReadBuffer(readBufferSize);
        seek(0L);
    }

    private void createVolumes(String baseName, String extension, long maxSize, long maxVolumeSize) throws IOException {
        int volumes = volumeCount(maxSize, maxVolumeSize);
        this.volumes = new CacheSegment[volumes];
        long start = 0L;
        timestamp = System.currentTimeMillis();
        for (int i = 0; i < volumes; i++) {
            long size = maxVolumeSize;
            // The last volume takes the remainder. Example: maxSize 2500 and maxVolumeSize 1000
            // give 1000, 1000 and 500.
            if (i == volumes - 1) {
                size = maxSize - (maxVolumeSize * (volumes - 1));
            }
            // Every volume gets the same timestamp. Only the last one is created with the
            // last-volume flag.
            CacheSegment mf = new CacheSegment(volumeFile(baseName, extension, i + 1), start, size, (i == volumes - 1), timestamp);
            this.volumes[i] = mf;
            // Each volume starts where the previous one ends, as validateVolumes requires.
            start += mf.getCapacity();
        }
        length = start;
    }

    /**
     * returns the file for the given volume number for the volume set specified
     * by baseName and extension
     * @param baseName name without volume number or extension
     * @param extension file extension
     * @param volume numeric index of the volume
     * @return
     */
    private File volumeFile(String baseName, String extension, int volume) {
        return new File(directory, volumeName(baseName, extension, volume));
    }

    /**
     * composes a volume file name from a baseName, an extension and a volume number
     * @param baseName base name
     * @param extension extension (with or without a leading '.')
     * @param volume number of the volume
     * @return volume file name
     */
    public static String volumeName(String baseName, String extension, int volume) {
        // Example: ("data", "nmx", 2) and ("data", ".nmx", 2) both give data_002.nmx.
        if (!extension.startsWith(EXTENSION_SEPARATOR)) {
            return baseName + NAME_SEPARATOR + formatVolumeIndex(volume) + EXTENSION_SEPARATOR + extension;
        } else {
            return baseName + NAME_SEPARATOR + formatVolumeIndex(volume) + extension;
        }
    }

    /**
     * returns the base name of a volume file named [baseName]_[volume#].[extension]
     * @param filename the name of the file to parse
     * @return the baseName of a volume
     */
    public static String baseName(String filename) {
        // Example: data_002.nmx gives data. A name lacking '.' or '_' makes substring throw
        // StringIndexOutOfBoundsException.
        filename = filename.substring(0, filename.lastIndexOf(EXTENSION_SEPARATOR));
        return filename.substring(0, filename.lastIndexOf(NAME_SEPARATOR));

    }

    /**
     * returns the volume index for a volume file in a MultiMappedFile set
     * @param filename the name of the volume
     * @return the index of this volume
     */
    public static int parseVolumeIndex(String filename) {
        // Example: data_002.nmx gives 2. lastIndexOf allows the base name to contain '_' itself.
        filename = filename.substring(filename.lastIndexOf(NAME_SEPARATOR) + 1, filename.lastIndexOf(EXTENSION_SEPARATOR));
        return Integer.parseInt(filename);
    }

    private static FilenameFilter volumeFilter(String baseName, String extension) {
        return new SegmentFileFilter(baseName, extension);
    }

    /**
     * allocates space from the end of the existing data
     * @param size bytes to allocate
     * @throws java.io.IOException
     */
    public void allocateAtEnd(long size) throws IOException {
        allocate(computeDataEnd(), size);
    }

    /**
     * allocates size bytes starting at from by writing zeros
     * @param from
     * @param size
     * @throws java.io.IOException
     */
    public void allocate(long from, long size) throws IOException {
        // Rules: size must be positive, and the range must fit in length(). from may not lie past
        // the current data end, so allocation only overwrites data or extends it contiguously.
        if (size <= 0L) {
            throw new IOException("Allocation size too small: " + size);
        }
        if ((from + size) > length()) {
            throw new IOException("Cannot allocate from beyond end of file: " + from + " + " + size + " > " + length());
        }
        // can only allocate from where there is existing data
        // or the end of data in the file
        long end = computeDataEnd();
        if (from > end) {
            throw new IOException("The space (from: " + from + ") should be allocated from where there is data or the existing data ends (" + end + ")");
        }
        seek(from);

        // This is captured before any zeros are written so the failure path can pass it to
        // growFile.
        long dataSize = getCurrentVolume().getDataLength();
        try {
            writeZeros(size);
            // The zeros must reach the volume before sync2 makes them durable.
            flush();
            if (autoFlush) {
                getCurrentVolume().sync2();
            }
        } catch (IOException ioe) {
            getCurrentVolume().growFile(dataSize);
            seek(from);
            if (autoFlush) {
                getCurrentVolume().sync2();
            }
            throw ioe;
        }
    }

    /**
     * remaining is measured from position. allocate has just seeked and flushed, so no buffered
     * offset is outstanding.
     */
    private void writeZeros(long size) throws IOException {
        long remaining = length() - position;
        if (size > remaining) {
            throw new IOException("There is not enough space on the disk (" + remaining + " available)");
        }
        // Example: size 2500 writes two 1024-byte blocks and then 452 bytes. A rem of 0 writes
        // nothing.
        int blocks = (int) (size / ZERO_BLOCK.length);
        int rem = (int) (size % ZERO_BLOCK.length);
        for (int i = 0; i < blocks; i++) {
            write(ZERO_BLOCK);
        }
        write(ZERO_BLOCK, 0, rem);
    }

    public long getDataEnd() throws IOException {
        return computeDataEnd();
    }

    /**
     * walks through each volume adding up the data segments to compute the marker
     * for the end of actual data in this MultiMappedFile.
     *
     * @return relative address of the data end
     * @throws java.io.IOException
     */
    public long computeDataEnd() throws IOException {
        // The data end is the sum of each volume's data size, so the data is treated as one
        // contiguous run from offset 0.
        long total = 0;
        for (CacheSegment vol : volumes) {
            total += vol.getDataLength();
        }
        return total;
    }

    public static File[] listVolumeFiles(String directory, String baseName, String extension) {
        File dir = new File(directory);
        if (!dir.exists()) {
            // Returns null for a missing directory. listVolumeNames also returns null when no file
            // matches.
            return null;
        }
        return dir.listFiles(volumeFilter(baseName, extension));
    }

    /**
     * returns the volumes for this MultiMappedFile
     * @return all volumes
     */
    CacheSegment[] getVolumes() {
        return volumes;
    }

    public static String[] listVolumeNames(String directory, String baseName, String extension) {
        File[] files = listVolumeFiles(directory, baseName, extension);
        if ((files == null) || (files.length < 1)) {
            return null;
        }
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName();
        }
        return names;
    }

    public static boolean volumesExist(String directory, String baseName, String extension) {
        String[] vols = listVolumeNames(directory, baseName, extension);
        return (vols != null && vols.length > 0);
    }

    /**
     * Rounds up. 2500 over 1000 gives 3, and 3000 over 1000 gives 3. maxVolumeSize 0 with a
     * positive maxSize throws ArithmeticException.
     */
    public int volumeCount(long maxSize, long maxVolumeSize) {
        if (maxVolumeSize >= maxSize) {
            return 1;
        } // else
        int volumes = (int) (maxSize / maxVolumeSize);
        if (maxSize % maxVolumeSize != 0L) {
            volumes++;
        }
        return volumes;
    }

    /**
     * used to compose volume filenames from an integer volume index
     * @param i
     * @return i expressed as a string left-padded with zeros to VOLUME_INDEX_DIGITS digits
     */
    public static String formatVolumeIndex(int i) {
        return StringUtils.padLeft(Integer.toString(i), VOLUME_INDEX_DIGITS, '0');
    }


    /**
     * delete all volumes for this file
     * @throws java.io.IOException
     */
    public void deleteAll() throws IOException {
        close();
        for (int i = 0; i < volumes.length; i++) {
            new File(directory, getVolume(i).getName()).delete();
        }
    }

    public static void deleteVolumes(String directory, String baseName, String extension) {
        File[] files = listVolumeFiles(directory, baseName, extension);
        if ((files == null) || (files.length < 1)) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            // Files that cannot be deleted now are removed when the JVM exits. While they remain,
            // the directory is not empty and is kept.
            if (!files[i].delete()) {
                files[i].deleteOnExit();
            }
        }
        // if the directory is now empty, delete it too
        File dir = new File(directory);
        if (dir.listFiles().length == 0) {
            if (!dir.delete()) {
                dir.deleteOnExit();
            }
        }
    }

    //----------------------------
    //  RandomAccessFile methods
    //----------------------------
    /**
     * close all volumes for this file
     * @throws java.io.IOException
     */
    @Override
    public void close() throws IOException {
        // traverse backwards for prudence
        try {
            getWriteBuffer().flushPending();
        } finally {
            // Pending writes are flushed first, while the volumes are still open.
            for (int i = volumes.length - 1; i >= 0; i--) {
                getVolume(i).close();
            }
        }
    }

    public void flush() throws IOException {
        getWriteBuffer().flushPending();
    }

    public void sync2() throws IOException {
        flush();
        for (int i = volumes.length - 1; i >= 0; i--) {
            getVolume(i).sync2();
        }
    }

    /**
     * Example: position 1000 with 16 pending write bytes gives 1016.
     */
    public long getFilePointer() {
        return position + getWriteBuffer().getPosition() + getReadBuffer().getPosition();
    }

    public long length() {
        return length;
    }

    public long getFirstVolumeLength() {
        try {
            return getVolume(0).length();
        } catch (IOException e) {
            return -1L;
        }
    }

    /**
     * The first volume's capacity is used as the maximum size for any new volumes.
     */
    @Override
    public void setLength(long length) throws IOException {
        // resize to existing volume size
        resize(length, getVolume(0).getCapacity());
    }

    public void resize(long length, long maxVolumeSize) throws IOException {
        // Consumed read bytes are folded into position, and pending writes are written, before
        // volume sizes change.
        getReadBuffer().invalidate();
        getWriteBuffer().flushPending();

        if (length == length()) {
            return;
        } else if (length < length()) {
            truncate(length);
        } else {
            extendVolumes(length, maxVolumeSize);
            // The current volume's end may have moved, so the write limit is recomputed.
            getWriteBuffer().setLimit(selectVolume().getEnd() - position);
        }
    }

    private void extendVolumes(long maxLength, long maxVolumeSize) throws IOException {
        CacheSegment lastVolume = getVolume(volumes.length - 1);
        // Extension continues from the volume marked as last. A set without that marker is
        // refused.
        if (!lastVolume.isDirty()) {
            throw new IOException("Last volume file was not designated");
        }
        String baseName = getBaseName();
        String extension = getExtension();
        appendVolumes(maxLength, maxVolumeSize, baseName, extension, lastVolume);
    }

    /**
     * Example: volumes of 1000, a last volume of 400, maxVolumeSize 1000, growing 2400 to 4900.
     * remaining is 2500. The last volume grows by 600 to 1000, leaving 1900. Two new volumes of
     * 1000 and 900 follow.
     */
    private void appendVolumes(long maxLength, long maxVolumeSize, String baseName, String extension, CacheSegment lastVolume) throws IOException {
        // resize last (non-full) volume
        // add volumes as necessary
        int count = volumes.length;
        long remaining = maxLength - length();
        if (lastVolume.getCapacity() < maxVolumeSize) {
            long delta = Math.min(maxVolumeSize - lastVolume.getCapacity(), remaining);
            lastVolume.setLength(lastVolume.getCapacity() + delta);
            remaining -= delta;
        }
        // The old last volume loses the last-volume marker here. finalizeLastVolume sets it on the
        // new last volume. When no volumes are added, that is the same volume again.
        lastVolume.setDirty(false);
        lastVolume.writeHeader();
        lastVolume.flush();

        long start = lastVolume.getEnd();
        long now = System.currentTimeMillis();
        int total = count;
        long r = remaining;
        // Counts ceil(remaining / maxVolumeSize) new volumes. A remaining of 0 adds none.
        while (r > 0) {
            total++;
            r -= maxVolumeSize;
        }
        long total2 = 0;

        CacheSegment last = lastVolume;
        CacheSegment[] newVolumes = new CacheSegment[total];
        int i;
        System.arraycopy(volumes, 0, newVolumes, 0, count);
        for (i = count; i < total; i++) {
            long size = maxVolumeSize;
            if (i == total - 1) {
                // The last new volume takes whatever the earlier new ones did not cover.
                size = remaining - total2;
            }
            CacheSegment mf = new CacheSegment(volumeFile(baseName, extension, i + 1), start, size, (i == total - 1), now);
            newVolumes[i] = mf;
            start += mf.getCapacity();
            total2 += mf.getCapacity();
        }

        volumes = newVolumes;
        length = start;

        finalizeLastVolume();

        // stamp the existing volumes with the timestamp of the new ones
        for (i = 0; i < count; i++) {
            CacheSegment rmf = getVolume(i);
            rmf.setDataLength(now);
            rmf.writeHeader();
        }
    }

    /**
     * The last-volume marker is written into the header of the new last volume.
     */
    private void finalizeLastVolume() throws IOException {
        CacheSegment rmf = getVolume(volumes.length - 1);
        rmf.setDirty(true);
        rmf.writeHeader();
    }

    public String getPath() {
        return directory.getPath();
    }

    /**
     * returns the base name for this MultiMappedFile
     * @return base name for this MultiMappedFile
     */
    public String getBaseName() {
        return baseName(getVolume(0).getName());
    }

    public String getExtension() {
        String name = getVolume(0).getName();
        // The extension is returned without its leading '.'.
        return name.substring(name.lastIndexOf(EXTENSION_SEPARATOR) + 1, name.length());
    }

    /**
     * Whole volumes are removed from the end while the excess is at least their capacity. Then the
     * first volume with more capacity than the rest is shortened. Example: capacities 1000, 1000,
     * 500 truncated to 1200. The 500 volume is removed and the middle volume shrinks to 200.
     */
    private void truncate(long length) throws IOException {
        // traverse backwards for prudence
        long remaining = length() - length;
        for (int i = volumes.length - 1; (i >= 0) && (remaining > 0); i--) {
            CacheSegment mf = getVolume(i);
            if (remaining < mf.getCapacity()) {
                truncateVolume(remaining, mf);
                remaining = 0;
            } else {
                remaining -= mf.getCapacity();
                mf = null;
                removeVolume(i);
            }
        }
        // The remaining last volume must carry the last-volume marker that validateVolumes checks.
        CacheSegment lastVolume = getVolume(volumes.length - 1);
        lastVolume.setDirty(true);
        lastVolume.writeHeader();
        this.length = lastVolume.getEnd();
        // position and currentVolume are clamped so they never point past the removed space.
        if (position > this.length) {
            position = this.length;
        }
        if (currentVolume >= volumes.length) {
            currentVolume = volumes.length - 1;
        }
    }

    private void truncateVolume(long remaining, CacheSegment mf) throws IOException {
        mf.setLength(mf.getCapacity() - remaining);
        mf.setDirty(true);
        mf.writeHeader();
    }

    /**
     * seek to the position identified by pos, starting with the current volume
     * rather than with the initial volume of the file.
     *
     * If pos is not on the current volume, the volumes before or after it
     * are searched with a binary search.
     *
     * @param pos
     * @throws java.io.IOException
     */
    public void seek(long pos) throws IOException {
        // getFilePointer includes buffered offsets, so this early return also covers a pointer
        // held inside a buffer.
        if (pos == getFilePointer()) {
            return;
        }
        // Pending writes must reach the old position before the pointer moves.
        getWriteBuffer().flushPending();
        if (getReadBuffer().seekIfBuffered(pos)) {
            return;
        }
        
        // not yet loaded/current volume matching pos, search for it
        int start = 0;
        int end = volumes.length;
        // The current volume narrows the search. Only the volumes before it or from it onward are
        // searched.
        CacheSegment mf = getVolume(currentVolume);
        if (pos < mf.getStart()) {
            end = currentVolume;
        } else if (pos < mf.getEnd()) {
            // pos on current Volume, no need to search
            mf.seek(pos);
            position = pos;
            // The write buffer may never hold more bytes than remain in this volume.
            getWriteBuffer().setLimit(mf.getEnd() - position);
            return;
        } else {
            start = currentVolume;
        }

        // binary search of range for volume containing pos
        while (start != end) {
            // The search relies on volumes being sorted and contiguous, which validateVolumes
            // enforces. A pos equal to length() or negative lies in no volume and reaches the
            // exception below.
            int mid = (start + end) / 2;
            mf = getVolume(mid);
            if (pos < mf.getStart()) {
                end = mid;
            } else if (pos >= mf.getEnd()) {
                start = mid + 1;
            } else {
                mf.seek(pos);
                position = pos;
                currentVolume = mid;
                getWriteBuffer().setLimit(mf.getEnd() - position);
                return;
            }
        }
        // pos lies outside every volume
        throw new IOException("Seek to invalid position: " + Long.toString(pos) + " (valid 0-" + length() + ')');
    }

    /**
     * Only skips that stay inside the read buffer avoid a volume seek. A negative n returns 0.
     */
    public int skipBytes(int n) throws IOException {
        getWriteBuffer().flushPending();
        if (getReadBuffer().skipIfBuffered(n)) {
            return n;
        }
        
        // not buffered: advance the position and seek the volume
        long startPos = position;
        advancePosition(n);
        selectVolume();
        int skipped = (int) (position - startPos);
        if (skipped > 0) {
            getCurrentVolume().seek(position);
        } else {
            return 0;
        }
        return skipped;
    }

    /**
     * Reads longer than a tenth of the read buffer bypass it; with the default 131072 that is over
     * 13107 bytes. Such reads go straight to the volumes, split at volume boundaries. The return
     * is always len.
     */
    public int read(byte[] b, int off, int len) throws IOException {
        if (len > getReadBuffer().getBulkThreshold()) {
            getWriteBuffer().flushPending();
            // Folds the bytes consumed from the read buffer into position before reading from the
            // volume.
            getReadBuffer().invalidate();
            int count = 0;
            CacheSegment mf = selectVolume();
            mf.seek(position);
            while (count < len) {
                int available = (int) (mf.getEnd() - position);
                int toRead = ((len - count > available) ? available : (len - count));
                int loc = off + count;
                try {
                    mf.readFully(b, loc, toRead);
                    position += toRead;
                    mf = selectVolume();
                    count += toRead;
                } catch (IOException ioe) {
                    ioe.initCause(new IOException("Trying to read from " + mf.toString() + " @" + loc + ' ' + toRead + " B"));
                    throw ioe;
                }
            }
            // The volume pointer has moved, so the next flush must re-seek.
            getWriteBuffer().setDirty(true);
        } else {
            getReadBuffer().readBlock(b, off, len);
        }
        return len;

    }

    public void readFully(byte[] b, int off, int len) throws IOException {
        int n = read(b, off, len);
        if (n == -1) {
            throw new EOFException();
        }
    }

    public int readBufferedByte() throws IOException {
        return getReadBuffer().readNextByte();
    }

    public String readLine() throws IOException {
        throw new IOException("Not implemented");
    }

    //------------------------------------
    //  methods from DataInput interface
    //------------------------------------
    public void readFully(byte[] b) throws IOException {
        readFully(b, 0, b.length);
    }

    public boolean readBoolean() throws IOException {
        int b = readBufferedByte();
        if (b == -1) {
            throw new EOFException("readBoolean: Unexpected end of stream");
        }
        return (b != 0);
    }

    public byte readByte() throws IOException {
        int b = readBufferedByte();
        if (b == -1) {
            throw new EOFException("readByte: Unexpected end of stream");
        }
        return (byte) b;
    }

    public int readUnsignedByte() throws IOException {
        int b = readBufferedByte();
        if (b == -1) {
            throw new EOFException("readUnsignedByte: Unexpected end of stream");
        }
        return (b & 0xff);
    }

    public short readShort() throws IOException {
        int i1 = 0;
        int i2 = 1;

        readFully(scratch, 0, 2);
        // Big-endian: bytes 0x12 0x34 give 0x1234.
        return (short) ((scratch[i1] << 8) | (scratch[i2] & 0xff));
    }

    public int readUnsignedShort() throws IOException {
        int i1 = 0;
        int i2 = 1;

        readFully(scratch, 0, 2);
        return ((int) (scratch[i1] & 0xff) << 8) | ((int) (scratch[i2] & 0xff));
    }

    public char readChar() throws IOException {
        int i1 = 0;
        int i2 = 1;

        readFully(scratch, 0, 2);
        return (char) ((scratch[i1] << 8) | (scratch[i2] & 0xff));
    }

    public int readInt() throws IOException {
        int i1 = 0;

        readFully(scratch, 0, 4);
        // Big-endian: bytes 0x01 0x02 0x03 0x04 give 0x01020304.
        return ((scratch[i1++] & 0xff) << 24)
                | ((scratch[i1++] & 0xff) << 16)
                | ((scratch[i1++] & 0xff) << 8)
                | ((scratch[i1++] & 0xff));
    }

    public long readLong() throws IOException {
        int i1 = 0;
        long l;

        readFully(scratch, 0, 8);
        l = ((long) (scratch[i1++] & 0xff) << 56)
                | ((long) (scratch[i1++] & 0xff) << 48)
                | ((long) (scratch[i1++] & 0xff) << 40)
                | ((long) (scratch[i1++] & 0xff) << 32)
                | ((long) (scratch[i1++] & 0xff) << 24)
                | ((long) (scratch[i1++] & 0xff) << 16)
                | ((long) (scratch[i1++] & 0xff) << 8)
                | ((long) (scratch[i1++] & 0xff));
        return l;
    }

    public float readFloat() throws IOException {
        return Float.intBitsToFloat(readInt());
    }

    public double readDouble() throws IOException {
        return Double.longBitsToDouble(readLong());
    }

    public String readUTF() throws IOException {
        // A 2-byte length prefix is followed by that many UTF-8 bytes.
        byte[] data = new byte[readUnsignedShort()];
        readFully(data);
        return new String(data, "UTF-8");
    }

    //------------------------------------
    //  write methods from RandomAccessFile & Write method for OutputStream
    //------------------------------------
    /**
     * writes a single byte through the write buffer
     * @param b
     * @throws java.io.IOException
     */
    public void write(int b) throws IOException {
        getReadBuffer().invalidate();
        getWriteBuffer().setLimit(selectVolume().getEnd() - position);
        getWriteBuffer().writeByte2(b);
    }

    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        getReadBuffer().invalidate();
        if (len > 0)
            getWriteBuffer().setLimit(selectVolume().getEnd() - position);
        getWriteBuffer().writeBlock(b, off, len);
    }

    //----------------------------------
    //  write methods from DataOutput
    //----------------------------------
    public void writeBoolean(boolean b) throws IOException {
        write(b ? 1 : 0);
    }

    public void writeByte(int i) throws IOException {
        write(i);
    }

    public void writeShort(int i) throws IOException {
        int index = 0;

        scratch[index++] = (byte) ((i >>> 8) & 0xff);
        scratch[index] = (byte) (i & 0xff);
        write(scratch, 0, 2);
    }

    public void writeChar(int i) throws IOException {
        writeShort(i);
    }

    public void writeInt(int i) throws IOException {
        int index = 0;

        scratch[index++] = (byte) ((i >>> 24) & 0xff);
        scratch[index++] = (byte) ((i >>> 16) & 0xff);
        scratch[index++] = (byte) ((i >>> 8) & 0xff);
        scratch[index] = (byte) (i & 0xff);
        write(scratch, 0, 4);
    }

    public void writeLong(long l) throws IOException {
        int index = 0;

        scratch[index++] = (byte) ((l >>> 56) & 0xff);
        scratch[index++] = (byte) ((l >>> 48) & 0xff);
        scratch[index++] = (byte) ((l >>> 40) & 0xff);
        scratch[index++] = (byte) ((l >>> 32) & 0xff);

        scratch[index++] = (byte) ((l >>> 24) & 0xff);
        scratch[index++] = (byte) ((l >>> 16) & 0xff);
        scratch[index++] = (byte) ((l >>> 8) & 0xff);
        scratch[index] = (byte) (l & 0xff);
        write(scratch, 0, 8);
    }

    public void writeFloat(float f) throws IOException {
        writeInt(Float.floatToIntBits(f));
    }

    public void writeDouble(double d) throws IOException {
        writeLong(Double.doubleToLongBits(d));
    }

    public void writeBytes(String s) throws IOException {
        write(s.getBytes());
    }

    public void writeChars(String s) throws IOException {
        int len = s.length();
        // An empty string writes nothing and is not counted as a write.
        if (len == 0) {
            return;
        }
        byte[] b = new byte[2 * len];
        int i;
        char c;

        int x = 0;
        for (i = 0; i < len; i++) {
            c = s.charAt(i);
            // Each char becomes two bytes, high byte first.
            b[x++] = (byte) ((c >>> 8) & 0xff);
            b[x++] = (byte) (c & 0xff);
        }
        write(b, 0, b.length);
    }

    public void writeUTF(String str) throws IOException {
        // The bytes are standard UTF-8, preceded by a 2-byte length in the format readUTF here
        // expects.
        byte[] data = str.getBytes("UTF-8");
        writeShort((short) data.length);
        write(data);
    }

    public String[] getVolumeNames() {
        String[] names = new String[volumes.length];
        for (int i = 0; i < volumes.length; i++) {
            names[i] = volumes[i].getName();
        }
        return names;
    }

    //----------------------------------
    //  MappedFile specific methods
    //----------------------------------
    private void validateVolumes() throws IOException {
        // each Volume must start where the last left off (except first Volume)
        // all Volumes must share the matching timestamp
        // first volume must start at position 0
        CacheSegment firstVolume = getVolume(0);
        // Rules for a volume set: the first volume starts at 0, and each later one starts at the
        // previous end. All share the first volume's getDataSize value. The last volume reports
        // isDirty.
        if (firstVolume.getStart() != 0) {
            throw new IOException("First Volume (" + firstVolume.getName() + ") does not start at beginning of file");
        }
        timestamp = firstVolume.getDataSize();
        for (int i = 1; i < volumes.length; i++) {
            CacheSegment mf = getVolume(i);
            if (mf.getDataSize() != timestamp) {
                throw new IOException("Volume file (" + mf.getName() + ") is not part of the same MultiMappedFile");
            }
            if (mf.getStart() != getVolume(i - 1).getEnd()) {
                throw new IOException("Volume " + i + " (" + mf.getName() + ") does not start at end of previous volume (" + getVolume(i).getStart() + ", " + getVolume(i - 1).getEnd() + ")");
            }
        }
        if (!getVolume(volumes.length - 1).isDirty()) {
            throw new IOException("Last volume not properly designated");
        }
    }

    /**
     * This channel belongs to the current volume only, not to the whole logical file.
     */
    public FileChannel getChannel() {
        return getCurrentVolume().getChannel();
    }

    private CacheSegment getVolume(int i) {
        return volumes[i];
    }

    private void removeVolume(int i) throws IOException {
        CacheSegment volume = getVolume(i);
        CacheSegment[] newVolumes = new CacheSegment[volumes.length - 1];
        System.arraycopy(volumes, 0, newVolumes, 0, i);
        if (i < volumes.length - 1) {
            System.arraycopy(volumes, i + 1, newVolumes, i - 1, volumes.length - i - 1);
        }
        volumes = newVolumes;
        // Pending writes are flushed before the removed volume is closed.
        flush();
        volume.close();
        File f = new File(directory, volume.getName());
        volume = null;
        if (!f.delete()) {
            f.deleteOnExit();
        }
    }

    CacheSegment getCurrentVolume() {
        return volumes[currentVolume];
    }

    void advancePosition(long n) {
        position += n;
    }

    /**
     * Moves currentVolume forward only, never back, until the volume's end lies beyond position.
     * The volume pointer is re-seeked only when the volume changed. A position at or past the end
     * of the last volume raises EOFException.
     */
    CacheSegment selectVolume() throws IOException {
        CacheSegment mf = getCurrentVolume();
        boolean modified = false;
        while (position >= mf.getEnd()) {
            if (currentVolume >= volumes.length - 1) {
                throw new EOFException("index of of range: " + currentVolume);
            }
            currentVolume++;
            mf = getCurrentVolume();
            modified = true;
        }
        if (modified) {
            mf.seek(position);
        }
        return mf;
    }

    long getPosition() {
        return position;
    }

    ReadBuffer getReadBuffer() {
        return readBuffer;
    }

    WriteBuffer getWriteBuffer() {
        return writeBuffer;
    }

    /**
     * Pending writes are held here until the buffer reaches limit. limit is the smaller of the
     * capacity and the bytes left in the current volume, so one flush never spans two volumes. A
     * limit of 0 means the end of the file was reached, and any further write raises EOFException.
     */
    private class WriteBuffer {

        private final byte[] buffer;
        private int position = 0;
        private int limit = 0;
        /**
         * Reads move the shared volume file pointer away from position, so a dirty buffer must
         * re-seek before it writes.
         */
        private boolean dirty = false;  // set after reads have moved the volume pointer
        private long writeCount = 0;
        private long flushCount = 0;
        private long byteCount = 0;

        public WriteBuffer(int size, long limit) {
            buffer = new byte[size];
            setLimit(limit);
        }

        int getCapacity() {
            return buffer.length;
        }

        public boolean isEmpty() {
            return getPosition() == 0;
        }

        public void setLimit(long limit) {
            if (limit < buffer.length) {
                this.limit = (int) limit;
            } else {
                this.limit = buffer.length;
            }
        }

        /**
         * adds a single byte, flushing the buffer to the current volume when full
         * @param b
         * @throws java.io.IOException
         */
        public void writeByte2(int b) throws IOException {
            buffer[getPosition()] = (byte) b;
            setPosition(getPosition() + 1);
            flushIfFull();
            setWriteCount(getWriteCount() + 1);
            setByteCount(getByteCount() + 1);
        }

        /**
         * copies the block into the buffer, flushing the buffer to the
         * volume each time it fills up
         */
        public void writeBlock(byte[] b, int off, int len) throws IOException {
            // Example: limit 100, buffer position 90, len 30. Ten bytes are copied and flushed,
            // the limit is recomputed for the new position, then the other 20 are copied.
            int room;

            setWriteCount(getWriteCount() + 1);
            setByteCount(getByteCount() + len);

            while (len > 0) {
                room = limit - getPosition();

                int count = len < room ? len : room;
                System.arraycopy(b, off, buffer, getPosition(), count);
                off += count;
                setPosition(getPosition() + count);
                len -= count;
                flushIfFull();
            }
        }

        public void flushIfFull() throws IOException {
            if (limit == 0) {
                throw new EOFException("Writing past end of file");
            }
            if (getPosition() == limit) {
                flushBuffer();
            }
        }

        public void flushPending() throws IOException {
            if (!isEmpty()) {
                flushBuffer();
            }
        }

        /**
         * writes the pending portion of the buffer to the current file volume
         */
        protected void flushBuffer() throws IOException {
            // A zero-capacity buffer never holds pending bytes, so there is nothing to write.
            if (buffer.length <= 0) {
                return;
            }

            // reads have moved the volume pointer: drop the read buffer and
            // seek the volume back to the write position
            if (isDirty()) {
                getReadBuffer().invalidate();
                getCurrentVolume().seek(MultiMappedFile.this.getPosition());
                setDirty(false);
            }

            CacheSegment volume = selectVolume();
            long pos = volume.getFilePointer();
            try {
                volume.write(buffer, 0, getPosition());
            } finally {
                // This runs even when the write throws. position advances by what the volume
                // actually accepted, keeping it equal to the volume pointer. Pending bytes that
                // were not written are discarded.
                int n = (int) (volume.getFilePointer() - pos);

                advancePosition(n);
                setPosition(0);
                // The next limit counts the bytes left in the volume at the new position. That may
                // be the next volume once this one is full. At length() the limit becomes 0.
                if (MultiMappedFile.this.getPosition() < length()) {
                    setLimit(selectVolume().getEnd() - MultiMappedFile.this.getPosition());
                } else {
                    setLimit(0);
                }

                setFlushCount(getFlushCount() + 1);
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public void setDirty(boolean dirty) {
            this.dirty = dirty;
        }

        public boolean isDirty() {
            return dirty;
        }

        public void setFlushCount(long flushCount) {
            this.flushCount = flushCount;
        }

        public long getFlushCount() {
            return flushCount;
        }

        public void setByteCount(long byteCount) {
            this.byteCount = byteCount;
        }

        public long getByteCount() {
            return byteCount;
        }

        public void setWriteCount(long writeCount) {
            this.writeCount = writeCount;
        }

        public long getWriteCount() {
            return writeCount;
        }
    }

    /**
     * buffer[0] sits at the file offset position. Bytes before this buffer's position have been
     * consumed but are not yet added to position. A limit of 0 marks the buffer empty.
     */
    class ReadBuffer {

        private final byte[] buffer;
        private int position = 0;
        private int limit = 0;
        private long readCount = 0;
        private long fillCount = 0;
        private long byteCount = 0;

        public ReadBuffer(int size) {
            buffer = new byte[size];  // capacity is this size (>= limit)
        }

        int getCapacity() {
            return buffer.length;
        }

        public void setLimit(long limit) {
            if (limit < buffer.length) {
                this.limit = (int) limit;
            } else {
                this.limit = buffer.length;
            }
        }

        public boolean isExhausted() {
            return getPosition() == limit;
        }

        public int readNextByte() throws IOException {
            fillIfExhausted();
            int b = buffer[getPosition()] & 0xff;
            setPosition(getPosition() + 1);
            setByteCount(getByteCount() + 1);
            setReadCount(getReadCount() + 1);
            return b;
        }

        /**
         * read a block through the read buffer, so that future reads only require reading from
         * memory rather than a file operation.
         *
         * @param b
         * @param off
         * @param len
         * @throws java.io.IOException
         */
        public void readBlock(byte[] b, int off, int len) throws IOException {
            setByteCount(getByteCount() + len);
            setReadCount(getReadCount() + 1);
            while (len > 0) {
                fillIfExhausted();
                int available = limit - getPosition();
                if (available <= 0) {
                    // nothing left to read: zero the rest of the requested range
                    Arrays.fill(b, off, off + len, (byte) 0);
                    return;
                }
                int toRead = ((len < available) ? len : available);

                System.arraycopy(buffer, getPosition(), b, off, toRead);
                off += toRead;
                setPosition(getPosition() + toRead);
                len -= toRead;
            }
        }

        /**
         * The check is strict: landing exactly on limit also invalidates. The caller then advances
         * position by n itself, on top of the bytes the invalidation folded in.
         */
        public boolean skipIfBuffered(int n) {
            if (getPosition() + n < limit) {
                // no need for a volume seek
                setPosition(getPosition() + n);
                return true;
            } else {
                // invalidate position in readBuffer
                invalidate();
            }
            return false;
        }

        /**
         * Positions in [start, start + limit) are served by moving within the buffer. Any other
         * pos empties the buffer and returns false so the caller seeks the volume.
         */
        public boolean seekIfBuffered(long pos) {
            // if limit==0, the buffer would be marked empty, therefore the
            // pos test will always fail
            long start = MultiMappedFile.this.getPosition();
            if ((pos >= start) && pos < start + limit) {
                int newPos = (int) (pos - start);
                setPosition(newPos);
                return true;
            } else {
                // invalidate position in readBuffer
                invalidate();
            }
            return false;
        }

        /**
         * Folds the consumed byte count into position so getFilePointer keeps its value while the
         * buffer empties.
         */
        public void invalidate() {
            // won't reposition the underlying volume, but will advance the
            // file position and identify that there are no more bytes
            // to be read from this buffer
            advancePosition(getPosition());
            setPosition(0);
            limit = 0;
        }

        public void fillIfExhausted() throws IOException {
            if (isExhausted()) {
                fill();
            }
        }

        /**
         * The limit is capped by the volume end and by the data end. A fill therefore never spans
         * volumes and never reads past the data. Example: position 900, volume end 1000, data end
         * 950 gives a limit of 50.
         */
        public void fill() throws IOException {
            // write out pending data before reading from the volume
            getWriteBuffer().flushPending();

            // invalidate position in readBuffer
            invalidate();

            // select the volume holding the current position
            CacheSegment volume = selectVolume();

            // reads stop at the end of the existing data
            long dataEnd = computeDataEnd();

            // determine limit
            setLimit(Math.min(volume.getEnd(), dataEnd) - MultiMappedFile.this.getPosition());

            // load buffer (fill by reading limit bytes)
            volume.readFully(buffer, 0, limit);

            // the volume pointer has moved, so the write buffer must re-seek before its next flush
            getWriteBuffer().setDirty(true);
            setFillCount(getFillCount() + 1);
        }

        /**
         * This threshold decides between the buffered path and the direct volume path in read.
         */
        public int getBulkThreshold() {
            return buffer.length / 10;  // larger reads go directly to the volumes
        }

        public void setByteCount(long byteCount) {
            this.byteCount = byteCount;
        }

        public long getByteCount() {
            return byteCount;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public void setFillCount(long fillCount) {
            this.fillCount = fillCount;
        }

        public long getFillCount() {
            return fillCount;
        }

        public void setReadCount(long readCount) {
            this.readCount = readCount;
        }

        public long getReadCount() {
            return readCount;
        }
    }

    public Map<String, String> getStatistics(boolean read) {
        Map<String, String> stats = new LinkedHashMap<String, String>();
        if (read) {
            ReadBuffer buff = getReadBuffer();
            stats.put(KEY_READS, Long.toString(buff.getReadCount()));
            stats.put(KEY_FILLS, Long.toString(buff.getFillCount()));
            stats.put(KEY_BYTES, Long.toString(buff.getByteCount()));
            // AvgSize is omitted when there were no fills, avoiding a division by zero.
            if (buff.getFillCount() > 0) {
                stats.put(KEY_AVG_SIZE, Long.toString(buff.getByteCount() / buff.getFillCount()));
            }
            if (buff.getReadCount() > 0) {
                // The percentage of reads served without a fill, using integer division. Example:
                // 200 reads and 10 fills give 95%.
                stats.put(KEY_RATIO, Long.toString(100 - ((100 * buff.getFillCount()) / buff.getReadCount())) + '%');
            }
        } else {
            WriteBuffer buff = getWriteBuffer();
            stats.put(KEY_WRITES, Long.toString(buff.getWriteCount()));
            stats.put(KEY_FLUSHES, Long.toString(buff.getFlushCount()));
            stats.put(KEY_BYTES, Long.toString(buff.getByteCount()));
            if (buff.getFlushCount() > 0) {
                stats.put(KEY_AVG_SIZE, Long.toString(buff.getByteCount() / buff.getFlushCount()));
            }
            if (buff.getWriteCount() > 0) {
                // The percentage of writes that did not trigger a flush. Example: 200 writes and
                // 10 flushes give 95%.
                stats.put(KEY_RATIO, Long.toString(100 - ((100 * buff.getFlushCount()) / buff.getWriteCount())) + '%');
            }
        }
        return stats;
    }

    public void printStatistics() {
        System.out.println(getStatistics(true));
        System.out.println(getStatistics(false));
    }

    @Override
    public String toString() {
        return getPath() + ':' + getBaseName() + '.' + getExtension();
    }
}
