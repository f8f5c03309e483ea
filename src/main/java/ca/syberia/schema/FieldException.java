/*
 * Exception type with four constructors, each passing its arguments to IdentifierException.
 */
package ca.syberia.schema;

public class FieldException extends IdentifierException {

	public FieldException() {
	}

	public FieldException(String message, Throwable cause) {
		super(message, cause);
	}

	public FieldException(String message) {
		super(message);
	}

	public FieldException(Throwable cause) {
		super(cause);
	}
}
