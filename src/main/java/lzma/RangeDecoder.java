package lzma;

import java.io.IOException;
import java.io.InputStream;

/**
 * The RangeDecoder is really just a bit class that
 * provides the ability to decode arithmetic
 * coded bits.
 */
class RangeDecoder {

    static final int SHIFT_24_BITS = 24;
    static final int TOP_VALUE = (1 << 24);
    /**
     * Normalization keeps range at or above 2^24. TOP_MASK tests the same thing, since range has
     * no bit in its top byte only when it is below 2^24 unsigned.
     */
    static final int TOP_MASK = 0xff000000;
    static final int BIT_MODEL_TOTAL_BITS = 11;
    /**
     * Probabilities use an 11-bit scale of 2048. A value p gives bit 0 a share of p/2048 of the
     * range.
     */
    static final int BIT_MODEL_TOTAL = (1 << BIT_MODEL_TOTAL_BITS);
    /**
     * Each update moves a probability 1/32 of the way toward its bound. For example, 1024 becomes
     * 1056 after a 0 and 992 after a 1.
     */
    static final int MOVE_BITS = 5;

    InputStream input;
    /**
     * range and code hold unsigned 32-bit values in signed ints, so compare them only as unsigned.
     */
    int range;
    int code;
    // Input is read from the stream in buffered blocks
    // rather than one byte at a time.
    byte[] buffer = new byte[16384];

    int bufferLength;
    int bufferPos;

    static final int STATE_COUNT = 4;
    static final int LEN_LOW_SYMBOLS = 16;
    static final int POS_STATE_BITS = 3;
    static final int MATCH_LEN_BITS = 8;

    static final int LEN_CHOICE_BITS = 3;
    static final int LEN_TREE_BITS = 8;
    static final int ALIGN_BITS = 8;
    static final int LITERAL_SIZE = 0x100;

    static final int CHOICE_INDEX = 0;
    static final int CHOICE2_INDEX = CHOICE_INDEX + 1;
    static final int LOW_START_INDEX = CHOICE2_INDEX + 1;
    /**
     * Length model layout: choice at 0, choice2 at 1, low tree at 2, mid tree at 130 (2 + 16<<3),
     * high tree at 258, and the end at 514 (258 + 256).
     */
    static final int MID_START_INDEX = LOW_START_INDEX + (LEN_LOW_SYMBOLS << POS_STATE_BITS);
    static final int HIGH_START_INDEX = MID_START_INDEX + (LEN_LOW_SYMBOLS << POS_STATE_BITS);
    static final int MATCH_PROB_LIMIT = HIGH_START_INDEX + LITERAL_SIZE;

    /**
     * Initialize the decoder with the input stream which needs to be the entire lzma file.
     * 
     * @param stream the lzma input stream
     * @throws IOException if the stream cannot be read
     */
    RangeDecoder(InputStream stream) throws IOException {
	input = stream;
	code = 0;
	range = 0xffffffff; // -1 represents all 1s
	// Five bytes are read into code, but the first one is shifted out of the 32-bit int and never
	// affects it.
	for (int i = 0; i < 5; i++) {
	    code = (code << 8) | readByte();
	}
    }

    /**
     * Return the next byte from the buffered data.  The
     * source stream is read when the buffered data is 
     * exhausted.
     * 
     * @return The next buffered byte
     * @throws IOException if the stream cannot be read
     */
    int readByte() throws IOException {
	// Both counters start at 0, so the first call fills the buffer.
	if (bufferLength == bufferPos) {
	    bufferLength = input.read(buffer);
	    bufferPos = 0;
	    // read returns -1 at end of stream. Running out of input in the middle of decoding is
	    // reported as a data error.
	    if (bufferLength < 1) {
		throw new LzmaException("LZMA : Data Error");
	    }
	}

	// The mask keeps a byte of 0x80 or above from sign-extending into the upper bits of code when
	// it is ORed in.
	return buffer[bufferPos++] & 0xff;
    }

    /**
     * Decode a fixed number of bits without any
     * probability model.
     * 
     * @param bitcount the number of bits to decode
     * @return the value of the decoded bits
     * @throws IOException if the stream cannot be read
     */
    int decodeDirectBits(int bitcount) throws IOException {
	int result = 0;
	// Bits come most significant first. A bitcount of 0 returns 0 and reads nothing.
	for (int bits = bitcount; bits > 0; bits--) {
	    // range is unsigned
	    range >>>= 1;
	    // t = 1 when signed code - range is < 0,  0 when signed code - range >= 0
	    int t = (code - range) >>> 31;
	    // code is reduced by 0 when code - range is < 0, by range when code - range >= 0
	    code -= range & (t - 1);
	    // result * 2 + 1 when code - range is < 0, result * 2 + 0 when code - range >= 0
	    result = (result << 1) | (1 - t);
	    // normalize: shift in the next byte
	    if ((range & TOP_MASK) == 0) {
		code = (code << 8) | (readByte());
		range <<= 8;
	    }
	}
	return result;
    }

    /**
     * Decode a bit using the adaptive probability model.
     * 
     * @param probs the array of node probabilities
     * @param index the index of the node
     * @return the value of the decoded bit
     * @throws IOException if the stream cannot be read
     */
    int decodeBit(int[] probs, int index) throws IOException {
	// Compute the actual prob.
	int bound = (range >>> BIT_MODEL_TOTAL_BITS) * probs[index];
	// This is an unsigned comparison. A signed one takes the wrong branch once either value has
	// bit 31 set.
	if ((code & 0xffffffffL) < (bound & 0xffffffffL)) {
	    range = bound;
	    probs[index] += (BIT_MODEL_TOTAL - probs[index]) >>> MOVE_BITS;
	    if ((range & TOP_MASK) == 0) {
		code = (code << 8) | readByte();
		range <<= 8;
	    }
	    return 0;
	} else {
	    range -= bound;
	    code -= bound;
	    probs[index] -= probs[index] >>> MOVE_BITS;
	    if ((range & TOP_MASK) == 0) {
		code = (code << 8) | readByte();
		range <<= 8;
	    }
	    return 1;
	}
    }

    /**
     * Decode a bit tree of bits with adaptive probabilities.
     * 
     * @param probs the table of node probabilities
     * @param probOffset base offset of the n-tree bits
     * @param bitCount the number of bits in the integer value
     * @return the integer value
     * @throws IOException if the stream cannot be read
     */
    int bitTreeDecode(int[] probs, int probOffset, int bitCount) throws IOException {
	// m is the node index, starting at 1. After n bits it lies in 2^n..2^(n+1)-1, so 2^n is
	// subtracted at the end. For 3 bits 1,0,1, m goes 1, 3, 6, 13 and the result is 13 - 8 = 5.
	int m = 1;
	for (int i = bitCount; i > 0; i--) {
	    m += m + decodeBit(probs, probOffset + m);
	}
	return m - (1 << bitCount);
    }

    /**
     * Reads the bits in reverse order back to a value and increments the current model accordingly.
     * 
     * @param probs the table of node probabilities
     * @param probOffset base offset of the tree bits
     * @param bitCount the number of bits in the integer value
     * @return the integer value
     * @throws IOException if the stream cannot be read
     */
    int bitTreeReverseDecode(int[] probs, int probOffset, int bitCount) throws IOException {
	// Nodes are walked as in bitTreeDecode, but the first bit decoded is the least significant.
	// Bits 1,1,0 give 3.
	int m = 1;
	int symbol = 0;
	for (int i = 0; i < bitCount; i++) {
	    int bit = decodeBit(probs, probOffset + m);
	    m += m + bit;
	    symbol |= (bit << i);
	}
	return symbol;
    }

    /**
     * Decodes a literal byte with a bit probability model.
     * 
     * @param probs the array of probabilties
     * @param probOffset the offset in the array to use
     * @return the decoded byte
     * @throws IOException if the stream cannot be read
     */
    byte decodeLiteral(int[] probs, int probOffset) throws IOException {
	// The leading 1 marks the position. After eight bits it reaches bit 8, and the byte cast drops
	// it. The nodes used are probOffset+1 to probOffset+255.
	int symbol = 1;
	do {
	    symbol = (symbol + symbol) | decodeBit(probs, probOffset + symbol);
	} while (symbol < 0x100);
	return (byte) symbol;
    }

    /**
     * Decodes a literal byte using the bits of a match byte as additional context
     * until the first decoded bit differs from it.
     * 
     * @param probs the array of probabilties
     * @param probOffset the offset in the array to use
     * @param matchValue the match byte
     * @return the decoded byte
     * @throws IOException if the stream cannot be read
     */
    byte decodeMatchedLiteral(int[] probs, int probOffset, byte matchValue) throws IOException {
	int symbol = 1;
	while (true) {
	    // Anything that is negative is 1
	    int matchBit = (matchValue >> 7) & 1;
	    matchValue = (byte) (matchValue << 1);
	    // Match bit 0 selects the block at +0x100 and match bit 1 the block at +0x200. Each block
	    // is indexed by the bits decoded so far.
	    int bit = decodeBit(probs, probOffset + ((1 + matchBit) << 8) + symbol);
	    symbol = (symbol << 1) | bit;
	    // After the first disagreement the match byte gives no more context. The remaining bits
	    // use the plain literal nodes, continuing from the current symbol.
	    if (matchBit != bit) {
		break;
	    }
	    if (symbol >= 0x100) {
		return (byte) symbol;
	    }
	}
	for (; symbol < 0x100; symbol = symbol + symbol | decodeBit(probs, probOffset + symbol))
	    ;

	return (byte) symbol;
    }

    /**
     * This function calculates the value based on the len bit fields provided.
     * 
     * @param probs the array of probabilities
     * @param probOffset the offset of the length model in the array
     * @param posState the position state
     * @return the decoded length
     * @throws IOException if the stream cannot be read
     */
    int decodeLength(int[] probs, int probOffset, int posState) throws IOException {
	if (decodeBit(probs, probOffset + 0) == 0) {
	    // Each posState owns 8 slots of the low tree, enough for the 7 nodes of a 3-bit tree.
	    // Results are 0..7 from the low tree, 8..15 from the mid tree and 16..271 from the high
	    // tree.
	    return bitTreeDecode(probs, probOffset + LOW_START_INDEX + (posState << LEN_CHOICE_BITS), LEN_CHOICE_BITS);
	}
	if (decodeBit(probs, probOffset + CHOICE2_INDEX) == 0) {
	    return (1 << LEN_CHOICE_BITS) + bitTreeDecode(probs, probOffset + MID_START_INDEX + (posState << LEN_CHOICE_BITS), LEN_CHOICE_BITS);
	}
	return (1 << LEN_CHOICE_BITS) + (1 << LEN_CHOICE_BITS) + bitTreeDecode(probs, probOffset + HIGH_START_INDEX, MATCH_LEN_BITS);
    }
}
