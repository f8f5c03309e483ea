/*
 * Keeps three hash indexes beside the IndexedGraph storage: object to triples, (subject,
 * predicate) to triples, and (predicate, object) to triples, each mapping a key to an ArrayList.
 * The firePrimary hook adds a triple to all three maps before passing it to the superclass, and
 * fireSecondary takes it back out of them. Queries look up one list and copy it into a fresh
 * HashSet, so callers never hold the internal lists and repeated entries collapse. Insertion time
 * is summed into a static counter while debug logging is on.
 */
package ca.syberia.rdf;

import ca.syberia.schema.Literal;
import ca.syberia.util.AtomicCounter;
import ca.syberia.util.Log;
import ca.syberia.util.MonotonicTime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Graph that indexes its triples by object, by subject and predicate,
 * and by predicate and object.
 */
@javax.annotation.concurrent.NotThreadSafe
class MapTripleSet extends IndexedGraph
{
    private static final int DEFAULT_CAPACITY = 128;
    
    /**
     * Lists here only grow by appending, so a triple indexed twice appears twice; the query
     * methods hide this by copying into a set.
     */
    private final Map<Literal,ArrayList<Triple>> objectIndex;
    private final Map<PairKey,ArrayList<Triple>> subjectPredicateIndex;
    private final Map<PairKey,ArrayList<Triple>> predicateObjectIndex;
    /**
     * Shared by every instance; addToIndex adds to it only when debug logging is enabled, and
     * nothing in this class resets it.
     */
    private static AtomicCounter timer = new AtomicCounter();


    /**
     * Key for both pair indexes: subjectPredicateKey stores (subject, predicate) and
     * predicateObjectKey stores (predicate, object) in the same two slots. The hash is the XOR of
     * the parts' hashes, fixed at construction, so swapped pairs hash alike but equals still tells
     * them apart by position.
     */
    @javax.annotation.concurrent.Immutable public static final class PairKey
    {
        private final Literal subject;
        private final Literal predicate;
        private final int hash;
        
        PairKey( Literal subject, Literal predicate )
        {
            // A lookup with a null part must return before building a key, which every query
            // method here does.
            if( subject == null || predicate == null )
                throw new IllegalArgumentException( "Query fields cannot be null!" );
            this.subject=subject;
            this.predicate=predicate;
            hash = subject.hashCode() ^ predicate.hashCode();
        }
        
        @Override
        public boolean equals( Object o )
        {
            PairKey other = (PairKey) o;
            return (this == other) ||
                   ( subject.equals(other.subject) && predicate.equals(other.predicate) );
        }
        
        @Override
        public int hashCode()
        {
            return hash;
        }
        
        @Override
        public String toString()
        {
            return subject.toString() + Literal.SPACE + predicate.toString();
        }
    }

    
    public MapTripleSet()
    {
        this ( DEFAULT_CAPACITY );
    }
    
    public MapTripleSet( final int statements )
    {
        super( statements );
        // Example: the no-argument constructor passes 128, so each map is created with capacity
        // 129.
        final int capacity = initialCapacity( statements );
        subjectPredicateIndex = new HashMap<PairKey, ArrayList<Triple>>(capacity);
        predicateObjectIndex = new HashMap<PairKey,ArrayList<Triple>>(capacity);
        objectIndex = new HashMap<Literal,ArrayList<Triple>>(capacity);
    }
    
    public MapTripleSet( final Collection<Triple> statements )
    {
        super( statements.size() );
        final int capacity = initialCapacity( statements.size() );
        subjectPredicateIndex = new HashMap<PairKey, ArrayList<Triple>>(capacity);
        predicateObjectIndex = new HashMap<PairKey,ArrayList<Triple>>(capacity);
        objectIndex = new HashMap<Literal,ArrayList<Triple>>(capacity);
        this.addAll ( statements );
    }
    
    
    /**
     * Each index list is cloned, so adding or removing triples in the copy leaves this graph's
     * lists untouched; the Triple objects themselves are shared.
     */
    private MapTripleSet( MapTripleSet s )
    {
        super( s );
        objectIndex = copyIndex(s.objectIndex,new HashMap<Literal,ArrayList<Triple>>(s.objectIndex.size()));
        subjectPredicateIndex = copyIndex(s.subjectPredicateIndex,
                new HashMap<PairKey, ArrayList<Triple>>(s.subjectPredicateIndex.size()));
        predicateObjectIndex = copyIndex(s.predicateObjectIndex,
                new HashMap<PairKey, ArrayList<Triple>>(s.predicateObjectIndex.size()));
    }
    
    
    /**
     * Returns the time summed over all instances; it grows only while debug logging is on during
     * inserts.
     */
    public static long getTotalTime() {
    	return timer.get();
	}

	@Override
    public Graph copy()
    {
        return new MapTripleSet( this );
    }


    
    private Map<Literal,ArrayList<Triple>> getObjectIndex()
    {
        return objectIndex;
    }
    
    private Map<PairKey,ArrayList<Triple>> getSubjectPredicateIndex()
    {
        return subjectPredicateIndex;
    }

    private Map<PairKey,ArrayList<Triple>> getPredicateObjectIndex()
    {
        return predicateObjectIndex;
    }


    private void indexObject( final Triple t )
    {
        addToIndex( getObjectIndex(), t.object(), t );
    }


    private void indexSubjectPredicate( final Triple t )
    {
        addToIndex( getSubjectPredicateIndex(), subjectPredicateKey(t), t );
    }


    private PairKey subjectPredicateKey( final Triple t )
    {
        return new PairKey( t.subject(), t.predicate() );
    }
    
    
    private void indexPredicateObject( final Triple t )
    {
        addToIndex( getPredicateObjectIndex(), predicateObjectKey(t), t );
    }
    
    
    private PairKey predicateObjectKey( final Triple t )
    {
        return new PairKey( t.predicate(), t.object() );
    }


    @Override
    public synchronized Collection<Triple> triplesWithObject( final Literal object )
    {
        // A null object yields an immutable empty list rather than a new set.
        if( object == null )
            return Collections.emptyList();
        Set<Triple> out = new HashSet<Triple>();
        final List<Triple> found = this.lookup( getObjectIndex(), object );
        if( found != null )
            out.addAll( found );
        return out;
    }

    /**
     * Returns the only triple for the pair; with none, a null part, or two or more, it returns
     * null, and only the multiple case is logged.
     */
    @Override
    public synchronized Triple getTriple( Literal subject, Literal predicate )
    {
        Triple output = null;

        if( subject == null || predicate == null )
            return null;
        final List<Triple> found = this.lookup( getSubjectPredicateIndex(), new PairKey( subject, predicate ) );
        if( found == null || found .isEmpty() )
            return null;
        if( found.size()==1 )
            output = found .get(0);
        else {  
            // Example: objects A and B for the same subject and predicate produce a warning naming
            // A and B, and the method still returns null; entries beyond the second are not named.
            Triple a = found.get(0);
            Triple b = found.get(1);
            Log.warning( this, 5, "Multiple <" + predicate + "> for <" + subject + ">: <" + 
                    a.object() + "> and <" + b.object() + ">" );
        }
        
        
        return output;
    }


    @Override
    public synchronized Collection<Triple> triplesBySubjectPredicate(  Literal subject, Literal predicate )
    {
        if( subject == null || predicate == null )
            return Collections.emptyList();
        Set<Triple> out = new HashSet<Triple>();
        final List<Triple> found = this.lookup( getSubjectPredicateIndex(), new PairKey( subject, predicate ) );
        if( found != null )
            out.addAll( found );
        
        return out;
    }
    
    @Override
    public synchronized Collection<Triple> triplesByPredicateObject( 
            Literal predicate, Literal object )
    {
        if( object == null || predicate == null )
            return Collections.emptyList();
        final Set<Triple> out = new HashSet<Triple>();
        final List<Triple> found = this.lookup( 
                getPredicateObjectIndex(), new PairKey( predicate, object ) );
        if( found != null )
            out.addAll( found );
        
        return out;
    }


    /**
     * Finds candidates through the predicate-object index and keeps those whose subject equals the
     * given one; subject must be non-null whenever candidates exist, since equals is called on it.
     * A null predicate or object returns an empty list through the callee.
     */
    public synchronized Collection<Triple> matchingTriples( final Literal subject, final Literal predicate, final Literal object )
    {
        final Collection<Triple> subjects = this.triplesByPredicateObject( predicate, object );
        if( subjects.size() == 0 )
            return Collections.emptyList();
        final Collection<Triple> output = new ArrayList<Triple>();
        for( final Triple t : subjects)
            if( subject.equals(t.subject()) )
                output.add( t );
        return output;
    }


    private void indexAll( final Triple t )
    {
        indexObject( t );
        indexPredicateObject( t );
        indexSubjectPredicate( t );
    }

    /**
     * Sizes 0 and 1 map to 2; any larger size n maps to n + 1, e.g. 10 gives 11.
     */
    private static int initialCapacity( final int size )
    {
        return size < 2 ? 2 : 1 + size;
    }


    /**
     * Clears the base storage first, then all three indexes, so no index keeps triples the graph
     * no longer holds.
     */
    @Override
    public synchronized void clear()
    {
        super.clear();
        objectIndex.clear();
        subjectPredicateIndex.clear();
        predicateObjectIndex.clear();
    }

    @Override
    protected void firePrimary( Triple t ) {
        // Indexing happens before the superclass hook so the triple is already findable through
        // all three maps when that hook runs.
        indexAll( t );
        super.firePrimary( t );
    }
    
    @Override
    protected void fireSecondary( Triple t ) 
    {
        // Each call removes one matching occurrence; a key whose list becomes empty stays in its
        // map with an empty list, which the lookups treat as no match.
        removeFromIndex( objectIndex, t.object(), t );
        removeFromIndex( subjectPredicateIndex, subjectPredicateKey(t), t );
        removeFromIndex( predicateObjectIndex, predicateObjectKey(t), t );
        super.fireSecondary( t );
    }

    /**
     * Creates the list for a key on first use and appends to it; a null map is ignored.
     */
    private <K> void addToIndex( final Map<K,ArrayList<Triple>> index, final K key, final Triple t )
    {
    	// Start time is read only with debug logging on; the finally block adds the elapsed time
    	// even if the insert throws.
    	final long start = Log.isDebugEnabled() ? MonotonicTime.now() : 0;

        try {
        if( index != null )
        {
            ArrayList<Triple> list = index.get(key);
            if( list == null )
            {
                list = new ArrayList<Triple>();
                index.put( key, list );
            }
            list.add( t );
        }
        }
        finally {
        	if (Log.isDebugEnabled()) {
        		timer.add(MonotonicTime.elapsedSince(start));
        	}
        }
    }


    private <K> void removeFromIndex( final Map<K,ArrayList<Triple>> index, final K key, final Triple t )
    {
        if( index == null )
            return;
        final List<Triple> list = index.get(key);
        if( list != null )
            list.remove( t );
    }
    
    /**
     * Copies entry by entry with a shallow clone of each list, so the new map's lists can change
     * independently.
     */
    private static <K> Map<K,ArrayList<Triple>> copyIndex( final Map<K,ArrayList<Triple>> source, 
            final Map<K,ArrayList<Triple>> output )
    {
        Iterator<Map.Entry<K, ArrayList<Triple>>> i = source.entrySet().iterator();
        while( i.hasNext() )
        {
            final Map.Entry<K, ArrayList<Triple>> e = i.next();
            output.put( e.getKey(), (ArrayList<Triple>) e.getValue().clone() );
        }
        return output;
    }
    
    /**
     * Returns the live internal list or null; no caller hands that list out.
     */
    private <K> List<Triple> lookup( final Map<K,ArrayList<Triple>> index, K key )
    {
        return index.get( key );
    }

}
