/*
 * Callback with no arguments and no result, run through execute.
 */
package ca.syberia.util;

public interface Action2 {

  public void execute();

}
