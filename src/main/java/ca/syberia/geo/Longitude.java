/*
 * Builds longitude angles on the Angle base, always with "E" and "W" labels and a span of -180 to
 * +180 unless a constructor derives it from a chosen start.
 */
package ca.syberia.geo;

public class Longitude extends Angle
{
    public Longitude( final double value )
    {
        super( value, -180.0, +180.0, "E", "W" );
    }
    
    public Longitude( final double value,
                      final double min,
                      final double max)
    throws IllegalArgumentException
    {
        super( value, min, max, -180.0, +180.0, "E", "W" );
    }
    
    public Longitude( final double value,
                      final double min )
    {
        // The upper limit is one full turn above min: min 0 gives 0 to 360.
        super( value, min, min + 360.0, "E", "W" );
    }
    
    public Longitude( final double value,
                      final double min,
                      final double max,
                      final double offset)
    throws IllegalArgumentException
    {
        // The outer limits follow offset rather than -180 to +180: offset -90 gives -90 to 270.
        super( value, min, max, offset, offset + 360.0, "E", "W" );
    }
    
    public Longitude( final Longitude copy )
    {
        super( copy );
    }

    // Convenience method to simplify static formatting.
    public static String formatLongitude( final double decimalDegrees )
    {
        // Uses the default -180 to +180 constructor.
        return (new Longitude( decimalDegrees )).toString();
    }

    @Override
    public Object clone()
    {
        return super.clone();
    }
}
