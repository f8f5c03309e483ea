/*
 * An exception that carries the nodes involved in a failure. Constructors that take triples reduce
 * each one to its subject or object according to role, and store the result in nodes, which stays
 * null when none was given.
 */
package ca.syberia.rdf;

import ca.syberia.schema.Literal;
import java.util.ArrayList;
import java.util.Collection;

public class NodeCollection extends StoreException {

	private final Collection<Literal> nodes;
	
    public static final int OBJECTS = 0;
    public static final int SUBJECTS = 1;

	public NodeCollection(String message) {
		// The cast picks the Collection overload; a bare null would match both it and the Graph
		// constructor.
		this(message, (Collection)null);
	}
	
	public NodeCollection(String message, Collection<Literal> nodes) {
		super(message);
		this.nodes = nodes;
	}

	public NodeCollection() {
		super();
		this.nodes = null;
	}

	public NodeCollection(String message, Graph g) {
		this(message, g.allTriples(), OBJECTS);
	}

	/**
	 * @param role SUBJECTS or OBJECTS
	 */
	public NodeCollection(String message, Collection<Triple> collection, int role) {
		this(message, nodesOfTriples(collection, role));
	}
	
	public NodeCollection(String message, Triple[] collection, int role) {
		this(message, nodesOfArray(collection, role));
	}
	
	private static Collection<Literal> nodesOfTriples(Collection<Triple> collection, int role) {
		Collection<Literal> results = new ArrayList<Literal>(collection.size());
		for (Triple t : collection) {
			results.add(nodeOf(t, role));
		}
		return results;
	}
	
	private static Collection<Literal> nodesOfArray(Triple[] collection, int role) {
		Collection<Literal> results = new ArrayList<Literal>(collection.length);
		for (Triple t : collection) {
    		// Null array slots are skipped, whereas nodesOfTriples adds one node per element.
    		if (t == null) continue;
			results.add(nodeOf(t, role));
		}
		return results;
	}
	
	private static Literal nodeOf(Triple t, int role) {
		// Any role other than SUBJECTS, including unknown values, yields the object.
		if (role == SUBJECTS) {
			return t.subject();
		} else {
			return t.object();
		}
	}

	public Collection<Literal> getNodes() {
		return nodes;
	}
}
