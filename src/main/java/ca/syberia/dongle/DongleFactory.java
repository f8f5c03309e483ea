/*
 * Turns a ca.syberia.computerid.Dongle description into a working Dongle check.
 */
package ca.syberia.dongle;

public interface DongleFactory {

    public Dongle create ( ca.syberia.computerid.Dongle dongle );

}
