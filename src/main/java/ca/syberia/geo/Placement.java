/*
 * Pairs a GeoPoint with the BoundingBox it sits in. Both are fixed at construction and must not be
 * null, and the one-argument constructor builds the box from the location itself. Equality,
 * hashing and the text form all combine the two.
 */
package ca.syberia.geo;

/**
 * A location together with the bounding box it is placed in.
 */
public final class Placement {

  /**
   * Shared fallback built from GeoPoint.UNSET and a box from the no-argument constructor.
   */
  public static final Placement DEFAULT = new Placement(GeoPoint.UNSET,
      new BoundingBox());

  private final GeoPoint location;

  private final BoundingBox frame;

  /**
   *
   * @param location GeoPoint
   * @param frame BoundingBox
   */
  public Placement(GeoPoint location, BoundingBox frame) {
    if (location == null || frame == null) {
      throw new IllegalArgumentException("Must not be null");
    }
    this.location = location;
    this.frame = frame;
  }

  /**
   *
   * @param location GeoPoint
   */
  public Placement(GeoPoint location) {
    this(location, new BoundingBox(location));
  }

  public GeoPoint getLocation() {
    return location;
  }

  public BoundingBox getFrame() {
    return frame;
  }

  public boolean equals(Object ob) {
    if (ob instanceof Placement) {
      Placement other = (Placement) ob;
      return location.equals(other.location) && frame.equals(other.frame);
    }
    return false;
  }

  public int hashCode() {
    return location.hashCode() ^ frame.hashCode();
  }

  public String toString() {
    return getLocation() + " in " + getFrame();
  }
}
