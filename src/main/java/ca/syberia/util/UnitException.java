package ca.syberia.util;

import java.io.IOException;

/**
 * For exceptions that occur because units cannot be interpreted.
 */
public class UnitException extends IOException
{
    /**
     * Checked, being an IOException; thrown by Units for names it cannot factor.
     */
    public UnitException(String msg)
    {
        super(msg);
    }
}
