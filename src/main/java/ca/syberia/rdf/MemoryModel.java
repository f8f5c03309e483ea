package ca.syberia.rdf;

import ca.syberia.schema.Literal;
import ca.syberia.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

import javax.annotation.concurrent.ThreadSafe;

/**
 * Simple model implementation using a {@link LinkedHashSet} to store the triples,
 */
@ThreadSafe
public class MemoryModel extends Notifier
{
	private final LinkedHashSet<Triple> statements;
	/**
	 * Null means not built. add keeps the cache current. remove and removeSubject drop it, because
	 * another triple may still share the subject.
	 */
	private volatile HashSet<Literal> subjectCache;

	/**
	 * Creates an empty model, with the default data structures
	 */
	public MemoryModel()
	{
		super();
		statements = new LinkedHashSet<Triple>();
	}

	/**
	 * Creates an empty model, with the default data structures, with an initial
	 * capacity.
	 * 
	 * @param initialCapacity
	 *            the initial capacity for the internal data structure
	 */
	public MemoryModel( int initialCapacity )
	{
		super();
		statements = new LinkedHashSet<Triple>( initialCapacity );
	}

	/**
	 * Creates a model and adds all of the statements in a collection to that
	 * model.
	 * 
	 * @param statements
	 *            a collection of Statements to be added to the new model.
	 */
	public MemoryModel( Collection<Triple> statements )
	{
		// Fills the set directly, bypassing add, so no listeners are notified.
		this( statements.size() );
		this.statements.addAll( statements );
	}
	
	/**
	 * Creates a copy of the other model
	 */
	@SuppressWarnings( "unchecked" )
	private MemoryModel( MemoryModel other )
	{
		super();
		
		// The clone is shallow, so both models share the same Triple instances.
		this.statements = (LinkedHashSet<Triple>) other.statements.clone();
		this.subjectCache = (HashSet<Literal>) (( other.subjectCache == null ) ? 
				null : other.subjectCache.clone());
	}

	public synchronized Collection<Literal> listAll()
	{
		// The cache is built under the model's lock, from the current statements.
		if ( subjectCache == null )
		{
			HashSet<Literal> newCache = new HashSet<Literal>();
			for ( Triple s : statements )
			{
				newCache.add( s.subject());
			}
			this.subjectCache = newCache;
		}
		// Returns the live cache set. A later remove swaps in a new set, so a caller's reference
		// stops tracking the model.
		return subjectCache;
	}

	public synchronized boolean contains2( Literal subject )
	{
		return listAll().contains( subject );
	}

	public synchronized boolean add( Triple statement )
	{
		boolean added = statements.add( statement );
		if ( subjectCache != null )
		{
			subjectCache.add( statement.subject());
		}
		if ( added )
		{
			firePrimary( statement );
		}
		return added;
	}

	@Override
	public synchronized Collection<Triple> removeSubject( Literal subject )
	{
		Collection<Triple> removals = new ArrayList<Triple>();
		
		// Triples removed here send no removal notification, unlike remove.
		subjectCache = null;
		for ( Iterator<Triple> iter = statements.iterator() ; iter.hasNext() ;)
		{
			Triple s = iter.next();
			if ( s.subject().equals( subject ))
			{
				removals.add( s );
				iter.remove();
			}
		}
		return removals;
	}

	public synchronized boolean remove( Triple statement )
	{
		subjectCache = null;
		boolean removed = statements.remove( statement );
		if ( removed )
		{
			fireSecondary( statement );
		}
		return removed; 
	}
	
	/**
	 * Replaces every triple with the same subject and predicate as the given
	 * one by the given triple.
	 */
	public synchronized boolean replace( Triple replacement )
	{
		if ( replacement == null )
		{
			return false;
		}
		boolean removed = false;
		Literal subject = replacement.subject();
		Literal predicate = replacement.predicate();
		// Keeps insertion order. The replacement takes the place of the first match, and later
		// matches collapse into it when the set is refilled. For example, [a, (s p x), b, (s p y)]
		// becomes [a, r, b]. With no match, nothing is added.
		Collection<Triple> newStatements = new ArrayList<Triple>( statements.size()); 
		Collection<Triple> replaced = new ArrayList<Triple>();
				
		for ( Triple existing : statements )
		{
			if ( existing.subject().equals( subject ) && existing.predicate().equals( predicate ))
			{
				newStatements.add( replacement );
				replaced.add( existing );
				removed = true;
			}
			else
			{
				newStatements.add( existing );
			}
		}
		if ( removed )
		{
			// Clearing and refilling the set sends no events of its own; fireChanged then reports
			// the triples replaced and the replacement.
			statements.clear();
			statements.addAll( newStatements );
			fireChanged( replaced, replacement );
		}
		return removed;
	}
	
	/**
	 * Tells the listeners that each replaced triple was removed and the replacement added; a
	 * replaced triple equal to the replacement is not reported.
	 */
	private void fireChanged( Collection<Triple> replaced, Triple replacement )
	{
		for ( Triple old : replaced )
		{
			if ( !old.equals( replacement ))
			{
				fireSecondary( old );
			}
		}
		if ( !replaced.contains( replacement ))
		{
			firePrimary( replacement );
		}
	}

	public Collection<Triple> triplesWithObject(final Literal object)
	{
		return select( new Matcher2()
		{
			 public boolean matches(Triple t)
			 {
				return  t.object().equals( object );
			 }
		});
	}

	public Collection<Triple> incomingTriples( final Literal predicate )
	{
		return select(new Matcher2()
		{
			public boolean matches( Triple s )
			{
				return s.predicate().equals( predicate );				
			}
		});
	}

	
	public Collection<Triple> triplesNotWithSubject(final Literal predicate)
	{
		return select( new Matcher2()
		{
			 public boolean matches(Triple t)
			 {
				// Keeps triples whose predicate differs from the argument.
				return  !t.predicate().equals( predicate );
			 }
		});
	}

	public Collection<Triple> triplesByPredicateObject( final Literal subject, final Literal object )
	{
		return select(new Matcher2()
		{
			public boolean matches( Triple s )
			{
				// The first argument is compared with the predicate of each triple, not its
				// subject.
				return s.object().equals( object ) && s.predicate().equals( subject );				
			}
		});
	}

	public Collection<Triple> outgoingTriples( final Literal subject )
	{
		return select( new Matcher2()
		{
			 public boolean matches(Triple t)
			 {
				return  t.subject().equals( subject );
			 }
		});
	}

	public Collection<Triple> triplesBySubjectPredicate( final Literal subject, final Literal predicate )
	{
		return select( new Matcher2()
		{
			 public boolean matches(Triple t)
			 {
				return  t.subject().equals( subject ) && t.predicate().equals(predicate);
			 }
		});
	}

	public Collection<Triple> matchingTriples(final Literal subject, final Literal predicate, final Literal object)
	{
		return select( new Matcher2()
		{
			 public boolean matches(Triple t)
			 {
				return  t.object().equals( object ) && t.subject().equals( subject )  
				&& t.predicate().equals(predicate);
			 }
		});
	}	

	@Override
	public synchronized Triple getTriple( Literal subject, Literal predicate )
	{
		// Null arguments give null rather than an exception.
		if ( subject == null || predicate == null )
		{
			return null;
		}
		Triple found = null;
		
		for ( Triple s : statements )
		{
			
			if ( s.subject().equals( subject ) && s.predicate().equals( predicate ))
			{
				if ( found == null )
				{
					found = s;
				}
				else
				{
					// More than one match returns null, the same as no match; only the warning
					// tells them apart.
					Log.warning( this, 5, "Multiple <" + predicate + "> for <" + subject + ">: <" + 
							found.object() + "> and <" + s.object() + ">" );
					return null; // more than one
				}				
			}
		}
		return found;
	}

	public synchronized Collection<Triple> allTriples()
	{
		// Returns a copy, so callers may iterate it while the model changes.
		return new ArrayList<Triple>( statements );
	}

	@Override
	public Graph subgraphOfSubject( final Literal object )
	{
		return selectModel( new Matcher2()
		{
			public boolean matches( Triple s )
			{
				// Matches on the object of each triple.
				return s.object().equals( object );
			}
		});
	}
	
	@Override
	public Graph subgraphOfPredicate(final Literal subject)
	{
		return selectModel(new Matcher2()
		{
			 public boolean matches( Triple s )
			 {
				return s.predicate().equals( subject );
			 }
		});
	}
	@Override
	public Graph subgraphOfSubjectPredicate(final Literal predicate, final Literal object)
	{
		return selectModel( new Matcher2()
		{
			 public boolean matches(Triple t)
			 {
				return t.object().equals( object ) && t.predicate().equals( predicate );
			 }
		});
	}	
	
	@Override
	public Graph subgraphOfObject( final Literal subject )
	{
		return selectModel( new Matcher2()
		{
			public boolean matches( Triple t )
			{
				// Matches on the subject of each triple.
				return t.subject().equals( subject );
			}
		});
	}

	@Override
	public Graph subgraphOfPredicateObject( final Literal subject, final Literal predicate)
	{
		return selectModel( new Matcher2()
		{
			 public boolean matches( Triple t )
			 {
				return t.subject().equals( subject ) && t.predicate().equals( predicate );
			 }
		});
	}

	@Override
	public Graph subgraphOfTriple( final Literal subject, final Literal predicate, final Literal object)
	{
		return selectModel( new Matcher2()
		{
			 public boolean matches( Triple t )
			 {
				return t.object().equals( object ) && t.subject().equals( subject )
				&& t.predicate().equals( predicate );
			 }
		});
	}	

	public synchronized boolean isEmpty()
	{
		return statements.isEmpty();
	}

	public Iterator<Triple> iterator()
	{
		// Live iterator: changing the model while iterating makes the LinkedHashSet iterator fail
		// with ConcurrentModificationException. Removing through it is heard like remove.
		final Iterator<Triple> iter = statements.iterator();
		return new Iterator<Triple>()
		{
			private Triple current;

			public boolean hasNext()
			{
				return iter.hasNext();
			}

			public Triple next()
			{
				current = iter.next();
				return current;
			}

			public void remove()
			{
				iter.remove();
				subjectCache = null;
				fireSecondary( current );
			}
		};
	}

	public synchronized int count()
	{
		return statements.size();
	}

	public synchronized Graph copy()
	{
		return new MemoryModel( this );
	}

	/**
	 * Selects the triples of the model that a query is interested in.
	 * 
	 */
	interface Matcher2
	{
		
		boolean matches( Triple statement );
	}
	
	/**
	 * Scans the model and collects all triples that {@link Matcher2#matches(Triple)} is true for.
	 * 
	 * @param matcher
	 * @return a new collection of the matching triples
	 */
	private synchronized Collection<Triple> select( Matcher2 matcher )
	{
		// Each query is a full linear scan of all statements.
		Collection<Triple> selection = new ArrayList<Triple>();
		
		for ( Triple t : statements )
		{
			if ( matcher.matches( t ))
			{
				selection.add( t );
			}
		}
		return selection;
	} 

	private synchronized Graph selectModel( Matcher2 matcher )
	{
		Graph model = new MemoryModel( 10 );
		for ( Triple t : statements )
		{
			if ( matcher.matches( t ))
			{
				model.add( t );
			}
		}
		return model;
	} 
	
}
