package ca.syberia.rdf;

import ca.syberia.schema.Literal;

/**
 * Selects subsets of the triples of a graph or store.
 */
public interface Selector {

	/** Returns the triples with the specified subject */
	public ReadableStore selectBySubject(Literal subj);

	/** Returns the triples with the specified predicate */
	public ReadableStore selectByPredicate(Literal pred);

	/** Returns the triples with the specified object */
	public ReadableStore selectByObject(Literal obj);

	/** Returns the triples with the specified subject-predicate pair */
	public ReadableStore selectBySubjectPredicate(Literal subj, Literal pred);

	/** Returns the triples with the specified predicate-object pair */
	public ReadableStore selectByPredicateObject(Literal pred, Literal obj);

	/** Returns the triples with the specified subject-predicate-object */
	public ReadableStore selectByTriple(Literal subj, Literal pred,
			Literal obj);
}
