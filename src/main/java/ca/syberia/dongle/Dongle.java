/*
 * Adds dongle checks to licence checking: presence by serial number and a dongle count.
 */
package ca.syberia.dongle;

import ca.syberia.licence.LicenceCheck;

public interface Dongle extends LicenceCheck {

    public boolean hasDongle ( int serialNumber ) throws DongleException;

    public int countDongles () throws DongleException;

}
