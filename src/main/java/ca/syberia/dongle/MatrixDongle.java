package ca.syberia.dongle;

import ca.syberia.licence.LicenceManager;
import ca.syberia.util.Log;

import de.calratix.Matrix;

/**
 * <P>
 * Provides a way to find matrix dongles on the system.
 * </p>
 * 
 */
public class MatrixDongle implements Dongle {

    private static final short productCode = 0x55; // 85;

    private static final int vendorCode = 0xBBE4; // 48100;

    private volatile String errorMessage;

    public MatrixDongle () {
        Matrix.Init_MatrixAPI ();
    }

    @Override
    public boolean hasDongle ( final int serialNumber ) throws DongleException {
        return findDongleIndex ( serialNumber ) >= 0;
    }

    /**
     * Return the serial number if there is a single dongle present. Throws an exception if there is a problem or if there
     * is more or less than one dongle present.
     * 
     * @return the dongle serial number
     * @throws DongleException
     *             if a problem occurrs
     */
    public int getSerialNumber () throws DongleException {
        final int count = countDongles ();
        if ( count == 0 ) {
            throw new DongleException ( "No dongle is present" );
        } else if ( count > 1 ) {
            throw new DongleException ( "Multiple dongles are present" );
        } else {
            final int serialNumber = Matrix.Dongle_ReadSerNr ( vendorCode, (short) 1, productCode );
            if ( serialNumber > 0 ) {
                return serialNumber;
            } else {
                throw new DongleException ( "A problem occurred reading a dongle serial number.  The result code was " + serialNumber );
            }
        }
    }

    @Override
    public int countDongles () throws DongleException {
        final short count = Matrix.Dongle_Count ( productCode );
        if ( count < 0 ) {
            throw new DongleException ( "A problem occurred getting the number of dongles on the system.  The result was " + count );
        }
        return count;
    }

    /**
     * Search for dongle by the serial number
     * 
     * @param serialNumber
     *            to check for
     * @return the index of serialNumber in the list, or -1 if it is not found
     * @throws DongleException
     *             an error occurred while trying to match the serial number
     */
    private short findDongleIndex ( final int serialNumber ) throws DongleException {
        final int count = countDongles ();
        for ( short i = 1; i <= count; i++ ) {
            final int serNum = Matrix.Dongle_ReadSerNr ( vendorCode, i, productCode );

            if ( serNum == serialNumber ) {
                return i;
            } else if ( serNum == -2 || serNum > 0 ) {
                // other dongles and a result of -2 are skipped; any other non-positive result is an error
                continue;
            } else {
                throw new DongleException ( "A problem occurred reading a dongle serial number.  The result code was " + serNum );
            }
        }
        return -1;
    }

    /**
     * Release the dongle API.
     */
    @Override
    public void finalize () {
        Matrix.Release_MatrixAPI ();
    }

    @Override
    public String getFailureMessage () {
        return this.errorMessage;
    }

    @Override
    public boolean isFatal () {
        return errorMessage == null;
    }

    @Override
    public boolean validate ( final LicenceManager licenceManager ) {
        try {
            if ( !licenceManager.isPastIssueDate () ) {
                return true;
            }

            if ( hasDongle ( licenceManager.getLicence ().getResult ().getUniqueId () ) ) {
                errorMessage = null;
                return true;
            } else {
                errorMessage = "No dongle was found with dongle id " + licenceManager.getLicence ().getResult ();
                return false;
            }
        } catch ( final DongleException e ) {
            Log.error ( this, 1, "A problem occurred when attempting to find a dongle with serial number " + licenceManager.getLicence ().getCount () );
            return false;
        }
    }
}
