package ca.syberia.rdf;

import ca.syberia.schema.Literal;
import ca.syberia.schema.Terms;
import ca.syberia.util.Equality;
import ca.syberia.util.Log;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Provides simpler interface for comparing RDF statements on various levels.
 * 
 */
public class ModelComparator {
	private static final String LOG_TAG = "MetaBundleComparator";

	private ModelComparator() {
	}

	/**
	 * Compares two models. This essentially just calls {@link Object#equals(Object)}.
	 * Like the rdf values are allowed to be 'null', so are models. 
	 * Two nulls are considered equal.
	 * 
	 * @param a
	 *            model A 
	 * @param b
	 *            model B
	 * @return true if models equal.
	 */
	public static boolean equalModels( final TripleStore a, final TripleStore b ) {
		// A null a equals only a null b. Otherwise a.equals decides, including when b is null.
		if ( a == null ) {
			return b == null;
		} else {
			return a.equals( b );
		}
	}
	
	/**
	 * Compares two models like {@link #equalModels(TripleStore, TripleStore)}
	 * but below a given node, comparing the outgoing triples of each node.
	 * Like the rdf values are allowed to be 'null', so are models. Two nulls
	 * are considered equal.
	 * 
	 * @param a
	 *            model A
	 * @param b
	 *            model B
	 * @param startNode
	 *            node to start from.
	 * @return true if models equal below this node.
	 */
	public static boolean equalsAt( final TripleStore a, final TripleStore b, Literal startNode ) throws ComparisonException {
				
		return equalsBelow( a, b, startNode, false );
	}

	/**
	 * Compares two models below a given node. Like {@link #equalsAt(TripleStore, TripleStore, Literal)}
	 * but compares the value and the children of each node.
	 *  Like the rdf
	 * values are allowed to be 'null', so are models. Two nulls are considered
	 * equal. 
	 * 
	 * @param a
	 *            model A
	 * @param b
	 *            model B
	 * @param startNode
	 *            node to start from.
	 * @return true if models equal below this node.
	 */
	public static boolean equalsAtDeep( final TripleStore a, final TripleStore b, Literal startNode ) throws ComparisonException {
		return equalsBelow( a, b, startNode, true );
	}	
	/**
	 * Compares the values of two models for the given node and, recursively,
	 * for all of its children as found in a third model.
	 * @param subject              model whose children are walked
	 * @param comparatorValues     first model of values
	 * @param localValues          second model of values
	 * @param startNode            node to start from
	 * @return true if all values are equal
	 */	
	public static boolean equalValuesIn( final TripleStore subject, final TripleStore comparatorValues, 
			final TripleStore localValues, Literal startNode ) throws ComparisonException {
	
		return equalValuesRecursive( subject, comparatorValues, localValues, startNode, 
				new HashSet<Literal>() );	
	}
	
	/**
	 * Recursive function for checking whether two meta data bundles have equal values
	 * for a node and the children of that node in the third meta data bundle.
	 * 
	 */
	private static boolean equalValuesRecursive( final TripleStore subjectReadOnly, final TripleStore comparatorReadOnly, 
			final TripleStore localReadOnly, 
			final Literal searchSubject, final Set<Literal> twiceCheck ) throws ComparisonException {
		// Every call, including each recursive one, copies all triples of the walked model into a
		// new CachedModel.
		final Context2 subject = new CachedModel( subjectReadOnly.allTriples() );
		
		// A node already visited counts as equal. This ends cycles and keeps a shared child from
		// being compared twice.
		if ( !twiceCheck.add( searchSubject )) {
			if ( Log.isDebugEnabled() ) {
				Log.debug( LOG_TAG, 101, "Being asked to check URI twice. More than 1 uri pointing to <" 
					+ searchSubject + ">. Could be a loop, but not likely" );
			}
			return true;
		} 
		
		Literal otherVal = comparatorReadOnly.getSubject( searchSubject );

		Literal myVal = localReadOnly.getSubject( searchSubject );

		// Two missing values count as equal, and the walk goes on to the children.
		if ( otherVal == null ) {
			if ( myVal != null ) {		
				if ( Log.isDebugEnabled() ) {
					Log.debug( LOG_TAG, 102, "Value of " + searchSubject + " in first model, but not second" );
				}
				return false;
			}
						
		} else {
			if ( !otherVal.equals( myVal )) {
				
				if ( Log.isDebugEnabled() ) {
					Log.debug( LOG_TAG, 103, "Values of " + searchSubject + " are different: \"" 
						+ otherVal + "\" and \"" + myVal + "\"" );
				}				
				return false;
			}
		}
		if ( Log.isDebugEnabled() ) {
			Log.debug( LOG_TAG, 104, "Values of " + searchSubject + " are the same: \"" 
					+ otherVal + "\" and \"" + myVal + "\"" );
			Log.debug( LOG_TAG, 105, "" + comparatorReadOnly.getTriple( searchSubject, Terms.RDF_VALUE ) + 
					" and " + localReadOnly.getTriple( searchSubject, Terms.RDF_VALUE ));
		}

		// Children come only from the walked model, so a child found only in the two value models
		// is never visited.
		for ( Literal child : subject.getChildrenOf( searchSubject )) {
			if ( !equalValuesRecursive( subject, comparatorReadOnly, localReadOnly, child, twiceCheck )) {
				return false;
			}
		}
		
		return true;
	}
	
	private static boolean equalsBelow( final TripleStore subject, final TripleStore object, 
			final Literal searchSubject, boolean deep ) throws ComparisonException {

		// Without a start node the whole models are compared.
		if ( searchSubject == null ) {
			return equalModels( subject, object );
		} else {			
			// Exactly one null model gives false, and two null models give true.
			if ( ( subject == null ) || ( object == null )) {
				return subject == null && object == null;	
			} else {
				return equalsBelowRecursive( subject, object, searchSubject, deep, new HashSet<Literal>() );
			}
		}
	}
	/**
	 * Determine if two models contain the same children for a given node.
	 * Deep or shallow checking of children is selectable.
	 *
	 */
	private static boolean equalsBelowRecursive( final TripleStore subjectReadonly, 
			final TripleStore objectReadonly, final Literal searchSubject, boolean deep, Set<Literal> twiceCheck ) throws ComparisonException {

		final Context2 subject = new CachedModel( subjectReadonly.allTriples());
		final Context2 object = new CachedModel( objectReadonly.allTriples());

		// The visited set is shared by the whole walk, so a node reached by two paths is compared
		// only on the first.
		if ( !twiceCheck.add( searchSubject )) {
			if ( Log.isDebugEnabled() ) {
				Log.debug( "RdfComparator.equalBelowResource", 100, 
						"Being asked to check URI twice. More than 1 uri pointing to <" 
						+ searchSubject + ">. Could be a loop, but not likely" );
			}
			return true;
		}

		if ( deep ) {
			Literal thatValue = subject.getSubject( searchSubject );
			Literal otherValue = object.getSubject( searchSubject );
			
			if ( thatValue == null ) {
				if ( otherValue != null ) {
					return false;
				}
			} else {
				if ( !thatValue.equals( otherValue )) {
					return false;
				}
			}
			
			Collection<Literal> subjectsOfSubject = subject.getChildrenOf( searchSubject );
			Collection<Literal> subjectsOfObject = object.getChildrenOf( searchSubject );
			
			// Child sets must match before any recursion. Recursing over the first model's
			// children then covers both.
			if ( !Equality.equalCollections( subjectsOfSubject, subjectsOfObject )) {
				return false;
			} else {
				
				for ( Literal element : subjectsOfSubject )  {
					if ( !equalsBelowRecursive( subject, object, element, deep, twiceCheck )) {
						return false;
					}
				}
			}
		} else {
			Collection<Triple> triplesOfSubject = subject.outgoingTriples( searchSubject );
			Collection<Triple> triplesOfObject = object.outgoingTriples( searchSubject );
			if ( triplesOfSubject == null ) {
				return triplesOfObject == null;
			}
			if ( !Equality.equalCollections( triplesOfSubject, triplesOfObject )) {
				return false;
			} else {
				// Since all the triples below searchSubject are equal, we only need
				// to look at the subjects that follow. 
				for ( Triple triple : triplesOfSubject )  {
					// Only resource objects are followed. Literal objects were already compared as
					// part of their triples.
					if ( !triple.isLiteral() ) {						
						if ( !equalsBelowRecursive( subject, object, triple.object(), deep, twiceCheck )) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}
}
