/*
 * Prints how many dongles are counted, then either reports the serial of a lone dongle or, given a
 * number as the first argument, whether a dongle with that serial is present.
 */
package ca.syberia.dongle;

/**
 * Command-line check for the dongles present on this system.
 * 
 */
public class DongleTool {

    public static void main ( final String[] args ) throws Exception {
        final MatrixDongle dongle = new MatrixDongle ();

        System.out.println ( "Number of dongles found = " + dongle.countDongles () );

        if ( args.length == 0 ) {
            final int count = dongle.countDongles ();
            // getSerialNumber throws unless exactly one dongle is present, so it is only called
            // when the count is one.
            if ( count == 1 ) {
                System.out.println ( "Found one dongle with unique identifier " + dongle.getSerialNumber () );
            } else {
                System.out.println ( "Found " + count + " dongles" );
            }
        } else {
            // test for one dongle
            final int serialNumber = Integer.parseInt ( args[0] );
            if ( dongle.hasDongle ( serialNumber ) ) {
                System.out.println ( "Found dongle with unique identifier " + serialNumber );
            } else {
                System.out.println ( "Did NOT find dongle with unique identifier " + serialNumber );
            }
        }
    }

}
