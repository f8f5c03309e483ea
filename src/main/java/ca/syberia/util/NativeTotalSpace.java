/*
 * Total space for a given name comes from a native method.
 */
package ca.syberia.util;

public class NativeTotalSpace implements SpaceProvider
{
    public native long getTotalSpace(String name);
}
