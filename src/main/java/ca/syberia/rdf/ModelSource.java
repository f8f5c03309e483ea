/*
 * Declares one accessor that yields a GraphContext; the type also extends Marker.
 */
package ca.syberia.rdf;

import ca.syberia.util.Marker;

public interface ModelSource extends Marker {

    public GraphContext getModel();
    
}
