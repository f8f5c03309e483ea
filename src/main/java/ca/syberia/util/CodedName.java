/*
 * Immutable pairing of an integer code with a name; toString returns only the name.
 */
package ca.syberia.util;

public class CodedName
{
    private final int code;
    private final String name;

    public CodedName(final int code, final String name)
    {
        this.code = code;
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public int getCode()
    {
        return code;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
