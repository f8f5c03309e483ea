package ca.syberia.util;

/**
 * This class decodes delta-encoded record blocks.
 * <pre>
*             +-------------------------------------------------+
*             |1 control byte: four 2-bit codes, 0x9 ends block |
*             |   1 = four 1-byte deltas, 2 = two 2-byte deltas |
*             |   3 = one 4-byte delta                          |
*             +-------------------------------------------------+
*             |16 bytes of deltas                               |
*             +-------------------------------------------------+
 * </pre>
 * <p>Each decoded value is the previous value plus a delta, starting from the base value.</p>
 *
 */
public class RecordBlock {
	
	/**
	 * constructs with no data for re-use case
	 */
	public RecordBlock() {
		super();
	}
	
	/**
	 * constructs with base and data array 
	 */
	public RecordBlock(int base, byte[] data) {
		super();
		load(base, data);
	}
	
	public void load(int base, byte[] data) {
		// Null data, or a length that is not a whole number of 17-byte records, is ignored, and
		// the previous base, data and count stay in place. Example: 34 bytes load as 2 records.
		if (data != null && (data.length % RECORD_SIZE == 0)) {
			this.base = base;
			this.data = data;
			this.recordCount = (byte)(this.data.length / RECORD_SIZE);
		}
	}
	
	/**
	 * Decodes this block into an array of integers.
	 * @return array of integers
	 */
	public int[] decode() {
		// The array size comes from the control bytes alone, so decode and countValues must stop
		// at the same END_MARKER record.
		int count = countValues();
		if (count < 0)
			count = 0;
		// With no data loaded the record count is zero, and the loop never touches the null array.
		int records = data == null ? 0 : data.length / RECORD_SIZE;
		int[] ints = new int [count];
		int val = getBase();
		int i = 0, k = 0;
		while (i < records) {
			int recordOffset = i * RECORD_SIZE;
			
			// control code
			int code = data[recordOffset] & 0xFF;
			if (code == END_MARKER)
				break;

			// offset to data
			int off = recordOffset + 1;
			
			for (int j = 0; j < 4; j++) {
				// Index 0 takes the two high bits. Example: control 0x5B splits into 1, 1, 2, 3,
				// which gives 4+4+2+1 = 11 values from 16 delta bytes.
				switch(extractCode(code, j)) {
				case TYPE_ONE:
					// Byte deltas are signed, so each step ranges from -128 to 127. The running
					// int sum wraps on overflow.
					val += data[off];
					off++;
					ints[k++] = val;
					val += data[off];
					off++;
					ints[k++] = val;
					val += data[off];
					off++;
					ints[k++] = val;
					val += data[off];
					off++;
					ints[k++] = val;
					break;
				case TYPE_TWO:
					val += LittleEndianCodec.readShort(data, off);
					off += 2;
					ints[k++] = val;
					val += LittleEndianCodec.readShort(data, off);
					off += 2;
					ints[k++] = val;
					break;
				case TYPE_THREE:
					val += LittleEndianCodec.readInt(data, off);
					off += 4;
					ints[k++] = val;
					break;
				default:
					break;
				}
			}
			
			// next record
			i++;
		}
		return ints;
	}

	public int countValues() {
		// add up contribution of each record
		int records = data == null ? 0 : data.length / RECORD_SIZE;
		int i = 0, count = 0;
		while (i < records) {
			int recordOffset = i * RECORD_SIZE;
			
			// control code
			int code = data[recordOffset] & 0xFF;
			if (code == END_MARKER)
				break;

			// The control byte is masked to 0..255, so it always indexes within the 256-entry
			// table.
			count += COUNTS_TABLE[code];
			
			// next record
			i++;
		}
		return count;
	}

	public int getBase() {
		return base;
	}

	public void setBase(int base) {
		this.base = base;
	}

	public byte getRecordCount() {
		return recordCount;
	}

	public static final int RECORD_SIZE = 17;

	public static final byte END_MARKER = (byte)0x09;

	public int getDataLength() {
		// Example: 3 records give 51 bytes.
		return data == null ? 0 : data.length;
	}
	
	public byte[] getData() {
		return data;
	}
	
	public int extractCode(int code, int index) {
		// Index 0 shifts by 6 and index 3 by 0.
		int shift = 2*(3-index);
		int mask = 0x03 << shift;
		return (code & mask) >> shift;
	}
	


	private int base;
	private byte recordCount;
	private byte[] data;

	static final byte TYPE_ONE = (byte)0x01;
	static final byte TYPE_TWO = (byte)0x02;
	static final byte TYPE_THREE = (byte)0x03;

	// number of values encoded by each control byte
	static final int[] COUNTS_TABLE = { 
		0, 4, 2, 1, 4, 8, 6, 5, 2, 6, 4, 3, 1, 5, 3, 2, 
		4, 8, 6, 5, 8, 12, 10, 9, 6, 10, 8, 7, 5, 9, 7, 6, 
		2, 6, 4, 3, 6, 10, 8, 7, 4, 8, 6, 5, 3, 7, 5, 4, 
		1, 5, 3, 2, 5, 9, 7, 6, 3, 7, 5, 4, 2, 6, 4, 3, 

		4, 8, 6, 5, 8, 12, 10, 9, 6, 10, 8, 7, 5, 9, 7, 6,
		8, 12, 10, 9, 12, 16, 14, 13, 10, 14, 12, 11, 9, 13, 11, 10,
		6, 10, 8, 7, 10, 14, 12, 11, 8, 12, 10, 9, 7, 11, 9, 8, 
		5, 9, 7, 6, 9, 13, 11, 10, 7, 11, 9, 8, 6, 10, 8, 7, 

		2, 6, 4, 3, 6, 10, 8, 7, 4, 8, 6, 5, 3, 7, 5, 4, 
		6, 10, 8, 7, 10, 14, 12, 11, 8, 12, 10, 9, 7, 11, 9, 8, 
		4, 8, 6, 5, 8, 12, 10, 9, 6, 10, 8, 7, 5, 9, 7, 6, 
		3, 7, 5, 4, 7, 11, 9, 8, 5, 9, 7, 6, 4, 8, 6, 5, 

		1, 5, 3, 2, 5, 9, 7, 6, 3, 7, 5, 4, 2, 6, 4, 3,
		5, 9, 7, 6, 9, 13, 11, 10, 7, 11, 9, 8, 6, 10, 8, 7,
		3, 7, 5, 4, 7, 11, 9, 8, 5, 9, 7, 6, 4, 8, 6, 5, 
		2, 6, 4, 3, 6, 10, 8, 7, 4, 8, 6, 5, 3, 7, 5, 4 
	};
	

}
