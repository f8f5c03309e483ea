/*
 * Chained hash table of triples whose key is chosen by a Hasher: subject and predicate, object and
 * predicate, or subject alone. Buckets are singly linked chains in a power-of-two array, and the
 * parallel counts array records each chain's length so match results can be presized. Inserts push
 * onto a chain head and double the array once size passes threshold; pattern queries hash the
 * pattern with hashPattern and scan one chain, which works because hashEntry hashes a stored
 * triple from the same parts. write and read store the layout as triple ids, so read needs the
 * id-to-triple array matching the ids written.
 */
package ca.syberia.rdf;

import ca.syberia.schema.Literal;
import ca.syberia.cache.ElementBuffer;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@javax.annotation.concurrent.NotThreadSafe
class TripleHashTable extends AbstractCollection<Triple> 
{
    static final Triple[] EMPTY = new Triple[] {};

    /**
     * Subject and predicate are compared by identity, so a pattern matches only the same Literal
     * instances stored in the triple; hashPattern ignores o and needs l and p non-null.
     */
    static final Hasher subjectPredicateHasher = new Hasher()
    {
        @Override
        public boolean matchesPattern( final Triple t, Literal l, Literal p, Literal o )
        { 
            return t.subject() == l && t.predicate() == p; 
        }
        
        @Override
        public boolean sameKey( final Triple a, final Triple b )
        {
            return a.subject() == b.subject() && a.predicate() == b.predicate(); 
        }
        
        @Override
        public int hashEntry( final Triple t )
        {
            return hashPattern( t.subject(), t.predicate() , null ); 
        }
        
        @Override
        public int hashPattern( final Literal l, final Literal p, final Literal o )
        {
            return combineHash( l.hashCode(), p.hashCode() ); 
        }

        @Override
        public String describe( Triple t ) { return t.subjectValue() + " " + t.predicateValue(); }
    };
    
    
    /**
     * Object is compared with equals while the predicate must still be the identical instance;
     * hashPattern ignores l and needs o and p non-null.
     */
    static final Hasher objectPredicateHasher = new Hasher()
    {
        @Override
        public boolean matchesPattern( final Triple t, Literal l, Literal p, Literal o )
        { 
            return t.object().equals(o) && t.predicate() == p; 
        }
        
        @Override
        public boolean sameKey( final Triple a, final Triple b )
        { 
            return a.object().equals(b.object()) && a.predicate() == b.predicate(); 
        }
        
        @Override
        public int hashEntry( final Triple t )
        {
            return hashPattern( null, t.predicate() , t.object() ); 
        }
        
        @Override
        public int hashPattern( final Literal l, final Literal p, final Literal o )
        {
            return combineHash( o.hashCode(), p.hashCode() ); 
        }

        @Override
        public String describe( Triple t ) { return t.predicateValue() + " " + t.objectValue(); }
    };
    
    /**
     * Keys on the subject instance alone; p and o are ignored.
     */
    static final Hasher subjectHasher = new Hasher()
    {
        @Override 
        public boolean matchesPattern( final Triple t, Literal l, Literal p, Literal o )
        { 
            return t.subject() == l;
        }
        
        @Override
        public boolean sameKey( final Triple a, final Triple b )
        { 
            return a.subject() == b.subject();
        }
        
        @Override
        public int hashEntry( final Triple t )
        { 
            return hashPattern( t.subject(), null, null );
        }
        
        @Override
        public int hashPattern( final Literal l, final Literal p, final Literal o )
        {
            return l.hashCode(); 
        }

        @Override
        public String describe( Triple t ) { return t.subjectValue(); }
    };
    
    /**
     * hashEntry on a triple must equal hashPattern on that triple's key parts, or queries would
     * scan the wrong chain.
     */
    interface Hasher
    {
        boolean sameKey( Triple a, Triple b );
        int hashPattern( Literal l, Literal p, Literal o );
        int hashEntry( Triple t );
        boolean matchesPattern( Triple t, Literal l, Literal p, Literal o );
        String describe( Triple t );
    }
   
    private final Hasher hasher;  
    /**
     * Length is always a power of two, which indexFor relies on; each slot holds a chain head or
     * null.
     */
    volatile Bucket [] buckets;
    /**
     * counts[i] is the length of the chain in buckets[i]; every insert, removal and rehash updates
     * it along with the chain.
     */
    volatile int [] counts;
    /** Number of entries/elements. */ 
    volatile int  size=0;
    /**
     * Three quarters of the array length, except after read, where it is taken as written.
     */
    private volatile int threshold;

    public TripleHashTable( final Hasher hasher, final int initialCapacity )
    {
        this.hasher = hasher;
        // Rounds up to a power of two: 100 becomes 128 with threshold 96; an initialCapacity of 1
        // or less gives 1 bucket with threshold 0.
        int capacity = 1;
        while( capacity < initialCapacity ) capacity<<=1;
        this.buckets = new Bucket[ capacity ];
        this.counts = new int[capacity];
        this.threshold = (3*capacity)/4;
    }
    
    /**
     * Copies size and threshold, then builds new chains of Bucket nodes over the same triples;
     * reinsertAll pushes onto heads, so order within a chain can change.
     */
    public TripleHashTable( final TripleHashTable source )
    {
        this.hasher = source.hasher;
        this.size = source.size;
        this.threshold = source.threshold;
        this.buckets = new Bucket[ source.buckets.length ];
        this.counts = new int[source.buckets.length];
        reinsertAll( source.buckets );
    }

    private TripleHashTable( final Hasher hasher, final int capacity, 
            int threshold, int size )
    {
        this.hasher = hasher;
        this.buckets = new Bucket[ capacity ];
        this.counts = new int[capacity];
        this.threshold = threshold;
        this.size = size;
    }

    /**
     * Layout: capacity, threshold and size as ints; then for each non-empty bucket its index, a
     * 0x00 byte before each entry's triple reference, and 0xff closing the chain; -1 ends the
     * table. Empty buckets are not written.
     */
    void write( DataOutput out, SubjectTripleIndex.IndexTables indexTables ) throws IOException
    {
        out.writeInt( this.buckets.length );
        out.writeInt( this.threshold );
        out.writeInt( this.size );

        for( int i = 0 ; i < buckets.length ; i++ )
        {
            Bucket b = buckets[i];
            if( b != null )
            {
                out.writeInt( i );
                while( b != null )
                {
                    out.writeByte( 0x00 );
                    b.write( out, indexTables );
                    b = b.next;
                }
                out.writeByte( 0xff );
            }
        }
        out.writeInt( -1 );
    }

    static TripleHashTable read( Hasher hasher, DataInput in, Triple [] idToTriple ) throws IOException
    {
        int capacity = in.readInt();
        int threshold = in.readInt();
        int size = in.readInt();
        
        // Capacity must be a positive power of two so indexFor's mask stays valid: 96 fails
        // because 96 & 95 is 64, while 128 & 127 is 0.
        if( capacity <= 0 || (capacity & (capacity-1)) != 0 )
            throw new IOException( "Invalid table capacity: " + capacity );
        if( size < 0 )
            throw new IOException( "Invalid table size: " + size );
        
        // The header's size and threshold are kept as written; the chain counts below are
        // recounted from the entries.
        TripleHashTable output = new TripleHashTable( hasher, capacity, threshold, size );
        
        int i = in.readInt();
        while( i != -1 ){
            if( i < 0 || i >= capacity )
                throw new IOException( "Bucket index out of range: " + i );
            byte marker = in.readByte();
            Bucket first = null;
            int count = 0;
            if( marker == 0x00 )
            {
                // Each entry is read as one int id, so writeTripleIndex must write the triple's
                // position in idToTriple as a single int.
                first = new Bucket( in, idToTriple );
                count = 1;
                Bucket current = first;
                marker = in.readByte();
                while( marker == 0x00 )
                {
                    Bucket next = new Bucket( in, idToTriple );
                    count++;
                    current.next = next;
                    current = next;
                    marker = in.readByte();
                }
            }
            // 0xff terminates a bucket; it reads back as the signed byte -1
            if( marker != -1 )
                throw new IOException( "Unexpected byte found: 0x" + 
                        Integer.toHexString(marker) );
            output.buckets[i] = first;
            output.counts[i] = count;
            i = in.readInt();
        }
        
        return output;
    }


    private static class Bucket
    {
        final Triple triple;
        Bucket next;

        Bucket( Triple triple, Bucket next )
        {
            this.triple = triple;
            this.next = next;
        }

        /**
         * Reads only the id; next stays null and read links the chain.
         */
        Bucket( DataInput in, Triple [] idToTriple ) throws IOException
        {
            int id = in.readInt();
            if( id < 0 || id >= idToTriple.length )
                throw new IOException( "Triple id out of range: " + id );
            triple = idToTriple[id];
        }

        void setNext( Bucket next )
        {
            this.next = next;
        }

        void write( DataOutput out, SubjectTripleIndex.IndexTables indexTables ) throws IOException
        {
            indexTables.writeTripleIndex( out, triple );
        }

    }

    /**
     * Masking with length - 1 keeps any hash, negative ones included, within 0 to length - 1; e.g.
     * hash 65 with length 16 gives 1.
     */
    static int indexFor( final int hash, final int length )
    {
        return hash & (length-1);
    }

    static int combineHash( final int hash1, final int hash2 )
    {
        // Example: combineHash(2, 3) is 2 * 31 + 3 = 65; overflow simply wraps.
        return (hash1 * 31) + hash2;
    }

    public final boolean addIfAbsent( final Triple triple )
    {
        return insert( triple, true );
    }
    
    /**
     * With check set, a triple equal to one in its chain is rejected and false returned; without
     * it no scan is done and duplicates can be stored. The new entry becomes the chain head.
     */
    public final boolean insert( final Triple triple, final boolean check )
    {
        final int index = bucketIndex( triple );
        final Bucket head = buckets[ index ];
        if( check )
        {
            for( Bucket b=head; b != null; b=b.next )
                if( b.triple.equals(triple) )
                    return false;
        }
        buckets[index] = new Bucket( triple, head );
        counts[index]++;
        // Compares the size before the increment: with threshold 96 the resize runs while adding
        // the 98th entry, when size was 97.
        if( size++ > threshold )
            resize();
        return true;
    }


    /**
     * Scans only the chain the pattern hashes to; other entries sharing that bucket are filtered
     * out by matchesPattern.
     */
    public final boolean containsMatch( Literal l, Literal p, Literal o )
    {
        final int index = TripleHashTable.indexFor( 
                hasher.hashPattern(l,p,o), buckets.length );
        for( Bucket b=buckets[index]; b != null; b=b.next )
            if( hasher.matchesPattern( b.triple, l, p, o ) )
                return true;
        return false;
    }

    public final Collection<Triple> findMatches( Literal l, Literal p, Literal o )
    {
        final int index = TripleHashTable.indexFor( 
                hasher.hashPattern(l,p,o), buckets.length );
        Bucket b=buckets[index];
        // The bucket's count is an upper bound on the matches, so the list never grows.
        List<Triple> output = new ArrayList<Triple>( this.counts[index] );
        while( b != null ) {
            if( hasher.matchesPattern( b.triple, l, p, o ) )
                output.add( b.triple );
            b=b.next;
        }
        return output;
    }

    /**
     * Returns the shared zero-length EMPTY when the bucket is empty or nothing in it matches,
     * otherwise the buffer's backing array.
     */
    public final Triple [] findMatchesArray( Literal l, Literal p, Literal o )
    {
        final int index = TripleHashTable.indexFor( 
                hasher.hashPattern(l,p,o), buckets.length );
        Bucket b=buckets[index];
        if( this.counts[index]==0 )
            return EMPTY;
        ElementBuffer<Triple> output = new ElementBuffer<Triple>( Triple.class, this.counts[index] );
        boolean found = false;
        while( b != null ) {
            if( hasher.matchesPattern( b.triple, l, p, o) ) {
                output.add( b.triple );
                found = true;
            }
            b=b.next;
        }
        return found ? output.getBacking() : EMPTY;
    }
    
    /**
     * Unlinks the first stored triple equal to look and returns that stored instance, or null if
     * none is equal.
     */
    public final Triple removeEntry( Triple look )
    {
        final int index = bucketIndex( look );
        Bucket b = buckets[index];
        Bucket last=null;
        while( b != null ) {
            if( b.triple.equals( look ) )
            {
                if( last == null )
                    buckets[index] = b.next;
                else
                    last.setNext( b.next );
                counts[index]--;
                size--;
                return b.triple;
            }
            last=b;
            b=b.next;
        }
        return null;
    }
    
    public final int size()
    {
        return size;
    }

    @Override
    public final Iterator<Triple> iterator()
    {
        return new BucketIterator();
    }
    
    /**
     * Walks buckets in index order and each chain from head to tail. hasNext must be checked
     * first, since next() dereferences the pending entry, and remove must follow a call to next().
     */
    class BucketIterator implements Iterator<Triple>
    {
        int index = 0;
        Bucket next = null;
        int lastIndex = -1;
        Bucket lastEntry = null;
        
        public BucketIterator()
        {
            advance();
        }
        
        @Override
        public boolean hasNext()
        {
            return next != null;
        }

        @Override
        public Triple next()
        {
            this.lastIndex = index;
            this.lastEntry = next;
            // Steps along the chain before returning, so remove can unlink the returned entry
            // without breaking the walk.
            this.next = next.next;
            if( next==null )
            {
                index++;
                advance();
            }
            return lastEntry.triple;
        }

        /**
         * Not thread-safe.
         */
        @Override
        public void remove()
        {
            // Finds lastEntry by identity in its recorded bucket; a second remove for the same
            // element finds nothing and changes nothing.
            Bucket b = buckets[ lastIndex ];
            Bucket last=null;
            while( b != null )
            {
                if( b != lastEntry )
                {
                    last = b;
                    b = b.next;
                }
                else
                {
                    if( last == null )
                        buckets[ lastIndex ] = b.next;
                    else
                        last.setNext( b.next );
                    counts[lastIndex]--;
                    size--;
                    break;
                }
            }
        }

        /**
         * Stops at the first non-empty bucket from index on; past the last bucket, next remains
         * null and iteration ends.
         */
        private void advance()
        {
            while( index < buckets.length )
            {
                next = buckets[index];
                if( next==null )
                    index++;
                else
                    break;
            }
        }

    }
    
    /**
     * Collection.add goes through the duplicate check and returns false when an equal triple is
     * present.
     */
    @Override
    public final boolean add( final Triple k )
    {
        return addIfAbsent( k );
    }
    
    @Override
    public final void clear()
    { 
        this.size = 0;
        this.buckets = new Bucket[ buckets.length ];
        counts = new int[buckets.length];
    }
    
    /**
     * True when any triple in the argument's bucket matches its key parts under this hasher, not
     * only an equal triple: with subjectHasher, any stored triple with the same subject instance
     * counts.
     */
    @Override
    public final boolean contains( final Object o )
    {
        final Triple pattern = (Triple) o;
        final Literal l = pattern.subject();
        final Literal p = pattern.predicate();
        final Literal n = pattern.object();
        int index = TripleHashTable.indexFor( 
                hasher.hashPattern(l,p,n), buckets.length );
        for( Bucket b=buckets[index]; b != null; b=b.next )
            if( hasher.matchesPattern( b.triple, l, p, n) )
                return true;
        return false;
    }
    
    /**
     * Removal uses Triple.equals, unlike contains, which matches on key parts.
     */
    @Override
    public boolean remove( final Object o )
    {
        return removeEntry( (Triple) o ) != null;
    }
    
    private int bucketIndex( final Triple k )
    {
        return indexFor( hasher.hashEntry(k), buckets.length );
    }

    /**
     * Doubles the array, e.g. 128 to 256 with threshold 192; the new arrays must be in place
     * before reinsertAll, because bucketIndex reads buckets.length.
     */
    private void resize()
    {
        Bucket [] oldBuckets = buckets;
        buckets = new Bucket[ 2*oldBuckets.length ];
        counts = new int[ buckets.length ];
        reinsertAll(oldBuckets );
        threshold = (3*buckets.length)/4;
    }

    /**
     * Builds fresh Bucket nodes, so the chains in the old array are left intact.
     */
    private void reinsertAll( Bucket [] oldBuckets )
    {
        final int length = oldBuckets.length;
        for( int i = 0; i < length; i++ )
        {
            for( Bucket b = oldBuckets[i]; b != null; b = b.next )
            {
                //  get new buckets, hash them into the new array
                final Triple k = b.triple;
                final int index = bucketIndex( k );
                Bucket head = this.buckets[index];
                this.buckets[index] = new Bucket( k, head );
                counts[index]++;
            }
        }
    }

    /**
     * The average length counts only non-empty buckets; with none, the division gives NaN. The
     * longest chain is described by its last triple, ties keep the earlier bucket, and an empty
     * table prints null there.
     */
    public void appendStatistics( StringBuilder out )
    {
        out.append( "Size: " + this.size );
        out.append( "\n" );
        out.append( "Threshold: " + this.threshold );
        out.append( "\n" );
        int cnt = 0;
        int max = 0;
        int fullCount=0;
        String maxBucket = null;
        for( final Bucket head : buckets )
            if( head == null )
                cnt++;
            else {
                fullCount++;
                int maxCnt = 0;
                Triple maxT = null;
                for( Bucket b=head; b != null; b=b.next )
                    {
                        maxCnt++;
                        maxT=b.triple;
                    }
                if( maxCnt > max ) {
                    max = maxCnt;
                    maxBucket = hasher.describe(maxT);
                }
            }
        out.append( "Buckets Full: ");
        out.append( fullCount );
        out.append( "\n" );
        out.append( "Buckets Empty: ");
        out.append( cnt );
        out.append( "\n" );
        out.append( "Entries/Bucket: ");
        out.append( 1.0*this.size / fullCount );
        out.append( "\n" );
        out.append( "Max Entries/Bucket: ");
        out.append( max );
        out.append( " " );
        out.append( maxBucket );
        out.append( "\n" );
        
    }


}
