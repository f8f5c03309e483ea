/*
 * A second exception type beside FieldException; its four constructors each pass their arguments
 * straight to IdentifierException.
 */
package ca.syberia.schema;

public class FieldFormatException extends IdentifierException {

	public FieldFormatException() {
	}

	public FieldFormatException(String message) {
		super(message);
	}

	public FieldFormatException(String message, Throwable cause) {
		super(message, cause);
	}

	public FieldFormatException(Throwable cause) {
		super(cause);
	}
}
