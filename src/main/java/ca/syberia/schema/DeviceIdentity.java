/*
 * Marker interface that adds no members to those of FieldMarker.
 */
package ca.syberia.schema;

public interface DeviceIdentity extends FieldMarker {
}
