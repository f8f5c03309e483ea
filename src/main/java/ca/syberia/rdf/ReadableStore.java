/*
 * Declares a store of Triple values that can be iterated and counted, answers node lookups,
 * serializes through a GraphSerializer or straight to a DataOutput, and accepts GraphListener
 * registrations.
 */
package ca.syberia.rdf;

import ca.syberia.schema.Literal;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

public interface ReadableStore extends Iterable<Triple>
{
	Literal getSubject(Literal node);

	Collection<Literal> listAll();

	boolean contains2(Literal node);

	int count();

	boolean isEmpty();

    Iterator<Triple> iterator();

    void writeTo(GraphSerializer serializer, DataOutput out)
            throws IOException;

    byte[] serialize(GraphSerializer serializer);

    void register(GraphListener listener);

	void writeAll(DataOutput out) throws IOException;
}
