package lzma;

import java.io.IOException;

/**
 * The LzmaException represents any input exception that this lzma
 * implementation may wish to treat separate from standard IO
 * exceptions.
 * 
 */
public class LzmaException extends IOException {

	/**
	 * Extends IOException, so callers that catch IOException also catch data errors.
	 */
	public LzmaException() {
		super();
	}

	public LzmaException(String message) {
		super(message);
	}
}
