package ca.syberia.rdf;

public class LazyCache implements ModelSource
{
    private Model delegate;
    
    /**
     * Builds the delegate on the first call and returns that same instance afterwards.
     */
    @Override
    public final Model getModel() {
        if( delegate==null )
            delegate = createDelegate();
        return delegate;
    }
    
    protected Model createDelegate() {
        return new SchemaBundle();
    }
}
