/*
 * Maps a dongle description to a MatrixDongle for type MATRIX; any other type is rejected.
 */
package ca.syberia.dongle;

import ca.syberia.computerid.Dongle.DongleType;

public class MatrixDongleFactory implements DongleFactory {
    
    @Override
    public Dongle create ( final ca.syberia.computerid.Dongle dongle ) {
        if ( dongle.getType () == DongleType.MATRIX ) {
            // Each new instance initialises the Matrix API in its constructor.
            return new MatrixDongle ();
        } else {
            throw new IllegalArgumentException ( "Unknown dongle type -- " + dongle.getType () );
        }
    }
    
}
