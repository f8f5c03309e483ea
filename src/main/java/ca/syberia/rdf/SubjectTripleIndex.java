/*
 * Stores triples in one hash table keyed by subject, and calls firePrimary or fireSecondary only
 * when an add or remove succeeds. Subject queries go through the table, while predicate and object
 * queries scan every triple. To serialize, buildTables numbers each node and triple, then
 * writeWith emits the tag, the node and triple tables, and the hash table encoded by triple
 * number. IndexLoader reads these sections back in the same order, rebuilding the triples first
 * because the table is read against them.
 */
package ca.syberia.rdf;

import ca.syberia.cache.ElementBuffer;
import ca.syberia.progress.ProgressTracker;
import ca.syberia.schema.FieldCacheIo;
import ca.syberia.schema.Literal;
import ca.syberia.segment.ByteCodec;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SubjectTripleIndex extends Notifier {

    /**
     * Written first by writeWith and checked by readTriples, which reads back exactly this tag's
     * length.
     */
    public static final String FORMAT_TAG = "SRDF";

    /**
     * Separates the triple tables from the hash table in the stream; readIndex fails unless it
     * reads this exact string.
     */
    private static final String SUBJECT_TAG = "SUBJECT";
    
    /**
     * Also caps the starting size of the list in readTriples, so a huge declared triple count does
     * not allocate up front.
     */
    private static final int DEFAULT_CAPACITY = 32;
    
    final TripleHashTable index;
    /**
     * Raised by every constructor path except a direct call with an IndexLoader; the DataInput
     * constructor raises it after that delegate returns.
     */
    volatile static int constructionCount = 0;
    
    public SubjectTripleIndex() {
        this(DEFAULT_CAPACITY);
    }
    
    public SubjectTripleIndex(int capacity) {
        index = new TripleHashTable(TripleHashTable.subjectHasher, capacity);
        ++constructionCount;
    }

    public SubjectTripleIndex(Collection<Triple> triples) {
    	// The input's size becomes the table's capacity before its triples are added.
    	this(triples.size());
        addAll(triples);
    }
    
    SubjectTripleIndex(SubjectTripleIndex other) {
        index = new TripleHashTable(other.index);
        ++constructionCount;
    }
    
    SubjectTripleIndex(DataInput in) throws IOException {
        this(new IndexLoader(in));
        ++constructionCount;
    }
    
    SubjectTripleIndex(IndexLoader loader) {
        index = loader.getBySubject();
    }
    
    @Override
    public final void writeAll(DataOutput out) throws IOException {
        // Tables are rebuilt on each write because their numbering reflects the current contents.
        IndexTables tables = buildTables();
        writeWith(out, tables);
    }
    
    protected void writeWith(DataOutput out, IndexTables tables) throws IOException {
        // Section order must match IndexLoader: tag, node and triple tables, SUBJECT, then the
        // table that refers to triples by their numbers.
        ByteCodec.writeString(out, FORMAT_TAG);
        tables.writeTables(out);
        out.writeUTF(SUBJECT_TAG);
        index.write(out, tables);
    }
    
    protected IndexTables buildTables() {
        // Triples are numbered subject by subject, so each subject's triples are consecutive,
        // which lets writeTables write a subject once per run. For example, A with two triples and
        // B with one get 0, 1 and 2. The node set collects every subject, predicate and object.
        Map<Triple, Integer> tripleIndices = new HashMap(count());
        Set<Literal> nodeSet = new HashSet(count());
        int i = 0;
        Triple[] triples = new Triple[count()];

        for (Literal s : listAll()) {
            nodeSet.add(s);
            for (Triple t : outgoingTriples(s)) {
                tripleIndices.put(t, i);
                triples[i] = t;
                nodeSet.add(t.predicate());
                nodeSet.add(t.object());
                i++;
            }
        }
        return new IndexTables(tripleIndices, nodeSet, triples);
    }
    
    public Graph copy() {
        return new SubjectTripleIndex(this);
    }
    
    /**
     * Counts triples, not subjects.
     */
    public int count() {
        return index.size();
    }
    
    public boolean isEmpty() {
        return index.size() == 0;
    }
    
    /**
     * Recovers list of subjects of all triples.
     * @return Collection<Literal>
     */
    public Collection<Literal> listAll() {
    	Set<Literal> subjects = new HashSet<Literal>();
        for (Triple t : index) {
        	subjects.add(t.subject());
		}
        return subjects;
    }

    public boolean contains2(Literal subject) {
    	// A null subject answers false without consulting the table.
    	if (subject == null) return false;
        return index.containsMatch(subject, null, null);
    }
    
    public Collection<Triple> allTriples() {
        // A snapshot: later adds and removes do not change the returned list.
        Collection<Triple> result = new ArrayList<Triple>(index.size());
        for (Triple t : index) {
            result.add(t);
        }
        return result;
    }

    public Iterator<Triple> iterator() {
        // Removing through the iterator is heard like remove.
        final Iterator<Triple> indexIterator = index.iterator();
        return new Iterator<Triple>() {
            private Triple current;

            public boolean hasNext() {
                return indexIterator.hasNext();
            }

            public Triple next() {
                current = indexIterator.next();
                return current;
            }

            // current is the triple last returned by next, so listeners hear the same triple the
            // table dropped.
            public void remove() {
                indexIterator.remove();
                fireSecondary(current);
            }
        };
    }
    
    public Collection<Triple> outgoingTriples(Literal subject) {
        // Each call bumps a shared statistics counter, including the per-subject calls made by
        // buildTables.
        SuperTriplesStats.subjectCount++;
        return this.index.findMatches(subject, null, null);
    }
    
    protected Triple[] triplesArrayOf(Literal subject) {
        SuperTriplesStats.subjectCount++;
        return this.index.findMatchesArray(subject, null, null);
    }
    
    public Collection<Triple> incomingTriples(Literal predicate) {
        SuperTriplesStats.predicateCount++;

        // Predicates are compared by identity, so only the same Literal instance matches. The list
        // starts at 1% of count and at least 10, e.g. 50 for 5000 triples.
        Collection<Triple> result = new ArrayList<Triple>(Math.max(10, count()/100));
        for (Triple t : index) {
            if (t.predicate() == predicate) result.add(t);
        }
        return result;
    }

    public Collection<Triple> triplesNotWithSubject(Literal predicate) {
        SuperTriplesStats.predicateCount++;

        Collection<Triple> result = new ArrayList<Triple>(Math.max(10, count()/100));
        for (Triple t : index) {
            // Keeps triples whose predicate is a different instance from the one given, using the
            // same identity test.
            if (t.predicate() != predicate) result.add(t);
        }
        return result;
    }

    public Collection<Triple> triplesWithObject(Literal object) {
        SuperTriplesStats.objectCount++;

        Collection<Triple> result = new ArrayList<Triple>(Math.max(5, count()/100));
        for (Triple t : index) {
            // Unlike the predicate scans, objects are compared with equals.
            if (t.object().equals(object)) result.add(t);
        }
        return result;
    }
    
    /**
     * Triples of the subject whose predicate is the given instance; the empty array if there are none.
     */
    @Override
    protected Triple[] findStatements(Literal subject, Literal predicate) {
    	// Returns the shared TripleHashTable.EMPTY when the subject has no triples or none has
    	// this exact predicate instance; the scan stops at the first null entry in the subject's
    	// array.
    	Triple[] matchingSubjects = triplesArrayOf(subject);
        if (matchingSubjects.length == 0) return TripleHashTable.EMPTY;
        boolean anyMatch = false;
        ElementBuffer<Triple> result = new ElementBuffer<Triple>(Triple.class, matchingSubjects.length * 2);
        for (Triple t : matchingSubjects) {
        	if (t == null) break;
            if (t.predicate() == predicate) {
            	anyMatch = true;
                result.add(t);
            }
        }
        Triple[] empty = TripleHashTable.EMPTY;
        return anyMatch ? result.getBacking() : empty;
    }
    
    public Collection<Triple> triplesBySubjectPredicate(Literal subject, Literal predicate) {
        // Uses the same identity test on the predicate as findStatements, but works from the
        // collection form of the subject lookup.
        Collection<Triple> matchingSubjects = this.outgoingTriples(subject);
        Collection<Triple> result = new ArrayList<Triple>(matchingSubjects.size() * 2);
        for (Triple t : matchingSubjects) {
            if (t.predicate() == predicate) result.add(t);
        }
        return result;
    }

    public Collection<Triple> triplesByPredicateObject(Literal predicate, Literal object) {
        Collection<Triple> result = new ArrayList<Triple>();
        for (Triple t : index) {
            // Unlike triplesBySubjectPredicate, both terms are compared with equals, over a full
            // scan.
            if (t.predicate().equals(predicate) && t.object().equals(object)) result.add(t);
        }
        return result;
    }

    public Collection<Triple> matchingTriples(Literal subject, Literal predicate, Literal object) {
        Collection<Triple> result = new ArrayList<Triple>();
        for (Triple t : this.subgraphOfObject(subject)) {
            if (t.predicate().equals(predicate) && t.object().equals(object)) result.add(t);
        }
        return result;
    }
    
    public boolean add(Triple toRemove) {
        // Listeners hear only when addIfAbsent returns true, and that same result is passed back
        // to the caller.
        boolean found = index.addIfAbsent(toRemove);
        if (found) {
            this.firePrimary(toRemove);
        }
        return found;
    }

    public boolean remove(Triple toRemove) {
        // Success means removeEntry returned a non-null entry; only then is fireSecondary called.
        boolean removed = index.removeEntry(toRemove) != null;
        if (removed) {
            this.fireSecondary(toRemove);
        }
        return removed;
    }

    public boolean replace(Triple newTriple) {
        // Acts only when a triple with this subject and predicate already exists with a different
        // object. For example, existing (s, p, "a") and new (s, p, "b") removes the first and adds
        // the second, firing secondary then primary. With no existing triple, newTriple is not
        // added and false is returned.
        Triple existing = getTriple(newTriple.subject(), newTriple.predicate());
        if (existing != null && !existing.object().equals(newTriple.object())) {
            remove(existing);
            add(newTriple);
            return true;
        }
        return false;

    }

    
    public String analyze() {
        StringBuilder result = new StringBuilder("SubjectIndexTriplesBundle Index Analysis\n");
        result.append("--- bySubject\n");
        index.appendStatistics(result);
        return result.toString();
    }

    static class IndexLoader {
        private final ProgressTracker timer = new ProgressTracker("TripleIndexBuilder");

        private final Triple[] metaTriples;
        private final TripleHashTable bySubject;
        
        IndexLoader(DataInput in) throws IOException {
            // The 50 is passed unchanged to both trackers as their spaceTypeCode.
            this(in, 50);
        }
        
        /**
         * All reading happens in this constructor, so a built loader already holds both the
         * triples and the table.
         */
        IndexLoader(DataInput in, int spaceTypeCode) throws IOException {
            metaTriples = IndexTables.readTriples(in, new ProgressTracker("MetaTripleIndex", timer, spaceTypeCode));
            // The table is read after the triples because TripleHashTable.read is handed them.
            bySubject = readIndex(SUBJECT_TAG, TripleHashTable.subjectHasher, in, metaTriples, new ProgressTracker("BySubject", timer, spaceTypeCode));
        }
        
        public final ProgressTracker getTimer() {
            return timer;
        }

        public final Triple[] getMetaTriples() {
            return metaTriples;
        }

        public final TripleHashTable getBySubject() {
            return bySubject;
        }

        final TripleHashTable readIndex(String expected, TripleHashTable.Hasher hasher, DataInput in, Triple[] metaTriples, ProgressTracker tracker) throws IOException {
            String nextLine = in.readUTF();
            // A wrong section tag fails before any table bytes are consumed.
            if (!nextLine.equals(expected)) {
                throw new IOException("Expected " + expected + ", but got " + nextLine);
            }
            TripleHashTable index = TripleHashTable.read(hasher, in, metaTriples);
            tracker.completeFrom(this);
            return index;
        }
    }
    
    /**
     * The triples file is:
     *   format tag
     *   nodes (count, then each node)
     *   triples (count, then ...)
     */
    static class IndexTables {
        private final Map<Literal, Integer> nodeIndices;
        private final Map<Triple, Integer> tripleIndices;
        private final Literal[] nodes;
        private final Triple[] triples;

        IndexTables(Map<Triple, Integer> tripleIndices, Set<Literal> nodeSet, Triple[] triples) {
            this.tripleIndices = tripleIndices;
            this.triples = triples;
            
            // Nodes get consecutive positions in nodeSet's iteration order, e.g. {s, p, o} could
            // become 0, 1, 2. nodeIndices and nodes are inverse views of that numbering.
            nodeIndices = new HashMap<Literal, Integer>(nodeSet.size());
            nodes = new Literal[nodeSet.size()];
            int i = 0;
            for (Literal node : nodeSet) {
                nodeIndices.put(node, i);
                nodes[i] = node;
                ++i;
            }
        }

        final void writeTables(DataOutput out) throws IOException {
            // Layout: the node count and each node, then the triple count. Each triple then has a
            // marker byte (0xFF plus the subject index when the subject changes, 0 otherwise), the
            // predicate index, the object type code and the object index. For example, (A,p,x),
            // (A,q,y), (B,p,x) becomes FF A p t x, 00 q t y, FF B p t x, then the final FF.
            FieldCacheIo.TokenCodec codec = new FieldCacheIo.TokenCodec();

            out.writeInt(nodes.length);
            for (Literal n : nodes) {
                codec.write(out, n, null);
            }

            // consecutive triples sharing a subject write it only once
            out.writeInt(triples.length);
            Literal sb = null;
            for (Triple t : triples) {
                Literal subject = t.subject();
                if (sb == null || !(subject.equals(sb))) {
                    out.writeByte(0xFF); // starting new subject group
                    sb = subject;
                    // Tables from buildTables contain every subject, predicate and object, so
                    // these lookups find an index.
                    out.writeInt(nodeIndices.get(sb));
                } else {
                    out.writeByte(0);
                }
                out.writeInt(nodeIndices.get(t.predicate()));
                out.writeByte(t.type().code());
                out.writeInt(nodeIndices.get(t.object()));
            }
            // Terminator: readTriples reads a marker after every triple, so the last one consumes
            // this byte. With zero triples it is the only marker and is read before the loop.
            out.writeByte(0xFF);
        }

        public final void writeTripleIndex(DataOutput out, Triple toWrite) throws IOException {
            // The triple must be one numbered in these tables; otherwise c is null and unboxing
            // throws NullPointerException.
            Integer c = tripleIndices.get(toWrite);
            out.writeInt(c);
        }

        static final Triple[] readTriples(DataInput in, ProgressTracker tracker) throws IOException {
            FieldCacheIo.TokenCodec codec = new FieldCacheIo.TokenCodec();

            String nextLine = ByteCodec.readString(in, FORMAT_TAG.length());
            if (!nextLine.equals(FORMAT_TAG)) {
                throw new IOException("Expected " + FORMAT_TAG + ": " + nextLine);
            }

            int nodesCount = in.readInt();
            if (nodesCount < 0) {
                throw new IOException("Invalid node count: " + nodesCount);
            }
            Map<Integer, Literal> lookup = new HashMap<Integer, Literal>();
            for (int i = 0; i < nodesCount; i++) {
                Literal cache = codec.read(in, null);
                lookup.put(i, cache);
            }

            int triplesCount = in.readInt();
            if (triplesCount < 0) {
                throw new IOException("Invalid triple count: " + triplesCount);
            }
            // For example, a declared count of a million still starts the list at 32 entries; it
            // grows as triples arrive.
            ArrayList<Triple> triples = new ArrayList<Triple>(Math.min(triplesCount, DEFAULT_CAPACITY));

            // triples are grouped by subject
            byte make = in.readByte();
            // The first triple always opens a group, so any other byte here is rejected.
            if (make != (byte) 0xFF) {
                throw new IOException("Expected 0xFF to indicate new subject: 0x" + Integer.toHexString(make));            
            }

            int count = 0;
            // The outer loop reads a subject index, and the inner loop reads triples for it while
            // the following marker is 0. Any other marker ends the group, and the next subject
            // index follows. The loop stops once triplesCount triples have been read.
            while (count < triplesCount) {
                Literal subject = nodeAt(lookup, in.readInt());
                do {
                    Literal predicate = nodeAt(lookup, in.readInt());
                    Triple.ObjectType type = Triple.ObjectType.fromCode(in.readByte());
                    Literal object = nodeAt(lookup, in.readInt());

                    triples.add(TripleFactory.newTriple(subject, predicate, object, type));
                    ++count;
                    make = in.readByte();
                } while (count < triplesCount && make == 0);
            }

            if (count != triplesCount) {
                throw new IOException("Expected " + triplesCount + ", but only read " + count + " triples");
            }

            tracker.completeFrom(SubjectTripleIndex.class);
            return triples.toArray(new Triple[triples.size()]);
        }

        private static Literal nodeAt(Map<Integer, Literal> lookup, int index) throws IOException {
            if (!lookup.containsKey(index)) {
                throw new IOException("Invalid node index: " + index);
            }
            return lookup.get(index);
        }
    }
}
