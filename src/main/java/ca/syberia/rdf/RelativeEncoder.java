package ca.syberia.rdf;

import ca.syberia.rdf.binary.TripleEncoder;
import ca.syberia.schema.Literal;
import ca.syberia.schema.TokenFactory;

public abstract class RelativeEncoder implements GraphSerializer
{
    @Override
    public byte[] serialize( TripleStore2 source, String baseToken )
    {
        byte[] output;
        
        // A null or empty base leaves every triple unchanged and skips building the rewritten
        // graph.
        if( baseToken==null || baseToken.length()==0 )
            return serialize( source );
        
        Graph g = Graphs.newGraph( source.count() );
        
        for( final Triple t : source )
        {
            final Literal subject2 = stripBase( baseToken, t.subject() );
            Literal object2;
            // Objects are rewritten only when the triple has a source reference. Literal objects
            // go through addBase and parseStrict, and other objects through stripBase and
            // parseAuto. Objects without a source reference are kept as they are.
            if( TripleEncoder.hasSourceRef(t) )
                if( t.isLiteral() )
                    object2 = addBase( baseToken, t.object() );
                else
                    object2 = stripBase( baseToken, t.object() );
            else
                object2 = t.object();
            
            g.add( TripleFactory.newTriple(subject2,t.predicate(),object2,t.isLiteral()) );
        }

        output = serialize( g );
        return output;
    }

    /**
     * if this literal starts with the base token followed by a slash,
     * return the remainder parsed with {@link TokenFactory#parseAuto};
     * otherwise return the literal itself
     * @param baseToken base URL
     * @param l input Literal
     * @return output Literal
     */
    private Literal stripBase( String baseToken, Literal l )
    {
        Literal output;

        // The base must be followed by a slash, and the slash is dropped. With base "b", "b/k"
        // becomes the parse of "k", while "bk" is returned unchanged.
        if( l.getLexicalForm().startsWith( baseToken + '/' ) )
            output = TokenFactory.parseAuto( 
                    l.getLexicalForm().substring(baseToken.length()+1) );
        else
            output = l;
        return output;
    }

    /**
     * if this literal starts with the base token followed by a slash,
     * return the remainder parsed with {@link TokenFactory#parseStrict};
     * otherwise return the literal itself
     * @param baseToken base URL
     * @param l input Literal
     * @return output Literal
     */
    private Literal addBase( String baseToken, Literal l )
    {
        Literal output;

        if( l.getLexicalForm().startsWith( baseToken + '/' ) )
            output = TokenFactory.parseStrict( 
                    l.getLexicalForm().substring(baseToken.length()+1) );
        else
            output = l;
        return output;
    }

}
