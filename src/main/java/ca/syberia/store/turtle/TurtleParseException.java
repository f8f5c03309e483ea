package ca.syberia.store.turtle;

import ca.syberia.rdf.Triple;

import java.io.IOException;

public class TurtleParseException extends IOException
{

	public TurtleParseException()
	{
	}

	public TurtleParseException(String message)
	{
		super(message);
	}

	public TurtleParseException(Throwable cause)
	{
		super(cause==null?null:cause.toString());
		// IOException(String) leaves the cause unset, so initCause succeeds here; a second
		// initCause call would throw IllegalStateException.
		initCause(cause);
	}

	public TurtleParseException(String message, Throwable cause)
	{
		super(message);
		initCause(cause);
	}

	/**
	 *
	 * @param state parser state machine was in before fail
	 * @param token last token parsed before fail
	 * @param triple last triple parsed before fail
	 */
	public TurtleParseException(int state, String token, Triple triple)
	{
		// A null token or triple is printed as "null".
		super("Error parsing turtle  " +
				"Last state was:" + state + " "+
				"Last token parsed was "+token+" "+
				"Last triple parsed was "+triple);
	}

}
