/*
 * Static factories that build, copy, wrap and parse triple graphs. Every size-driven factory picks
 * its backing class by comparing a triple count or capacity hint against THRESHOLD:
 * SuperTripleBundle at or above it, SubjectTripleIndex below it. createGraph adds a
 * SynchronizedModel wrapper around the chosen graph, while createResource returns the bare graph.
 * readGraph and parseGraph hand the bytes or stream to the given TripleReader. newCursor and
 * newBuilder either copy a StatementStore or wrap the input in an UnmodifiableModel.
 */
package ca.syberia.rdf;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

public class Graphs {

  /**
   * Cut-off for choosing SuperTripleBundle; for example, 100 triples gives a SuperTripleBundle and
   * 99 gives a SubjectTripleIndex.
   */
  static final int THRESHOLD = 100;

  private Graphs() {
    // no-op
  }

  /**
   * Size choice comes from newGraph; only this and the other createGraph overloads add the
   * SynchronizedModel wrapper.
   */
  public static Graph createGraph(final Collection<Triple> triples) {
    return new SynchronizedModel(newGraph(triples));
  }

  public static Graph createGraph(final Graph mod) {
    return new SynchronizedModel(mod);
  }

  public static Graph createGraph(final int initialDefaultSize) {
    return new SynchronizedModel(newGraph(initialDefaultSize));
  }

  /**
   * Same size rule as createGraph, but the graph is returned without the synchronizing wrapper.
   */
  public static TripleStore2 createResource(final int initialDefaultSize) {
    return newGraph(initialDefaultSize);
  }

  public static TripleStore2 createResource(final Collection<Triple> triples) {
    return newGraph(triples);
  }

  public static TripleStore2 createResource(final TripleStore2 mod) {
    return newGraph(mod);
  }

  public static TripleStore2 readGraph(final TripleReader reader, final byte[] rdfSerialized) throws IOException {
    return parseGraph(reader, rdfSerialized);
  }

  public static TripleStore2 readGraph(final TripleReader reader, final InputStream rdfStream) throws IOException {
    return parseGraph(reader, rdfStream);
  }

  public static Graph newGraph(final Collection<Triple> triples) {
    final int size = triples.size();
    if (size >= THRESHOLD) {
      return new SuperTripleBundle(triples);
    } else {
      return new SubjectTripleIndex(triples);
    }
  }

  public static Graph newLinkedGraph(final Collection<Triple> triples) {
    return new TripleSet(triples);
  }

  /**
   * A Graph copies itself and keeps its own class; any other store is rebuilt from allTriples, so
   * the size rule applies to its triple count.
   */
  public static Graph newGraph(final TripleStore2 mod) {
    if (mod instanceof Graph) {
      return ((Graph) mod).copy();
    } else {
      return newGraph(mod.allTriples());
    }
  }

  public static Graph newGraph(final int initialDefaultSize) {
    // Here the threshold is applied to the requested capacity, not to a triple count, so a hint of
    // 100 picks SuperTripleBundle even while the graph is empty.
    if (initialDefaultSize >= THRESHOLD) {
      return new SuperTripleBundle(initialDefaultSize);
    } else {
      return new SubjectTripleIndex(initialDefaultSize);
    }
  }

  public static Graph parseGraph(final TripleReader reader, final byte[] rdfSerialized) throws IOException {
    return reader.parseGraph(rdfSerialized);
  }

  public static Graph parseGraph(final TripleReader reader, final InputStream rdfStream) throws IOException {
    return reader.parseGraphFromStream(rdfStream);
  }

  public static Context2 newBuilder(final StatementStore mod) {
    return build(mod);
  }

  public static Context2 newCursor(final Graph mod) {
    return newBuilder(mod);
  }

  public static Context2 newCursor(final TripleStore2 mod) {
    return newBuilder(mod);
  }

  public static Context2 newCursor(final Collection<Triple> trips) {
    return newBuilder(trips);
  }

  public static Context2 newCursor(final int initialSize) {
    return newBuilder(initialSize);
  }

  /**
   * Returns the store's own copy, so later changes to the copy do not go through the argument.
   */
  public static StatementStore build(final StatementStore mod) {
    return mod.copy();
  }

  public static StatementStore newBuilder(final Graph mod) {
    return new UnmodifiableModel(mod);
  }

  public static StatementStore newBuilder(final TripleStore2 mod) {
    // Takes a snapshot through allTriples before wrapping, unlike the Graph overload, which wraps
    // the graph itself.
    return new UnmodifiableModel(mod.allTriples());
  }

  public static StatementStore newBuilder(final Collection<Triple> trips) {
    return new UnmodifiableModel(trips);
  }

  public static StatementStore newBuilder(final int initialSize) {
    return new UnmodifiableModel(initialSize);
  }

  public static String version() {
    return SuperTriplesStats.describe();
  }
}
