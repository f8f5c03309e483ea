/*
 * Contract for turning a TripleStore2 into bytes, either returned as an array or written to a
 * DataOutput.
 */
package ca.syberia.rdf;

import java.io.DataOutput;
import java.io.IOException;

public interface GraphSerializer{


  public byte[] serialize(TripleStore2 mod);

  public byte[] serialize(TripleStore2 mod, String format);

  public int write(TripleStore2 mod, DataOutput dos) throws IOException;

}
