package ca.syberia.rdf.binary;

import ca.syberia.rdf.Triple;
import ca.syberia.schema.Literal;
import ca.syberia.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * Read triples encoded with the BinaryRdfBlockWriter 
 * from a binary stream
 *
 */

public class BinaryRdfBlockReader extends AbstractBinaryRdfReader {

    public BinaryRdfBlockReader() {
        super();
    }

    public BinaryRdfBlockReader(byte[] rdfBytes) {
        super(rdfBytes);
    }
    
    public BinaryRdfBlockReader(InputStream input) {
        super(input);
    }
    
    public BinaryRdfBlockReader(InputStream input, Literal baseUri) {
        super(input,baseUri);
    }

    @Override
    public Collection<Triple> parseSizedTriplesWithBase(InputStream rdfStream, int size, Literal baseUri) throws IOException {
        // read as many blocks as required to get size bytes
        int bytesRead = 0;
        // DataInputStream does not buffer, so checkMagic can read rdfStream directly between
        // blocks without skipping bytes.
        DataInputStream input = new DataInputStream(rdfStream);
        Collection tripleColl = null;
        // Each block costs 8 header bytes (4 magic, 4 length) plus its payload, so size must
        // include the headers. If size is zero or negative, no block is read and null is returned.
        while (bytesRead < size) {
            if (!checkMagic(rdfStream)) {
                Log.error(this,1,"Not a Binary RDF block");
                // A bad block discards triples from earlier blocks and returns an empty list.
                return Collections.EMPTY_LIST;
            }
            int blockLength = input.readInt();
            if (blockLength < 0) {
                Log.error(this,1,"Invalid Binary RDF block length");
                return Collections.EMPTY_LIST;
            }
            bytesRead += 8;
            Collection blockTriples = super.parseSizedTriplesWithBase(input, blockLength, baseUri);            
            bytesRead += blockLength;
            // The first block's collection is reused and later blocks are added into it.
            if (tripleColl == null)
                tripleColl = blockTriples;
            else
                tripleColl.addAll(blockTriples);
        }
        return tripleColl;
    }

    @Override
    public Collection<Triple> parseStreamTriplesWithBase(InputStream rdfStream, Literal baseUri) throws IOException {
        if (!checkMagic(rdfStream)) {
            Log.error(this,1,"Not a Binary RDF Block");
            return Collections.EMPTY_LIST;
        }
        DataInputStream input = new DataInputStream(rdfStream);
        Collection tripleColl = null;
        // The first magic is checked before the loop and each later one by the loop condition. The
        // loop ends at end of stream or at a fragment that is not a block header.
        do {            
            int blockLength = input.readInt();
            if (blockLength < 0) {
                Log.error(this,1,"Invalid Binary RDF block length");
                return Collections.EMPTY_LIST;
            }
            Collection blockTriples = super.parseSizedTriplesWithBase(input, blockLength, baseUri);            
            if (tripleColl == null)
                tripleColl = blockTriples;
            else
                tripleColl.addAll(blockTriples);
            // continue while another block header follows
        } while (checkMagic(rdfStream));
        return tripleColl;
    }

    public static boolean matchesMagic(byte[] header) {
        // The header must hold at least MAGIC.length bytes or an ArrayIndexOutOfBoundsException is
        // thrown. Extra bytes are ignored.
        for (int i  = 0; i < BinaryRdfBlockWriter.MAGIC.length; i++)
            if (header[i] != BinaryRdfBlockWriter.MAGIC[i]) 
                return false;
        return true;
    }

    public boolean checkMagic(InputStream input) {
        byte[] header = new byte[BinaryRdfBlockWriter.MAGIC.length];
        try {
            // Reads until MAGIC.length bytes are filled. An IOException, including end of stream,
            // counts as no match.
            new DataInputStream(input).readFully(header);
        }
        catch (IOException ex) {
            return false;
        }
        return Arrays.equals(BinaryRdfBlockWriter.MAGIC, header);
    }
}
