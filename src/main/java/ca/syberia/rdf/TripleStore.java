/*
 * Declares, on top of TripleStore2, operations that take and return Literal nodes, plus the
 * META_KEY constant; it holds no behaviour of its own.
 */
package ca.syberia.rdf;

import ca.syberia.schema.InstrumentId;
import ca.syberia.schema.Literal;
import ca.syberia.schema.NumberValue;

import java.util.Collection;

public interface TripleStore extends TripleStore2
{
    /**
     * As an interface field it is implicitly static and final, and every implementation can read
     * it without qualification.
     */
    public static final String META_KEY = "meta";
    
    public Collection<Literal> findAll(Literal subject, int n, Literal predicate, int i);
    
    public Collection<Literal> findBetween(Literal a, Literal b);

    public Literal reduce(Literal subject, int depth, Literal predicate, int index);
    
    /**
     * resolve and requireOne are the only methods here that declare the checked NodeCollection.
     * The others must signal a failed lookup through their return value or an unchecked exception.
     */
    public Literal resolve(Literal start, int structure, Literal field, int i) throws NodeCollection;

    public Collection<Literal> matchAll(Literal predicate, int i);
    
    public String describe(Literal subject);

    public Literal canonical(Literal simpleLiteral);
    
    public NumberValue getMultiplier(Literal statement);

    public Literal base(Literal statement);
    
    public Collection<Literal> pairsOf(Literal from, Literal predicate);
    
    public Collection<Literal> outgoing(Literal field);
    
    public Literal normalize(Literal literal);
    
    public Collection<Literal> nodes();
    
    public Literal canonical2(Literal literal);
    
    
    public Literal head(Literal literal);
    public Literal tail(Literal literal);
    public Literal unwrap(Literal subject);
    public NumberValue asLiteral(Literal subject);
   

    public Literal requireOne(Literal p) throws NodeCollection;

    public Literal combine(Literal m, int i, Literal name, int nameCount);

	/**
	 * Returns an InstrumentId rather than a Literal.
	 */
	public InstrumentId toLiteral(Literal location);

}
