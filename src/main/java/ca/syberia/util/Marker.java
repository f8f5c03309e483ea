package ca.syberia.util;

/**
 * Marker interface.  Defines no methods.
 */
public interface Marker {
}
