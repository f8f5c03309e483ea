/*
 * Checked exception for failed position loading, declared by PositionSource and RangeLoader.load.
 */
package ca.syberia.timeposition;

public class LoadException extends Exception {

    public LoadException(String message) {
        super(message);
    }

    public LoadException(String message, Throwable cause) {
        super(message, cause);
    }

    public LoadException(Exception cause) {
        super(cause);
    }
}
