package ca.syberia.geo;

import java.text.NumberFormat;

/**
 * Expresses a circle of uncertainty relative to a center point. This
 * is useful for describing some true position somewhere within a circle
 * relative to a known fixed location.
 */
public class CircularBounds extends LatLong
{
    /**
     * Distance from center, in kilometers.
     */
    private double radius = GeoPoint.UNSET.getDepthKilometers();
    
    
    /**
     * Initializes the bounds object with an unset radius.
     */
    public CircularBounds()
    {
    }
    
    /**
     * Initializes an expression of uncertainty.
     * @param latitude
     * @param longitude
     * @param radius
     */
    public CircularBounds( final double latitude,
                           final double longitude,
                           final double radius )
    {
        super( latitude, longitude );
        
        this.setRadius( radius );
        
        // setRadius marks the object changed; clearing afterwards leaves a newly built object
        // unmarked.
        this.clearChanged();
    }
    
    public void setRadius( final double radius )
    {
        this.radius = radius ;
        // Every call marks the object changed, even when the value is the same.
        this.setChanged();
    }

    public double getRadius()
    {
        return this.radius;
    }
    
    
    /**
     * Formats the radius as kilometers (km) with at most the given number of decimal places.
     * @param precision
     */
    public String formatRadiusKm( final int precision )
    {
        NumberFormat nf = NumberFormat.getInstance();
        
        // Uses the default locale: 1234.56789 at precision 2 prints "1,234.57" in English locales.
        // Trailing zeros are dropped, so 2.5 prints "2.5".
        nf.setMaximumFractionDigits( precision );
        
        return nf.format( this.getRadius() ) + " km";
    }
    
    /**
     * Formats the radius as kilometers (km) with at most four decimal places.
     */
    public String formatRadiusKm()
    {
        NumberFormat nf = NumberFormat.getInstance();
        
        nf.setMaximumFractionDigits( 4 );
        
        return nf.format( this.getRadius() ) + " km";
    }
    
    public String formatRadius( final int precision )
    {
        NumberFormat nf = NumberFormat.getInstance();
        
        nf.setMaximumFractionDigits( precision );
        
        return nf.format( this.getRadius() );
    }
    
    public String formatRadius()
    {
        NumberFormat nf = NumberFormat.getInstance();
        
        nf.setMaximumFractionDigits( 4 );
        
        return nf.format( this.getRadius() );
    }

    @Override
    public boolean isUnset()
    {
        // Unset only if the position is unset and the radius still equals the unset point's depth.
        return super.isUnset() &&
               (this.getRadius() == GeoPoint.UNSET.getDepthKilometers());
    }
    
    @Override
    public Object clone()
    {
        CircularBounds copy = (CircularBounds) super.clone();        
        copy.setRadius( this.getRadius());
        // The copy starts unmarked even though setRadius marked it.
        copy.clearChanged();
        return copy;
    }
    
    public void copyInto( final CircularBounds copy )
    {
        super.copyTo( copy );
        copy.setRadius( this.getRadius() );
        copy.clearChanged();
    }
    
    @Override
    public boolean equals( final Object another )
    {
        if ( this == another )
        {
            return true;
        }
        
        if ((another instanceof CircularBounds) == false)
        {
            return false;
        }
        
        CircularBounds anotherCircularBounds = (CircularBounds) another;
        // Radii are compared exactly with ==.
        return super.equals( another ) && (anotherCircularBounds.getRadius() == this.getRadius());
    }
    
    @Override
    public String toString()
    {
        return super.toString() + " " + this.formatRadiusKm();
    }
}
