package ca.syberia.segment;

/**
 * Thrown to indicate that exception originated in storage
 */
public class StorageException extends Exception {

	/**
	 * Creates a {@code StorageException} with no {@code detailMessage}.
	 */
	public StorageException() {
		super();
	}

	/**
	 * Creates a {@code StorageException} with the specified {@code detailMessage}.
	 * 
	 * @param detailMessage the detail message.
	 */
	public StorageException(String detailMessage) {
		super(detailMessage);
	}

	/**
	 * Creates a {@code StorageException} with the specified {@code detailMessage} and
	 * {@code cause}.
	 * 
	 * @param detailMessage the detail message.
	 * @param cause the cause of this {@code Exception}.
	 */
	public StorageException(String detailMessage, Throwable cause) {
		// Keeps the cause, so the underlying failure and its stack trace reach whoever catches
		// this exception.
		super(detailMessage, cause);
	}
}
