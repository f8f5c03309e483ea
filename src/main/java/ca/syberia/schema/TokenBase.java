package ca.syberia.schema;

/**
 * Literal whose value is a token of the predefined token table.
 */
public abstract class TokenBase extends Literal
{
	TokenBase(BytesKey key) {
		super(key);
	}
	
	@Override
	public Literal[] getChildren()
	{
		// Always null here.
		return null;
	}
	/**
	 * Static lookups always go to the shared predefined instance.
	 */
	public static PredefinedTokens getTokenTable() {
		return PredefinedTokens.INSTANCE;
	}
	
	protected static Symbol lookupSymbol(int code)
	{
		return getTokenTable().lookup(code);
	}
	
	public static TokenBase lookupSymbolByName(String name) {
		return getTokenTable().find(name);
	}
}
