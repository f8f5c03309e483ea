package ca.syberia.segment;

/**
 * Consumes an arbitrarily sized byte array
 */
public interface ByteConsumer {

	/**
	 * Use the {@code byte[]} in some meaningful way.  
	 * It is the implementation's responsibility to copy the array, if needed.
	 * 
	 * @param bytes a {@code byte[]} of some length
	 */
	void accept2(byte[] bytes);
}
