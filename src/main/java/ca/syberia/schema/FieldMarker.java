/*
 * Declares an empty interface with no methods or constants, usable only as a type tag.
 */
package ca.syberia.schema;

public interface FieldMarker {
}
