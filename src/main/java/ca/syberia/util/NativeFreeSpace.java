/*
 * Free space for a given name comes from a native method.
 */
package ca.syberia.util;

public class NativeFreeSpace implements FreeSpaceProvider
{
    public native long getFreeSpace(String name);
}
