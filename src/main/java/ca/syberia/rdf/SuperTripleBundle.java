/*
 * Keeps a set of triples in three tables at once: the inherited subject index plus a
 * subject-predicate and a predicate-object hash table, so each lookup can use the table keyed on
 * what it is given. Adds and removes touch all three tables, and listeners are notified only when
 * the set actually changes. Serialization writes the inherited data and then the two tables, each
 * after a tag, and IndexReader reads them back in that same order. Instances must not be shared
 * across threads.
 */
package ca.syberia.rdf;

import ca.syberia.progress.ProgressTracker;
import ca.syberia.schema.Literal;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

@javax.annotation.concurrent.NotThreadSafe
public class SuperTripleBundle 
extends SubjectTripleIndex {
    /**
     * Written before each table in the stream; readIndex is given the same tag when reading it
     * back.
     */
    private final static String predicateObjectTag      = "PREDICATEOBJECT";
    private final static String subjectPredicateTag     = "SUBJECTPREDICATE";

    private final static int defaultCapacity = 128;
    
    /**
     * Every construction increments this exactly once, because the delegating constructors reach
     * one of the three that increment it.
     */
    static volatile int instanceCount = 0;
    
    /**
     * Both tables are built, copied or read together with the inherited index and must always hold
     * the same triples as it.
     */
    final TripleHashTable subjectPredicateIndex;
    final TripleHashTable predicateObjectIndex;
    
    /**
     * Constructs an empty SuperTripleBundle with default capacity
     * 
     */
    public SuperTripleBundle(){
        this(defaultCapacity);
    }
    
    /**
     * Constructs an empty SuperTripleBundle with specified capacity;
     * 
     * @param capacity
     */
    public SuperTripleBundle(int capacity){
        super(capacity);
        // Both tables get the same starting capacity but different hashers, so each groups triples
        // by a different pair of fields.
        subjectPredicateIndex   = new TripleHashTable(TripleHashTable.subjectPredicateHasher, capacity);
        predicateObjectIndex    = new TripleHashTable(TripleHashTable.objectPredicateHasher, capacity);
        
        ++instanceCount;
    }
    
    public SuperTripleBundle(Collection<Triple> triples){
        // Sizes all tables to the collection before adding, so a list of n triples starts with
        // capacity n.
        this(triples.size());
        addAll(triples);
    }
    
    SuperTripleBundle(SuperTripleBundle original){
        super(original);
        
        // Builds new tables from the original's through TripleHashTable's copy constructor; copy()
        // relies on this.
        this.subjectPredicateIndex  = new TripleHashTable(original.subjectPredicateIndex);
        this.predicateObjectIndex   = new TripleHashTable(original.predicateObjectIndex);

        ++instanceCount;
    }
    
    /**
     * Read a SuperTripleBundle from specified DataInput
     * 
     * @param input
     * @throws IOException 
     */
    public SuperTripleBundle(DataInput input) throws IOException {
        // The reader is built first so the inherited data and both tables are loaded before any
        // final field is assigned.
        this(new IndexReader(input));
    }
    
    SuperTripleBundle(IndexReader indexReader) {
        super(indexReader);
        subjectPredicateIndex   = indexReader.getSubjectPredicateIndex();
        predicateObjectIndex    = indexReader.getPredicateObjectIndex();

        ++instanceCount;
    }

    static private class IndexReader
    extends SubjectTripleIndex.IndexLoader {
        final private TripleHashTable subjectPredicateIndex;
        final private TripleHashTable predicateObjectIndex;
        
        IndexReader(DataInput input) 
        throws IOException {
            super(input, 25);
            
            // The subject-predicate table is read before the predicate-object table, the order
            // writeWith writes them.
            subjectPredicateIndex = readIndex(subjectPredicateTag, TripleHashTable.subjectPredicateHasher, input, getMetaTriples(), 
                    new ProgressTracker("BySubjectPredicate", getTimer(), 25.0F));
            predicateObjectIndex = readIndex(predicateObjectTag, TripleHashTable.objectPredicateHasher, input, getMetaTriples(), 
                    new ProgressTracker("ByPredicateObject", getTimer(), 25.0F));
        }
        
        public TripleHashTable getPredicateObjectIndex() {
            return predicateObjectIndex;
        }
        
        public TripleHashTable getSubjectPredicateIndex() {
            return subjectPredicateIndex;
        }
    }
    
    @Override
    protected void writeWith(DataOutput output, IndexTables indexes) 
    throws IOException {
        // The order here is the stream format; changing it breaks IndexReader.
        super.writeWith(output, indexes);
        
        output.writeUTF(subjectPredicateTag);
        subjectPredicateIndex.write(output, indexes);
        output.writeUTF(predicateObjectTag);
        predicateObjectIndex.write(output, indexes);
    }
    
    @Override
    public Graph copy(){
        return new SuperTripleBundle(this);
    }
    
    @Override
    public boolean add(Triple triple){
        // The subject-predicate table decides whether the triple is new; the other two tables
        // still get it, with a flag that is true when it was already present.
        boolean added = subjectPredicateIndex.addIfAbsent(triple);
        index.insert(triple, !added);
        predicateObjectIndex.insert(triple, !added);

        // Duplicates return false and fire no event.
        if (added) {
            firePrimary(triple);
        }
        
        return added;
    }
    
    @Override
    public boolean remove(Triple x){
        // Only the subject index decides the return value and the event; x is removed from the
        // other two tables either way.
        boolean existed = index.removeEntry(x) != null;
        
        subjectPredicateIndex.removeEntry(x);
        predicateObjectIndex.removeEntry(x);
        
        if(existed)
            fireSecondary(x);
            
        return existed;
    }
    
    @Override
    public Collection<Triple> triplesByPredicateObject(Literal predicate, Literal object){
        ++SuperTriplesStats.predicateObjectCount;
        // A null subject leaves the subject out of the match, so every triple with this predicate
        // and object is returned.
        return predicateObjectIndex.findMatches(null, predicate, object);
    }
    
    @Override
    protected Triple[] findStatements(Literal subject, Literal predicate) {
        return subjectPredicateIndex.findMatchesArray(subject, predicate, null);
    }

    @Override
    public Collection<Triple> triplesBySubjectPredicate(Literal subject, Literal predicate){
        ++SuperTriplesStats.subjectPredicateCount;
        return subjectPredicateIndex.findMatches(subject, predicate, null);
    }
    
    @Override
    public Collection<Triple> matchingTriples(Literal subject, Literal predicate, Literal object){
        //  Uses subjectPredicate index, but this may not be optimal if there are many
        //  triples with duplicate predicate-object pairs.  May be worth testing frequency
        //  of predicate-object pairs 

        ++SuperTriplesStats.subjectPredicateObjectCount;
        
        // Gathers every triple with this subject and predicate, then keeps those whose object
        // equals the one given; for three (s, p, ?) triples where one has object o, the answer
        // holds that one. A null object yields an empty result, since equals(null) is false.
        Collection<Triple>   possible = subjectPredicateIndex.findMatches(subject, predicate, null);
        Collection<Triple>   answer = new ArrayList<>();
        
        for(Triple statement : possible)
            if(statement.object().equals(object))
                answer.add(statement);
                
        return answer;
    }
    
    @Override
    public Iterator<Triple> iterator(){
        // Iteration walks the subject index only, so order follows that table.
        final Iterator<Triple>   indexIterator = index.iterator();
        
        return new Iterator<Triple>(){
            private Triple current;
            
            @Override
            public boolean hasNext() {
                return indexIterator.hasNext();
            }

            @Override
            public Triple next() {
                current = indexIterator.next();
                return current;
            }

            @Override
            public void remove() {
                // Calling remove before next, or twice for one element, does nothing; otherwise
                // the triple leaves all three tables and listeners are notified.
                if(null != current){
                    indexIterator.remove();
                    predicateObjectIndex.remove(current);
                    subjectPredicateIndex.remove(current);
                    fireSecondary(current);
                    current = null;
                }
            }
        };
    }
    
    @Override
    public String analyze() {
        // Reports statistics for each of the three tables in turn, under a heading per table.
        StringBuilder   logger = new StringBuilder("SuperTriplesBundle Index Analysis\n");
        
        logger.append("--- bySubject\n");
        index.appendStatistics(logger);

        logger.append("--- byPredicateObject\n");
        predicateObjectIndex.appendStatistics(logger);

        logger.append("--- bySubjectPredicate\n");
        subjectPredicateIndex.appendStatistics(logger);
        
        return logger.toString();
    }
    
}
