/*
 * IndexedGraph with no indexes of its own: predicate-object queries scan every triple, while
 * matchingTriples narrows to the subject's triples from getSubjectTriples and then checks
 * predicate and object with equals. Each query returns a new HashSet.
 */
package ca.syberia.rdf;

import ca.syberia.schema.Literal;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

@javax.annotation.concurrent.NotThreadSafe
class TripleSet extends IndexedGraph 
{
    public TripleSet() {
    }
    
    public TripleSet( int capacity ) {
        super(capacity);
    }
    
    public TripleSet( Collection<Triple> c ) {
        super(c);
    }
    
    private TripleSet( TripleSet c ) {
        super( c );
    }
    
    public Graph copy() {
        return new TripleSet( this );
    }

    /**
     * Cost grows with the whole graph; a null predicate or object matches nothing, since equals on
     * a stored part returns false for null.
     */
    public Collection<Triple> triplesByPredicateObject( Literal predicate, Literal object )
    {
        Set<Triple> out = new HashSet<Triple>();
        for( final Triple t : this )
            if( t.predicate().equals(predicate) && t.object().equals(object) )
                out.add( t );
        return out;
    }

    public Collection<Triple> matchingTriples( Literal subject, Literal predicate, Literal object )
    {
        Set<Triple> out = new HashSet<Triple>();
        Collection<Triple> subs = this.getSubjectTriples (subject);
        if( subs==null || subs.isEmpty() )
            return out;
        for( final Triple t : subs )
            if( t.predicate().equals(predicate) && t.object().equals(object) )
                out.add( t );
        return out;
    }

    
    @Override
    public String toString()
    {
        return super.toString() + ' ' + count() + " triples";
    }
    
}
