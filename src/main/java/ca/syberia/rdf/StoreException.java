/*
 * Checked exception whose four constructors each pass their arguments unchanged to the matching
 * Exception constructor.
 */
package ca.syberia.rdf;

public class StoreException extends Exception
{
    public StoreException()
    {
        super();
    }

    public StoreException( String message, Throwable cause )
    {
        super( message, cause );
    }

    public StoreException( String message )
    {
        super( message );
    }

    public StoreException( Throwable cause )
    {
        super( cause );
    }

}
