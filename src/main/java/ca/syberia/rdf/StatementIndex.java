/*
 * Keeps two stores in step with graph events: triples whose predicate is the default go to one
 * store and all others to the other. clear swaps in fresh empty stores, so references obtained
 * earlier from the getters keep the old contents.
 */
package ca.syberia.rdf;

public class StatementIndex implements GraphListener
{
	private StatementStore literals = Graphs.newBuilder( 10 );
	private StatementStore resources = Graphs.newBuilder( 10 );

	public StatementStore getLiterals()
	{
		return literals;
	}

	public StatementStore getResources()
	{
		return resources;
	}

	public void clear()
	{
		literals = Graphs.newBuilder( 10 );
		resources = Graphs.newBuilder( 10 );
	}
	@Override
	public void added(Triple s)
	{
		if ( s.isPredicateDefault())
		{
			literals.add( s );
		}
		else
		{
			resources.add( s );
		}
		
	}

	@Override
	public void removed(Triple s)
	{
		if ( s.isPredicateDefault())
		{
			literals.remove( s );
		}
		else
		{
			resources.remove( s );
		}		
	}
}
