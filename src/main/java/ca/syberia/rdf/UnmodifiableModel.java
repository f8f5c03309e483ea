/*
 * Wraps a Graph in a CachedModel and sends every mutation to it after calling clearCache. When a
 * context is set, triples built by createTriple are tagged with it. rdf:type and rdf:value are
 * treated as single-valued: the bulk methods pass each statement through removeEntries, which
 * finds the existing object and lets an EntryVisitor either replace it or skip the new statement.
 * The single-value setters share replaceValue, which changes the graph only when the new object
 * differs from the old one.
 */
package ca.syberia.rdf;

import ca.syberia.schema.Literal;
import ca.syberia.schema.NumberValue;
import ca.syberia.schema.RdfMemberToken;
import ca.syberia.schema.Terms;
import ca.syberia.schema.TokenFactory;
import ca.syberia.util.Log;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * A statement store backed by a graph; new statements may be tagged with a context.
 */
public class UnmodifiableModel extends CachedModel implements StatementStore {

    /**
     * Predicates that may have only a single object per subject.
     */
    private static final Literal[] RESERVED_PREDICATES = {Terms.RDF_TYPE, Terms.RDF_VALUE};

    static {
        // isReserved uses binary search, which needs this array sorted; the sort relies on Literal
        // being Comparable.
        Arrays.sort(RESERVED_PREDICATES);
    }

    /**
     * While null, createTriple builds plain triples with no context.
     */
    private Literal context = null;

    public UnmodifiableModel(int initCapacity) {
        this(initCapacity, false);
    }

    /**
     * Each public constructor registers the model as its own GraphListener, though its added and
     * removed callbacks do nothing.
     */
    protected UnmodifiableModel(int initCapacity, boolean validate) {
        super(Graphs.newGraph(initCapacity), validate);
        register((GraphListener) this);
    }

    public UnmodifiableModel(StatementStore store) {
        super(Graphs.newGraph(store));
        register((GraphListener) this);
    }

    public UnmodifiableModel(Graph graph) {
        super(graph);
        register((GraphListener) this);
    }

    public UnmodifiableModel(Collection<Triple> statements) {
        super(Graphs.newGraph(statements));
        register((GraphListener) this);
    }

    private UnmodifiableModel(final UnmodifiableModel source) {
        // The copy is not registered as a listener and, because this field is not copied, starts
        // with no context.
        super(source);
    }

    @Override
    public StatementStore copy() {
        return new UnmodifiableModel(this);
    }

    public Literal getContext() {
        return context;
    }

    public void setContext(Literal context) {
        this.context = context;
    }

    /**
     * Builds the parent's sequence on first use: a node named from the parent plus seqTerm is
     * typed rdf:Seq and linked to the parent as a part. With an existing sequence, the statements
     * at this level are checked first. Example: if rdf:_2 already holds X, adding X at level 2
     * returns without change, and adding Y throws "Order 2 already exists for P (X)". A newly made
     * sequence skips that check.
     */
    public void addWithLevel(Literal parent, Literal part, int level) throws ComparisonException {
        Literal seqNode = getContainedSequence(parent);
        if (seqNode == null) {
            seqNode = TokenFactory.appendToken(parent, Terms.seqTerm);
            getValueWithDefault(seqNode, Terms.rdfSeq);
            removeValues(parent, seqNode);
        } else {
            List<Triple> sq = getSortedStatements(seqNode, null, level);
            if (sq.size() > 0) {
                Literal occupant = sq.get(0).object();
                if (occupant.equals(part)) {
                    return;
                }
                throw new ComparisonException("Order " + level + " already exists for " + parent + " (" + occupant + ")");
            }
        }
        add(createTriple(seqNode, RdfMemberToken.forIndex(level), part, false));
    }

    /**
     * Adds a part statement from subject to the given node.
     */
    public void removeValues(Literal subject, Literal except) {
        // Goes through add, so the cache is cleared and the part triple carries the current
        // context.
        add(createTriple(subject, Terms.DC_HAS_PART, except, false));
    }

    public void removeMatching(Literal subject, Literal except, Triple.ObjectType literal) {
        add(createTriple(subject, Terms.DC_HAS_PART, except, literal));
    }

    /**
     * Adds to the context.
     * @return the new instance.
     */
    public Triple createStatement(Literal s, Literal p, Literal o, boolean b) {
        // The triple is returned even when the graph already held it, since the result of add is
        // ignored.
        Triple newInstance = createTriple(s, p, o, b);
        add(newInstance);
        return newInstance;
    }

    /**
     * Adds to the context.
     * @return the new instance.
     */
    public Triple createStatementIf(Literal s, Literal p, Literal o, Triple.ObjectType literal) {
        Triple newInstance = createTriple(s, p, o, literal);
        add(newInstance);
        return newInstance;
    }

    /**
     * Adds a statement, clearing the cache first.
     */
    public boolean add(Triple statement) {
        // The cache is cleared even when the graph reports no change.
        clearCache();
        return graph().add(statement);
    }

    public boolean addAll(Iterable<Triple> input) {
        clearCache();
        return graph().addAll(input);
    }

    /**
     * Adds the statements, replacing an existing object of a reserved predicate.
     */
    public boolean replaceAll(Iterable<Triple> input) throws NodeCollection {
        // An existing object is removed and counted as a change even when it equals the incoming
        // statement, which is then added back. Within one input, a later statement for the same
        // subject and reserved predicate replaces an earlier one.
        return removeEntries(input, new EntryVisitor() {
            @Override
            public void onExisting(Triple valueToReplace) {
                markChanged();
                graph().remove(valueToReplace);
            }

            @Override
            public void visit(Triple statement) {
                if (graph().add(statement)) {
                    markChanged();
                }
            }
        });
    }

    /**
     * Adds the statements, skipping those whose reserved predicate already has an object.
     */
    public boolean addAllIfAbsent(Iterable<Triple> input) throws NodeCollection {
        return removeEntries(input, new EntryVisitor() {
            // True while the current statement may be added: begin resets it for each statement
            // and onExisting clears it, so non-reserved predicates are always offered to the
            // graph.
            private boolean skipAdd;

            @Override
            public void begin() {
                this.skipAdd = true;
            }

            @Override
            public void onExisting(Triple valueToReplace) {
                this.skipAdd = false;
            }

            @Override
            public void visit(Triple statement) {
                if (skipAdd && graph().add(statement)) {
                    markChanged();
                }
            }

        });
    }

    private boolean removeEntries(Iterable<Triple> input, EntryVisitor visitor) throws NodeCollection {
        // The lock on the graph keeps each lookup and the change that follows it together. If
        // NodeCollection is thrown midway, the statements before it remain applied.
        synchronized (graph()) {
            clearCache();
            for (Triple statement : input) {
                visitor.begin();
                final Literal pred = statement.predicate();
                if (isReserved(pred)) {
                    final Collection<Triple> triples = triplesBySubjectPredicate(statement.subject(), pred);
                    // More than one existing object breaks the single-value rule, so the whole
                    // call stops with the conflicting triples.
                    if (triples.size() > 1) {
                        throw new NodeCollection("Multiple objects for '" + statement.subject()
                                + "' and '" + pred + "'", triples, 0);
                    } else if (triples.size() == 1) {
                        visitor.onExisting(triples.iterator().next());
                    }
                }
                visitor.visit(statement);
            }
        }
        // The duplicate check runs once, after the lock is released and after every statement has
        // been handled.
        BaseModel.checkModelDuplicates((TripleStore2) this);
        return visitor.isChanged();
    }

    private boolean isReserved(final Literal pred) {
        return Arrays.binarySearch(RESERVED_PREDICATES, pred) >= 0;
    }


    public void checkType(Literal subject, Literal type) throws StoreException {
        // canonical is the same lookup that getValueWithDefault treats as the subject's current
        // rdf:type; a missing type fails like a wrong one.
        Literal current = canonical(subject);
        if (current == null || !current.equals(type)) {
            String msg = "Type of [" + subject.toString() + "] is not: " + type;
            throw new StoreException(msg);
        }
    }

    public Triple createTriple(Literal subject, Literal predicate, Literal object, boolean literal) {
        if (context == null) {
            // With a context set, the same arguments are passed with the context first, giving a
            // tagged triple.
            return TripleFactory.newTriple(subject, predicate, object, literal);
        }
        return TripleFactory.newTriple(context, subject, predicate, object, literal);
    }

    public Triple createTriple(Literal subject, Literal predicate, Literal object, Triple.ObjectType type) {
        if (context == null) {
            return TripleFactory.newTriple(subject, predicate, object, type);
        }
        return TripleFactory.newTriple(context, subject, predicate, object, type);
    }

    private boolean removeMatchingPart(Literal part, Literal key) throws ComparisonException {
        // Only the first sequence statement whose object matches is removed.
        for (Triple st : outgoingTriples(getContainedSequence(part))) {
            if (st.object().equals(key)) {
                return remove(st);
            }
        }
        return false;
    }

    /**
     * Removes a part statement, directly or from the subject's sequence.
     * @param subject owner
     * @param object part to remove
     * @return true if a statement was removed
     */
    public boolean hasValue(Literal subject, Literal object) throws ComparisonException {
        // The sequence is searched only when no direct part statement was removed; for example, a
        // part held both directly and in the sequence loses only the direct link.
        return remove(createTriple(subject, Terms.DC_HAS_PART, object, false)) ?
                true : removeMatchingPart(subject, object);
    }

    /**
     * Returns the statements of the given subject.
     */
    public Collection<Triple> statementsOf(Literal subject) {
        return graph().outgoingTriples(subject);
    }

    /**
     * Removes the statements referring to the subject, those of the subject and those of its singly owned
     * descendants, and returns them.
     */
    public Collection<Triple> takeBySubject(Literal subject) {
        // Everything is collected before removeAll runs, so the recursive lookups still see the
        // complete graph.
        Collection<Triple> vacuous = triplesWithObject(subject);
        Collection<Triple> rs = outgoingTriples(subject);
        Collection<Triple> check = new ArrayList<Triple>(vacuous.size() + rs.size());
        for (Triple st : vacuous) {
            check.add(st);
        }
        for (Triple statement : rs) {
            check.add(statement);
            addDescendants(statement.object(), check);
        }
        removeAll(check);
        return check;
    }

    /**
     * Follows objects depth-first. A node's statements are skipped when more than one statement
     * points at it, so shared nodes survive; for example, a class used as rdf:type by two
     * instances keeps its statements. The contains check stops cycles, at a linear cost per
     * statement.
     */
    private void addDescendants(final Literal focus, Collection<Triple> rs) {
        for (Triple st : outgoingTriples(focus)) {
            final Collection<Triple> vacuous = triplesWithObject(st.subject());
            if (rs.contains(st) || (!vacuous.isEmpty() && vacuous.size() != 1)) {
                continue;
            }
            rs.add(st);
            addDescendants(st.object(), rs);
        }
    }

    /**
     * Every mutator clears the cache before delegating to the graph.
     */
    public boolean removeAll(Iterable<Triple> input) {
        clearCache();
        return graph().removeAll(input);
    }


    public boolean remove(Triple statement) {
        clearCache();
        return graph().remove(statement);
    }

    public Collection<Triple> removeSubject(Literal subject) {
        clearCache();
        return graph().removeSubject(subject);
    }

    public boolean replace(Triple replacement) {
        clearCache();
        return graph().replace(replacement);
    }

    /**
     * Sets the label of the subject, replacing any previous one.
     * @param subject owner
     * @param replacement new label
     * @return the previous label, or null.
     */
    public Literal getValue(final Literal subject, final Literal replacement) {
        // Note the flag mapping in getOrCreateValue: false selects RDFS_LABEL written as a
        // literal, true selects labelReference written as a non-literal.
        return getOrCreateValue(subject, replacement, false);
    }

    public Literal getOrCreateValue(final Literal subject, final Literal replacement, boolean literal) {
        if (literal) {
            return getOrCreateInternal(subject, replacement, Terms.labelReference, false);
        } else {
            return getOrCreateInternal(subject, replacement, Terms.RDFS_LABEL, true);
        }
    }

    private Literal getOrCreateInternal(final Literal subject, final Literal replacement, Literal pred, boolean literal) {
        final Literal existing = getObjectOrNull(subject, pred);
        return replaceValue(subject, pred, replacement, existing, literal);
    }

    /**
     * Sets the label of the key from the given text.
     */
    public Literal getValueByKey(Literal key, String value) {
        // The text is parsed into a typed token before being set as the label.
        return getValue(key, TokenFactory.parseTyped(value, true));
    }

    /**
     * Replaces the object of subject and predicate.
     * @param subject
     * @param pred
     * @param value to set
     * @param previous value to replace
     * @return the old value
     */
    private Literal replaceValue(Literal subject, Literal pred, final Literal value, Literal previous, boolean literal) {
        // Example: previous "a" and value "b" remove (s,p,"a"), add (s,p,"b") and return "a";
        // equal values leave the graph untouched. The removed triple is built with the caller's
        // literal flag, not the stored one.
        if (previous != null && !previous.equals(value)) {
            remove(createTriple(subject, pred, previous, literal));
        }
        if (previous == null || !previous.equals(value)) {
            add(createTriple(subject, pred, value, literal));
        }
        return previous;
    }

    public void addSubClassOf(Literal subClass, Literal superClass) {
        add(createTriple(subClass, Terms.rdfSubClassOf, superClass, false));
    }

    /**
     * Sets the type of the subject.
     * @param subject
     * @param type to set as type
     * @return the previous type, or null.
     */
    public Literal getValueWithDefault(Literal subject, Literal type) {
        Literal existing = canonical(subject);
        return replaceValue(subject, Terms.RDF_TYPE, type, existing, false);
    }

    /**
     * Sets the value of the subject, replacing any previous one.
     * @param value
     * @return previous, or null.
     */
    public Literal resolve(Literal subject, final Literal value) {

        // Exactly one existing value is replaced, keeping its stored literal flag. With none or
        // several, all are removed and the new value is added with its literal flag taken from
        // isMalformed(); for example, two old values produce two warnings, one new statement and a
        // null result.
        final Collection<Triple> statements = triplesBySubjectPredicate(subject, Terms.RDF_VALUE);
        if (statements.size() == 1) {
            Triple parsed = statements.iterator().next();
            Literal another = parsed.object();
            boolean literal = parsed.isLiteral();
            return replaceValue(subject, Terms.RDF_VALUE, value, another, literal);
        } else {
            removeOtherValues(subject, statements, value);
        }
        return replaceValue(subject, Terms.RDF_VALUE, value, null, value.isMalformed());
    }

    /**
     * Removes multiple values before replacement.
     */
    private void removeOtherValues(final Literal subject, final Collection<Triple> bad, final Literal replacement) {
        if (!bad.isEmpty()) {
            for (Triple item : bad) {
                Log.warning(this, 52, "Removing multiple value for " + subject
                        + ":" + item.object() + "(new value:" + replacement + ")");
                remove(item);
            }
        }
    }

    /**
     * Sets the value of the subject, replacing its existing value if any.
     * @param subject
     * @param value to set
     * @return previous, if any, or null.
     */
    public Literal resolveTyped(Literal subject, final Literal value, boolean literal) {
        // getSubject supplies the current rdf:value here; only when it finds none are stray values
        // cleared, so the add that follows leaves a single value.
        Literal old = getSubject(subject);
        if (old == null) {
            removeOtherValues(subject, triplesBySubjectPredicate(subject, Terms.RDF_VALUE), value);
        }
        return replaceValue(subject, Terms.RDF_VALUE, value, old, literal);
    }

    /**
     * Set the value of an index.
     * @param subject
     * @param soh to set as the index
     * @return previous, if any, or null.
     */
    public Literal setIndex(Literal subject, final int soh) {
        // The index is stored as a literal number under TERMS_INDEX, replacing the previous index
        // value.
        NumberValue value = NumberValue.ofLong(soh);
        Literal previous = getIndexValue(subject);
        return replaceValue(subject, Terms.TERMS_INDEX, value, previous, true);
    }

    public Literal setValueIfPresent(Literal input, final Literal value) {
        // Nothing changes and null is returned unless subgraphOfObject finds the input.
        if (super.subgraphOfObject(input) == null) {
            return null;
        }
        return this.resolve(input, value);
    }

    public void added(Triple statement) {
    }

    public void removed(Triple statement) {
    }

    public boolean contains(Triple statement) {
        return graph().contains(statement);
    }

    /**
     * Serialization reads the underlying store directly and does not go through the cache.
     */
    @Override
    public byte[] serialize(GraphSerializer format) {
        return getStore().serialize(format);
    }

    public void writeTo(GraphSerializer format, DataOutput data) throws IOException {
        getStore().writeTo(format, data);
    }

    /**
     * The underlying graph.
     */
    Graph graph() {
        // Every mutator reaches the data through this cast; the public constructors all pass a
        // graph built by Graphs.newGraph.
        return (Graph) getStore();
    }

    public Graph snapshot() {
        // Being a copy, the snapshot has no context set.
        return copy();
    }

    /**
     * Holds one run's state: begin is called before each statement, onExisting only for a reserved
     * predicate with exactly one existing object, and visit for every statement. Being an inner
     * class, it can call graph() on the model.
     */
    abstract class EntryVisitor {
        private boolean changed = false;

        void markChanged() {
            changed = true;
        }

        boolean isChanged() {
            return changed;
        }

        void begin() {
        }

        abstract void onExisting(Triple valueToReplace);

        abstract void visit(final Triple statement);
    }
}
