/*
 * Wraps a graph so that copy, contains and each change go to the delegate while holding the
 * inherited lock. Calls on the delegate made without this wrapper are not covered by that lock.
 */
package ca.syberia.rdf;

import ca.syberia.schema.Literal;

import java.util.Collection;

public class SynchronizedModel extends SynchronizedStore<Graph> implements Graph
{
	public SynchronizedModel( Graph model )
	{
		super( model );
	}
	
	public Graph copy()
	{
		synchronized( lock )
		{
			// The delegate is copied while the lock is held, and the copy is wrapped in a new
			// SynchronizedModel.
			return new SynchronizedModel( delegate.copy());
		}
	}
	
	@Override
	public final boolean add( Triple statement )
	{
		synchronized( lock )
		{
			return delegate.add( statement );
		}
	}

	@Override
	public boolean contains( Triple statement )
	{
		synchronized( lock )
		{
			return delegate.contains( statement );
		}
	}

	@Override
	public final boolean remove( Triple statement ) 
	{
		synchronized( lock )
		{
			return delegate.remove( statement );
		}		
	}

	@Override
	public final Collection<Triple> removeSubject( Literal subject ) 
	{
		synchronized( lock )
		{
			return delegate.removeSubject( subject );
		}
	}

	@Override
	public final boolean replace( Triple replacement ) 
	{
		synchronized( lock )
		{
			return delegate.replace( replacement );
		}
	}

	@Override
	public boolean addAll( Iterable<Triple> statements )
	{
		synchronized( lock )
		{
			// The lock is held for the whole batch, so other calls through this wrapper cannot run
			// between the single adds.
			return delegate.addAll( statements );
		}
	}

	@Override
	public boolean removeAll( Iterable<Triple> statements )
	{
		synchronized( lock )
		{
			return delegate.removeAll( statements );
		}
	}
	
	@Override
	public Literal resolve( Literal subject, Literal value )
	{
		synchronized( lock )
		{
			// The delegate's read of the current value and its replacement run under one lock
			// hold, so no other call through this wrapper can change the value in between.
			return delegate.resolve( subject, value );
		}
	}

	@Override
	public Literal resolveTyped( Literal subject, Literal predicate, boolean objectLiteral )
	{
		synchronized( lock )
		{
			return delegate.resolveTyped( subject, predicate, objectLiteral );
		}
	}
}
