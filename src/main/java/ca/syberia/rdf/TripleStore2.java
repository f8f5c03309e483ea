/*
 * Declares read queries over a store addressed by subject, predicate and object, answering with
 * subgraphs, triple collections, node collections or single values. The require methods declare
 * NodeCollection or StoreException. SubjectTripleIndex defines several methods with the same names
 * and signatures, e.g. outgoingTriples and allTriples.
 */
package ca.syberia.rdf;

import ca.syberia.schema.Literal;
import java.util.Collection;

public interface TripleStore2 extends ReadableStore {
    
    public Graph subgraphOfSubject(Literal subject);
    public Graph subgraphOfPredicate(Literal predicate);
    public Graph subgraphOfSubjectPredicate(Literal subject, Literal predicate);
    public Graph subgraphOfObject(Literal object);
    
    public Graph subgraphOfPredicateObject(Literal predicate, Literal object);
    public Graph subgraphOfTriple(Literal subject, Literal predicate, Literal object);
    
    public TripleStore2 withNamespace(Literal namespace);

    public Collection<Triple> triplesOfSubject(Literal subject);

    public Collection<Literal> predicatesOf(Literal subject);

    public Collection<Literal> objectsOf(Literal subject, Literal predicate);

    public Collection<Literal> subjectsOf(Literal predicate, Literal object);
    
    public Collection<Literal> nodesBetween(Literal subject, Literal predicate, Literal ldPredicate, Literal object);

    /**
     * NodeCollection is a StoreException that can carry the subjects or objects of triples, so a
     * failure here can report the nodes involved.
     */
    public Literal requireObject(Literal subject, Literal predicate) throws NodeCollection;
    
    public Literal requireSubject(Literal predicate, Literal object) throws NodeCollection;
    
    public Literal findLiteral(Literal subject, Literal predicate, String language);

    /**
     * Declares the broader StoreException, of which NodeCollection is one subclass.
     */
    public Literal requireTriple(Literal subject, Literal predicate, Literal object) throws StoreException;

    public Literal getObjectOrNull(Literal subject, Literal predicate);

    /**
     * SubjectTripleIndex.replace calls its getTriple and does nothing when it returns null.
     */
    public Triple getTriple(Literal subject, Literal predicate);

    public Collection<Triple> outgoingTriples(Literal subject);
    
    /**
     * In SubjectTripleIndex this takes a predicate and scans all triples, comparing predicates by
     * identity.
     */
    public Collection<Triple> incomingTriples(Literal predicate);
    
    public Collection<Triple> triplesNotWithSubject(Literal predicate);

    /**
     * In SubjectTripleIndex this compares objects with equals rather than by identity.
     */
    public Collection<Triple> triplesWithObject(Literal object);

    public Collection<Triple> triplesBySubjectPredicate(Literal subject, Literal predicate);

    public Collection<Triple> triplesByPredicateObject(Literal predicate, Literal object);

    public Collection<Triple> matchingTriples(Literal subject, Literal predicate, Literal object);

    public Collection<Triple> allTriples();

    public void clear();
    public Collection<Literal> nodesMatching(String pattern);

    public Literal canonical(Literal subject);

    public void setListener(GraphListener listener);

}
