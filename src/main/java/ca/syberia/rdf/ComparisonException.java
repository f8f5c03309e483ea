/*
 * Specializes StoreException for ordering failures; UnmodifiableModel.addWithLevel throws it when
 * a sequence position is already held by a different part.
 */
package ca.syberia.rdf;

/**
 * Thrown when statements or nodes cannot be ordered.
 */
public class ComparisonException extends StoreException {

    public ComparisonException() {
        super();
    }

    public ComparisonException(String message, Throwable cause) {
        super(message, cause);
    }

    public ComparisonException(String message) {
        super(message);
    }

    public ComparisonException(Throwable cause) {
        super(cause);
    }

}
