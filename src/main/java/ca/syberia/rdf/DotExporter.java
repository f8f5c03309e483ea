/*
 * Turns a triple store into Graphviz dot text. Each subject becomes a circle node with an
 * abbreviated label, and each of its outgoing triples becomes an edge labelled with the
 * abbreviated predicate. Node ids come from a counter and are remembered per literal in a map
 * shared with writeEdge. Literal objects are written inline as quoted, escaped strings and get no
 * id.
 */
package ca.syberia.rdf;

import ca.syberia.schema.Literal;
import ca.syberia.util.GrowableByteStream;

import java.io.BufferedWriter;
import java.io.DataOutput;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes a model as a Graphviz dot graph.
 */
public class DotExporter extends RelativeEncoder {

	/**
	 * Shared by serialize and writeEdge and never reset, so ids keep counting up across calls on
	 * the same exporter.
	 */
	private int nodeCounter = 1;

	/**
	 * Set once, from the first subject under the fixed prefix, and kept for later calls;
	 * abbreviate turns it into root.
	 */
	private String baseUri;

	public byte[] serialize( TripleStore2 model ) {

		try {

			Map<Literal,String> nodes = new HashMap<Literal,String>();
			GrowableByteStream bos = new GrowableByteStream();
			BufferedWriter writer = new BufferedWriter( new OutputStreamWriter(
					bos ) );

			writer.write( "digraph G {\n" );

			for ( Literal subject : model.listAll() ) {
				if ( ( baseUri == null )
						&& subject.getLexicalForm().startsWith( "http://example.org/" ) ) {
					int base = subject.getLexicalForm().indexOf( "/", 19 );
					if ( base > 0 ) {
						baseUri = subject.getLexicalForm().substring( 0, base ) + "/";
					}
				}
				String node = "A_" + nodeCounter;

				// A subject that already got an id as the object of an earlier edge keeps that id
				// and is not declared again.
				if ( nodes.containsKey( subject ) ) {
					node = nodes.get( subject );
				} else {
					writer.write( "  " );
					writer.write( node );
					writer.write( " [label=\"" + abbreviate( subject.getLexicalForm() ) + "\"" );
					writer.write( ",shape=circle" );
					writer.write( "];\n" );

					nodes.put( subject, node );
					nodeCounter++;
				}

				Collection<Triple> triplesOfSubject = model.outgoingTriples( subject );
				if ( triplesOfSubject.size() == 1 ) {
					Triple t = triplesOfSubject.iterator().next();
					writeEdge( writer, t, node, nodes );
				} else if ( triplesOfSubject.size() > 1 ) {
					for ( Triple t : triplesOfSubject ) {
						writeEdge( writer, t, node, nodes );
					}
				}

			}

			writer.write( "}\n" );

			writer.flush();
			return bos.toByteArray();
		} catch ( IOException e ) {
			e.printStackTrace();
		}
		return new byte[0];
	}

	private void writeEdge( BufferedWriter writer, Triple t, String node,
			Map<Literal,String> nodes ) throws IOException {

		writer.write( "  " );
		writer.write( node );
		writer.write( " -> " );

		String name = nodes.get( t.object() );
		boolean newNode = false;
		if ( t.isLiteral() ) {
			writer.write( "\"'" + escapeDot( abbreviate( t.objectValue() ) ) + "'\"" );
		} else {
			// A resource object not yet seen gets the next id here and is declared just after its
			// edge line.
			if ( name == null ) {
				name = "A_" + nodeCounter;
				nodeCounter++;
				newNode = true;
				nodes.put( t.object(), name );
			}
			writer.write( name );
		}
		writer.write( " [label=\"" );
		writer.write( abbreviate( t.predicateValue() ) );
		writer.write( "\"" );
		writer.write( "];\n" );
		if ( newNode ) {
			writer.write( " \"" );
			writer.write( name );
			writer.write( "\" [label=\"" + abbreviate( t.object().getLexicalForm() ) );
			writer.write( "\",shape=circle" );
			writer.write( "];\n" );
		}

	}

	public int write( TripleStore2 model, DataOutput data ) throws IOException {
		byte[] bytes = serialize( model );

		data.write( bytes );
		return bytes.length;
	}
	
	/**
	 * Shortens a URI to a prefixed form, using "root" for the base URI and the
	 * known namespace prefixes otherwise.
	 */
	protected String abbreviate( String predicateValue )
	{
		// The base URI is tried before the namespace prefixes, and the first matching prefix pair
		// wins.
		if (( baseUri != null ) && predicateValue.startsWith( baseUri ))
		{
			String suffix = predicateValue.substring( baseUri.length());
			
			return ("root:" + suffix).replaceAll( "/" , ":" );
		}
		for ( String[] values : RdfConverter.namespacePrefixes )
		{
			if ( predicateValue.startsWith( values[0]))
			{
				String suffix = predicateValue.substring( values[0].length());
				return (values[1] + ":" + suffix).replaceAll( "/" , ":" );
			}
			
		}
		return predicateValue;
	}

	private static String escapeDot( String s )
	{
		// Backslashes are doubled first, so the backslashes added for quotes and line breaks are
		// not doubled again.
		return s.replace( "\\", "\\\\" ).replace( "\"", "\\\"" )
				.replace( "\n", "\\n" ).replace( "\r", "\\r" );
	}

}
