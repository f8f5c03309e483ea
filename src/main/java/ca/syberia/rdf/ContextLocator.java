/*
 * Fetches the shared service container, casts it to ModelSource and returns its model, or null
 * when no container is registered.
 */
package ca.syberia.rdf;

import ca.syberia.util.ServiceLocator;

/**
 * Locates the current graph context.
 */
public class ContextLocator {

    private ContextLocator() {
    }

    public static GraphContext currentContext() {
        ModelSource source = (ModelSource) ServiceLocator.getContainer();
        return source == null ? null : source.getModel();
    }
}
