/*
 * Builds the GraphContext on the first getModel call and returns that same instance afterwards;
 * subclasses may override createDelegate.
 */
package ca.syberia.rdf;

public class LazyCache implements ModelSource
{
    private GraphContext delegate;
    
    @Override
    public final GraphContext getModel() {
        if( delegate==null )
            delegate = createDelegate();
        return delegate;
    }
    
    protected GraphContext createDelegate() {
        return new SchemaBundle();
    }
}
