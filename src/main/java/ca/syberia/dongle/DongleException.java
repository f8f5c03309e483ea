/*
 * Checked exception for dongle lookups, with or without a wrapped cause.
 */
package ca.syberia.dongle;

public class DongleException extends Exception {

    public DongleException ( final String message ) {
        super ( message );
    }

    public DongleException ( final String message, final Throwable e ) {
        super ( message, e );
    }

}
