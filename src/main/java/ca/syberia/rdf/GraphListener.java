/*
 * Callbacks that receive each Triple as it is added or removed.
 */
package ca.syberia.rdf;

public interface GraphListener {

  public void added(Triple added);

  public void removed(Triple removed);
}
