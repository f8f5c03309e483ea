/*
 * Presents a set of volume files as one offset-addressed store by forwarding every operation to a
 * MultiMappedFile engine. Each offset-based read or write calls seek2 and then the engine
 * operation inside one synchronized method. Because of that lock, another caller cannot move the
 * position between the seek and the transfer. Many methods forward to an engine method with a
 * different name; getLength, for example, returns the engine's file pointer. copyFrom moves byte
 * ranges between two such stores with FileChannel transfers, split at volume boundaries, while
 * holding both locks.
 */
package ca.syberia.segment;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Disk-based store of bytes in the shape of {@link RandomAccessFile}.
 *
 *
 */
public class CachedRandomAccessFile implements SegmentStorage {

	/**
	 * Keys of the map built by getMetadata.
	 */
	static final String WRITE_BUFFER_NAME = "I/O Write buffer";
	static final String READ_CACHE_NAME = "I/O Read cache";

	/**
	 * Holds all I/O state, including the position and the read and write buffers. The synchronized
	 * methods of this object serialize access to it.
	 */
	private final MultiMappedFile engine;

	public CachedRandomAccessFile(String directory, String baseName, String fileType, long maxSpan, long dataStart, int pageSize, int cacheSize, boolean reserveSpace) throws IOException {
		engine = new MultiMappedFile(directory, baseName, fileType, maxSpan, dataStart, pageSize, cacheSize, reserveSpace);
	}

	public CachedRandomAccessFile(String directory, String baseName, long maxSpan, long dataStart, int pageSize, int cacheSize) throws IOException {
		engine = new MultiMappedFile(directory, baseName, maxSpan, dataStart, pageSize, cacheSize);
	}

	/**
	 * Defaults: 16 KiB page size and 128 KiB cache size.
	 */
	public CachedRandomAccessFile(String directory, String baseName, long maxSpan, long dataStart) throws IOException {
		this(directory, baseName, maxSpan, dataStart, 16 * 1024, 128 * 1024);
	}

	public CachedRandomAccessFile(String directory, String baseName, String fileType, long maxSpan, long dataStart, boolean reserveSpace) throws IOException {
		this(directory, baseName, fileType, maxSpan, dataStart, 16 * 1024, 128 * 1024, reserveSpace);
	}

	public CachedRandomAccessFile(String directory, String[] volumeNames, int pageSize, int cacheSize) throws IOException {
		engine = new MultiMappedFile(directory, volumeNames, pageSize, cacheSize);
	}

	public CachedRandomAccessFile(String directory, String[] volumeNames,
			int pageSize, int cacheSize, boolean readOnly, boolean reserveSpace) throws IOException {
		// A read-only store passes a page size of 0 to the engine, whatever pageSize is given.
		engine = new MultiMappedFile(directory, volumeNames, !readOnly ? pageSize : 0, cacheSize, readOnly, reserveSpace);
	}

	public CachedRandomAccessFile(String directory, String baseName, String fileType, boolean reserveSpace) throws IOException {
		// Finds the existing volume names for the base name and type in the directory, then opens
		// them read-write.
		this(directory, MultiMappedFile.listVolumeNames(directory, baseName, fileType), false, reserveSpace);
	}

	public CachedRandomAccessFile(String directory, String[] volumeNames, boolean readOnly, boolean reserveSpace) throws IOException {
		this(directory, volumeNames, !readOnly ? 16 * 1024 : 0, 128 * 1024, readOnly, reserveSpace);
	}

	/**
	 * Opens read-write with the default buffer sizes and reserveSpace set.
	 */
	public CachedRandomAccessFile(String directory, String[] volumeNames) throws IOException {
		this(directory, volumeNames, 16 * 1024, 128 * 1024, false, true);
	}

	public synchronized void reserve(int pageSize, int cacheSize) throws IOException {
		engine.setBufferSizes(pageSize, cacheSize);
	}

	/**
	 * Not synchronized, so it reads engine state without the object lock. The same holds for
	 * getVersion, getCapacity, allocate, getPath, getKind and compact.
	 */
	public int getBlockSize() {
		return engine.getReadBufferSize();
	}

	public int getVersion() {
		return engine.getWriteBufferSize();
	}

	public long getCapacity() {
		return engine.getTimestamp();
	}

	/**
	 * Returns the engine itself, so callers that use it directly bypass this object's lock.
	 */
	public synchronized MultiMappedFile getStats() {
		return engine;
	}

	public synchronized void seek(long offset) throws IOException {
		engine.allocateAtEnd(offset);
	}

	public synchronized void zeroFill(long offset, long size) throws IOException {
		engine.allocate(offset, size);
	}

	public synchronized void close() throws IOException {
		engine.close();
	}

	public synchronized void reopen() throws IOException {
		engine.deleteAll();
	}

	public synchronized void flush() throws IOException {
		engine.flush();
	}

	public synchronized void sync() throws IOException {
		engine.sync2();
	}

	public synchronized long getLength() {
		return engine.getFilePointer();
	}

	public synchronized long getMaxSize() {
		return engine.getFirstVolumeLength();
	}

	public synchronized long getOffset() {
		return engine.length();
	}

	public long allocate() throws IOException {
		return engine.getDataEnd();
	}

	public synchronized void setSize(long newSize) throws IOException {
		engine.setLength(newSize);
	}

	public synchronized void copyRange(long offset, long size) throws IOException {
		engine.resize(offset, size);
	}

	/**
	 * The positioning step that every offset-based read and write below runs first.
	 */
	public synchronized void seek2(long offset) throws IOException {
		engine.seek(offset);
	}

	/**
	 * Seeks and reads under one lock and returns the engine's read count unchanged.
	 */
	public synchronized int readBytes(long offset, byte[] buffer, int bufferOffset,
			int length) throws IOException {
		seek2(offset);
		return engine.read(buffer, bufferOffset, length);
	}

	public synchronized void writeBytes(long offset, byte[] buffer, int bufferOffset,
			int length) throws IOException {
		seek2(offset);
		engine.readFully(buffer, bufferOffset, length);
	}

	public synchronized int readRawInt(long offset) throws IOException {
		seek2(offset);
		return engine.readBufferedByte();
	}

	public synchronized String readLine(long offset) throws IOException {
		seek2(offset);
		return engine.readLine();
	}

	public synchronized void readFully(long offset, byte[] buffer) throws IOException {
		seek2(offset);
		engine.readFully(buffer);
	}

	public synchronized boolean readBoolean(long offset) throws IOException {
		seek2(offset);
		return engine.readBoolean();
	}

	public synchronized byte readByte(long offset) throws IOException {
		seek2(offset);
		return engine.readByte();
	}

	public synchronized int readUnsignedByte(long offset) throws IOException {
		seek2(offset);
		return engine.readUnsignedByte();
	}

	public synchronized short readShort(long offset) throws IOException {
		seek2(offset);
		return engine.readShort();
	}

	public synchronized int readUnsignedShort(long offset) throws IOException {
		seek2(offset);
		return engine.readUnsignedShort();
	}

	public synchronized char readChar(long offset) throws IOException {
		seek2(offset);
		return engine.readChar();
	}

	public synchronized int readInt(long offset) throws IOException {
		seek2(offset);
		return engine.readInt();
	}

	public synchronized long readLong(long offset) throws IOException {
		seek2(offset);
		return engine.readLong();
	}

	public synchronized float readFloat(long offset) throws IOException {
		seek2(offset);
		return engine.readFloat();
	}

	public synchronized double readDouble(long offset) throws IOException {
		seek2(offset);
		return engine.readDouble();
	}

	public synchronized String readUTF(long offset) throws IOException {
		seek2(offset);
		return engine.readUTF();
	}

	public synchronized void writeUnsignedByte(long offset, int value) throws IOException {
		seek2(offset);
		engine.write(value);
	}

	public synchronized void writeAll(long offset, byte[] buffer) throws IOException {
		seek2(offset);
		engine.write(buffer);
	}

	public synchronized void writeSlice(long offset, byte[] buffer, int bufferOffset, int length) throws IOException {
		seek2(offset);
		engine.write(buffer, bufferOffset, length);
	}

	public synchronized void writeBoolean(long offset, boolean value) throws IOException {
		seek2(offset);
		engine.writeBoolean(value);
	}

	public synchronized void writeByte(long offset, int value) throws IOException {
		seek2(offset);
		engine.writeByte(value);
	}

	public synchronized void writeShort(long offset, int value) throws IOException {
		seek2(offset);
		engine.writeShort(value);
	}

	public synchronized void writeChar(long offset, int value) throws IOException {
		seek2(offset);
		engine.writeChar(value);
	}

	public synchronized void writeInt(long offset, int value) throws IOException {
		seek2(offset);
		engine.writeInt(value);
	}

	public synchronized void writeLong(long offset, long value) throws IOException {
		seek2(offset);
		engine.writeLong(value);
	}

	public synchronized void writeFloat(long offset, float value) throws IOException {
		seek2(offset);
		engine.writeFloat(value);
	}

	public synchronized void writeDouble(long offset, double value) throws IOException {
		seek2(offset);
		engine.writeDouble(value);
	}

	public synchronized void writeString(long offset, String value) throws IOException {
		seek2(offset);
		engine.writeBytes(value);
	}

	public synchronized void writeChars(long offset, String value) throws IOException {
		seek2(offset);
		engine.writeChars(value);
	}

	public synchronized void writeUTF(long offset, String value) throws IOException {
		seek2(offset);
		engine.writeUTF(value);
	}

	public synchronized String[] listFiles() {
		return engine.getVolumeNames();
	}

	public String getPath() {
		return engine.getPath();
	}

	public String getKind() {
		return engine.getBaseName();
	}

	/**
	 * Transfers length bytes starting at startOffset in source to fileOffset in target.
	 * @throws IOException
	 * @throws IllegalArgumentException if other is not a CachedRandomAccessFile
	 */
	public long copyFrom(SegmentStorage other, long startOffset, long fileOffset, long length) throws IOException {
		long count = 0L;
		if (other instanceof CachedRandomAccessFile) {
			CachedRandomAccessFile source = (CachedRandomAccessFile) other;
			// Both files stay locked for the whole copy, so no other thread moves either position.
			// The one with the lower identity hash is locked first, so opposite copies cannot
			// deadlock.
			boolean sourceFirst = System.identityHashCode(source) < System.identityHashCode(this);
			synchronized (sourceFirst ? source : this) { synchronized (sourceFirst ? this : source) {
				// Each pass copies at most to the end of the current source volume or target
				// volume, whichever comes first. The loop then repositions at the advanced offset,
				// which can fall in the next volume.
				do {
					// Read buffers are invalidated before each pass because the channel transfer
					// writes to the volume files directly, outside both engines' buffers.
					source.compact();
					source.seek2(startOffset + count);
					compact();
					seek2(fileOffset + count);
					CacheSegment sourceSegment = source.engine.getCurrentVolume();
					CacheSegment targetSegment = engine.getCurrentVolume();
					// seek2 may return early on a matching engine position, while the volume
					// file pointer lies elsewhere after a buffered read or an earlier transfer.
					sourceSegment.seek(startOffset + count);
					targetSegment.seek(fileOffset + count);
					// The transfer starts at the target's raw file position, header included.
					long startPosition = targetSegment.getFilePointer();
					// The remaining byte counts run from each raw pointer to the physical end of
					// that volume file.
					long sourceRemains = sourceSegment.length() - sourceSegment.getFilePointer();
					long targetRemains = targetSegment.length() - startPosition;
					// The chunk is the smallest of source remaining, target remaining and bytes
					// still to copy. With length 10,000, 4,000 bytes left in the source volume and
					// 6,000 in the target, the first pass moves 4,000 and the next pass starts
					// 4,000 bytes further on.
					long transferLength = Math.min(sourceRemains, targetRemains);
					// For a length of zero, toGo is 0, so the single pass transfers nothing and 0
					// is returned.
					long toGo = length - count;
					if (toGo < sourceRemains && toGo < targetRemains) {
						transferLength = toGo;
					}
					else {
						transferLength = Math.min(transferLength, toGo);
					}
					// transferFrom writes at startPosition without moving the target channel's
					// position. It reads from the source channel's current position, which the
					// segment seek above has just set.
					targetSegment.getChannel().transferFrom(sourceSegment.getChannel(), startPosition, transferLength);
					count += transferLength;
				}
				while (count < length);
			} }
			return count;
		}
		else {
			throw new IllegalArgumentException("Can only transfer files in kind, not from " + other.getClass());
		}
	}

	/**
	 * Discards the engine's read-buffer contents; copyFrom calls it on both stores before each
	 * pass.
	 */
	public void compact() {
		engine.getReadBuffer().invalidate();
	}

	public synchronized Map<String, Map<String, String>> getMetadata() {
		// A LinkedHashMap keeps the read-cache entry, built from getStatistics(true), ahead of the
		// write-buffer entry, built from getStatistics(false), when iterating.
		Map<String, Map<String, String>> results = new LinkedHashMap<>();
		results.put(READ_CACHE_NAME, engine.getStatistics(true));
		results.put(WRITE_BUFFER_NAME, engine.getStatistics(false));
		return results;
	}

	@Override
	public String toString() {
		return engine.toString();
	}
}
