/*
 * Unchecked exception for token encoding errors, such as an unknown length code when decoding a
 * number.
 */
package ca.syberia.schema;

public class TokenException
	extends RuntimeException
{
	public TokenException()
	{
		super();
	}

	public TokenException(String message)
	{
		super(message);
	}

	public TokenException(Throwable cause)
	{
		super(cause);
	}

	public TokenException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
