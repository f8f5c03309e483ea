package ca.syberia.dongle;

import ca.syberia.licence.Dongle.DongleType;

public class MatrixDongleFactory implements DongleFactory {
    
    @Override
    public Dongle create ( final ca.syberia.licence.Dongle dongle ) {
        if ( dongle.getType () == DongleType.MATRIX ) {
            return new MatrixDongle ();
        } else {
            throw new IllegalArgumentException ( "Unknown dongle type -- " + dongle.getType () );
        }
    }
    
}
