package ca.syberia.rdf;

import ca.syberia.schema.Literal;

import java.util.Collection;

/**
 * Frequently-used operations for more advanced models including
 * notification, copying, and depth-based search.
 * 
 * @see UnmodifiableModel
 */
public interface StatementStore extends Graph, Context2, 
GraphListener
{
	/**
	 * An unmodifiable instance wrapping {@link BaseModel#EMPTY}.
	 */
	public final static StatementStore EMPTY = new UnmodifiableModel( BaseModel.EMPTY );
	
	/**
	 * Returns a copy of this store.
	 */
	public StatementStore copy();

	/**
	 * Adds the statements below the given root, within
	 * <code>withinLevels</code> number of levels deep.
	 * 
	 * @param propertyStatements
	 *            the statements to be merged into this store
	 * @param rootUri
	 *            the root node
	 * @param withinLevels
	 *            The number of levels below the root to add
	 * @throws ComparisonException if the statements cannot be merged
	 */
	public void addWithLevel( Literal propertyStatements, Literal rootUri, int withinLevels ) throws ComparisonException;

	/**
	 * Removes all triples in the model that are of the form
	 * <code>&lt;subject>&nbsp;&lt;predicate></code>
	 * 
	 * @param subject
	 *            subject
	 * @param predicate
	 *            predicate
	 */
	public void removeValues( Literal subject, Literal predicate);
	
	/**
	 * Same as calling {@link #createStatement(Literal, Literal, Literal, boolean)},
	 * but determines whether the object is a literal using a {@link Triple.ObjectType} value.
	 * 
	 * @param subject
	 * @param predicate
	 * @param object
	 * @param objectType
	 */
	public Triple createStatementIf( Literal subject, Literal predicate, Literal object, 
			Triple.ObjectType objectType );
	
	/**
	 * Creates a statement with the given subject, predicate etc., and adds it 
	 * to the {@link Graph}
	 * 
	 * @param subject
	 * @param predicate
	 * @param object
	 * @param objectLiteral
	 *            <code>true</code> if the object is a literal,
	 *            <code>false</code> otherwise
	 * @see TripleFactory#newTriple(Literal, Literal, Literal, boolean)
	 * @return the created statement
	 */
	public Triple createStatement( Literal subject, Literal predicate, Literal object, boolean objectLiteral );
	
	/**
	 * Removes all values associated with <code>subject&nbsp;predicate</code>
	 * 
	 * @param subject subject
	 * 
	 * @param predicate predicate
	 * 
	 * @param objectType kind of object to remove
	 */
	public void removeMatching( Literal subject, Literal predicate, Triple.ObjectType objectType);

	/**
	 * Returns true if a value exists for a given predicate.
	 * 
	 * @param subject
	 *            subject to test
	 * @param predicate
	 *            predicate to test
	 * @throws ComparisonException
	 *             if there are multiple values for the predicate.
	 * @return true if a value exists for the subject.
	 */
	public boolean hasValue( Literal subject, Literal predicate) throws ComparisonException;
	
	/**
	 * Takes all the triples associated with given subject URI.
	 * These triples are removed from this store.
	 * 
	 * @param subject subject to match
	 * @return the triples of the given subject
	 */
	public Collection<Triple> takeBySubject( Literal subject );

	/**
	 * Returns the value associated with a given subject and predicate.
	 *
	 * @param subject subject
	 * @param predicate rdf:predicate
	 * @return the object for predicate, null if not found
	 */
	public Literal getValue( Literal subject, Literal predicate);

	/**
	 * Looks up object literal associated with subject and predicate. If it does not exist, it is created.
	 * @param subject subject
	 * @param predicate predicate
	 * @param createIfMissing whether to create it if it doesn't exist
	 * @return the already existing or newly created literal for the combination,
	 * or null if one does not exist and <code>createIfMissing</code> is false.
	 */
	public Literal getOrCreateValue( Literal subject, Literal predicate,
			boolean createIfMissing);
	
	
	
	/**
	 * Looks up an rdf:value for the given subject.
	 * @param subject
	 * @param rdfValueName
	 * @return the object associated with the subject
	 */
	public Literal getValueByKey( Literal subject, String rdfValueName );
		
	/**
	 * Removes rdf:value predicates/objects for given subject.
	 *
	 * @param subject subject
	 * @param rdfValueName value predicate
	 */
	public void addSubClassOf( Literal subject, Literal rdfValueName );


	/**
	 * Returns the rdfValue associated with a given subject, or the given
	 * default.
	 * 
	 * @return the object
	 */

	public Literal getValueWithDefault( Literal subject, Literal defaultValue  );

	/**
	 * Returns a value at a certain index.
	 *
	 * @param subject subject
	 * @param index of the value
	 * @return the object, or null
	 */
	public Literal setIndex( Literal subject, int index );

	
	/**
	 * Finds a value for the given subject and predicate.
	 * @param subject to find
	 * @param keyPredicate predicate
	 * @return the found object
	 */
	public Literal setValueIfPresent( Literal subject, Literal keyPredicate);

	/**
	 * Unlike addAll and removeAll in BaseModel, these batch forms declare NodeCollection, so
	 * callers must handle it.
	 */
	public boolean replaceAll( Iterable<Triple> statements ) throws NodeCollection;
	
	public boolean addAllIfAbsent( Iterable<Triple> statements ) throws NodeCollection;
	
	public Literal getContext();

}
