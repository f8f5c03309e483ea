/*
 * Declares the contract for a located point. Latitude, longitude, altitude and range each come
 * both as a double and as an int, and the point exposes its GeoPoint plus datum and projection as
 * Range values. Proximity tests accept a Position or a GeoPoint, plus and minus combine with
 * another Position, and write serializes to a DataOutput.
 */
package ca.syberia.geo;

import ca.syberia.range.Range;

import java.io.DataOutput;
import java.io.IOException;

public interface Position {

  public double getLatitude();

  public int getLatitudeDegrees();

  public double getLongitude();

  public int getLongitudeDegrees();

  public double getAltitude();

  public int getAltitudeRounded();

  public double getRange();

  public int getRangeRounded();

  public boolean isValid();

  public GeoPoint getCoordinate();

  public Range getDatum();

  public Range getProjection();

  public boolean isNear(Position coordinate);

  public boolean isOutside(Position coordinate);

  public boolean isNear(GeoPoint coordinate);

  public boolean isOutside(GeoPoint coordinate, long r);

  public boolean isOutside(Position coordinate, long r);

  public Position plus(Position coordinate);

  public Position minus(Position coordinate);

  public void setCoordinate(GeoPoint coordinate);

  public boolean equals(Object o);

  public String toString();

  /**
   *
   * @param out DataOutput
   * @throws IOException
   */
  public void write(DataOutput out) throws IOException;
}
