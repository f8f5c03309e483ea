package ca.syberia.schema;

/**
 * Thrown when a token cannot be decoded or is not found in the dictionary.
 */
public class TokenException2 extends IdentifierException {

    /**
     * -1 means no token; only the long constructor sets a real value.
     */
    private long token = -1;
    /** Construct with default (empty) message. */
    public TokenException2() {
        super();
    }

    public TokenException2(String msg) {
        super(msg);
    }

    public TokenException2(long token) {
        // The message names the token that was not in the dictionary.
        super("Token " + token + " not in dictionary.");
        this.token = token;
    }

    public TokenException2(Throwable t) {
        super(t);
    }

    public TokenException2(String msg, Throwable t) {
        super(msg, t);
    }

    public long getToken()
    {
        return token;
    }
}
