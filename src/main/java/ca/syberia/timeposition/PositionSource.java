/*
 * Gives a key's position at a time; RangeLoader treats null as none.
 */
package ca.syberia.timeposition;

import ca.syberia.geo.GeoPoint;

public interface PositionSource<K> {

    GeoPoint getPositions(K key, long time) throws LoadException;

}
