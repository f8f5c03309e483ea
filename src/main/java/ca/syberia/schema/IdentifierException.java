package ca.syberia.schema;

/**
 * Exception thrown when an identifier is invalid or cannot be parsed.
 */
public class IdentifierException extends TokenException {

    /**
     * Each constructor passes its arguments to TokenException unchanged.
     */
    public IdentifierException() {
        super();
    }

    public IdentifierException(String msg) {
        super(msg);
    }

    public IdentifierException(String msg, Throwable t) {
        super(msg, t);
    }

    public IdentifierException(Throwable t) {
        super(t);
    }

}
