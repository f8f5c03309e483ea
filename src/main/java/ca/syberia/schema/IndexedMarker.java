package ca.syberia.schema;

/**
 * Marks fields that carry an array index.
 */
public interface IndexedMarker extends FieldMarker {
}
