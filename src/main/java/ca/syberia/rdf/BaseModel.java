package ca.syberia.rdf;

import ca.syberia.schema.Literal;
import ca.syberia.schema.Terms;
import ca.syberia.util.Log;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.concurrent.ThreadSafe;

/**
 * Provides generic implementations for common methods in the {@link Graph}
 * interface, so that only a few specific methods need to be implemented in
 * subclasses.
 */
@ThreadSafe
public abstract class BaseModel extends AbstractGraph 
implements Graph
{
	private static final String ASSERT_DUPLICATES_KEY = "rdf.assert_no_duplicates";
	/**
	 * Read once when the class loads, so setting the property later has no effect.
	 */
	private final static boolean ASSERT_DUPLICATES = Boolean.getBoolean(ASSERT_DUPLICATES_KEY );
	
	public final static Graph EMPTY = new EmptyTriples();
	
	public BaseModel() {
		super();
	}

	public final boolean addAll( Iterable<Triple> statements )
	{
		boolean changed = false;
		for ( Triple s : statements )
		{
			// Uses |= rather than || so every statement is still added after one reports a change;
			// || would short-circuit and skip the rest of the batch.
			changed |= add( s );
		}
		// The duplicate check runs once after the whole batch, not per triple, and does nothing
		// unless the property is set.
		checkModelDuplicates( this );
		return changed;
	}
	
	public final boolean removeAll( Iterable<Triple> statements )
	{
		boolean changed = false;
		for ( Triple s : statements )
		{
			changed |= remove( s );
		}
		return changed;
	}	
	
	public void clear() 
	{
	}
	
	public Literal resolve( Literal subject, Literal predicate )
	{
		checkPair( subject, predicate );
		// An existing value's literal flag is reused for both the triple removed and the one
		// added. With no existing value, the flag comes from predicate.isMalformed().
		Triple t = getTriple( subject, Terms.RDF_VALUE );
		if ( t != null )
		{
			Literal existingValue = t.object();
			boolean objectLiteral = t.isLiteral();
			return replaceValue( subject, Terms.RDF_VALUE, predicate, existingValue, objectLiteral );
		}
		else
		{
			return replaceValue( subject, Terms.RDF_VALUE, predicate, null, predicate.isMalformed() );			
		}
		
	}
 
	public Literal resolveTyped( Literal subject, Literal predicate, boolean objectLiteral )
	{
		checkPair( subject, predicate );
		Literal existingValue = getSubject( subject );
		return replaceValue( subject, Terms.RDF_VALUE, predicate, existingValue, objectLiteral );
	}
	
	private void checkPair( Literal subject, Literal predicate )
	{
		if ( subject == null || predicate == null )
		{
			throw new IllegalArgumentException( "Cannot set value of " + subject + " to " + predicate );
		}
	}

	/**
	 * Removes the triple holding the existing value (if it differs) and adds
	 * one holding the new value.
	 * 
	 * @return the previous value, or null if there was none
	 */
	private Literal replaceValue( Literal subject, Literal keyPredicate, Literal newValue, Literal existingValue, boolean isLiteral )
	{
		// If the existing value equals the new one, nothing is removed or added and the store is
		// left unchanged.
		if ( ( existingValue != null ) && !existingValue.equals( newValue ))
		{
			Triple remove = TripleFactory.newTriple(subject, keyPredicate, existingValue, isLiteral );
			remove( remove );
		}
		
		if ( existingValue == null || !existingValue.equals( newValue ))
		{
			add( TripleFactory.newTriple(subject, keyPredicate, newValue, isLiteral ));
		}
		return existingValue;
	}
	/**
	 * True if a triple equal to the given one has its subject and predicate.
	 */
	public boolean contains( Triple statement )
	{
		return triplesBySubjectPredicate( statement.subject(), statement.predicate() ).contains( statement );
	}

	public Collection<Triple> removeSubject( Literal node )
	{
		Collection<Triple> list = outgoingTriples( node );
		removeAll( list );
		return list;
	}
	
	public static void checkModelDuplicates( TripleStore2 model )
	{
		if ( ASSERT_DUPLICATES )
		{
			checkDuplicates( model.incomingTriples( Terms.RDF_VALUE ));
		}
	}
	
	/**
	 * Logs an error for every subject that has more than one value in the
	 * given triples. Only active when the system property
	 * <code>rdf.assert_no_duplicates</code> is set.
	 */
	public static void checkDuplicates( Collection<Triple> list )
	{
		if ( ASSERT_DUPLICATES )
		{
			Map<Literal,Literal> map = new HashMap<Literal,Literal>();
			for ( Triple t : list )
			{
				// Later triples overwrite earlier ones in the map, so three values for one subject
				// log two errors.
				Literal previous = map.put( t.subject(), t.object());
				if ( previous != null )
				{
					Log.error(TripleStore.class, 1, "Duplicate values for " + t.subject() + " <" + previous + "> and <" + t.object() + ">", new NodeCollection());
				}
			}
		}
	}

}
