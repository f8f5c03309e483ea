package ca.syberia.rdf;

import ca.syberia.schema.DateField;
import ca.syberia.schema.DefaultTerms;
import ca.syberia.schema.DeviceIdentity;
import ca.syberia.schema.GeoLocation;
import ca.syberia.schema.IpAddressIdentifier;
import ca.syberia.schema.Literal;
import ca.syberia.schema.NumberValue;
import ca.syberia.schema.StringIdentifier;
import ca.syberia.schema.TokenBase;
import ca.syberia.schema.TokenException;
import ca.syberia.schema.TokenFactory;
import ca.syberia.schema.Terms;
import javax.annotation.concurrent.Immutable;

/**
 * RDF statements are represented as instances of this class.
 * A Triple can represent:
 * (subject, predicate, object) where the object component is any
 * valid Literal sub-type. The object may be qualified by it's type,
 * which indicates whether the triple has a typed literal object-value
 * or an ref-URI object-value which may be domain-relative or source-
 * relative.
 */
@Immutable
public final class Triple
implements Comparable<Triple>
{
    /**
     * Each code equals its declaration position, from 0 to 12, and fromCode indexes values() by
     * that code. A new constant must keep the two equal.
     */
    public enum ObjectType
    {
        URI_REFERENCE_DOMAIN_AND_SOURCE_RELATIVE(0, "URI Reference", false ),
        STRING(1, "String Literal", true ),
        FLOAT(2, "IEEE Float (4-byte)", true ),
        DOUBLE(3, "IEEE Float (8-byte)", true ),
        BYTE( 4, "Signed Byte", true ), 
        SHORT( 5, "Signed Short", true ), 
        INTEGER( 6, "Signed Integer", true ), 
        LONG( 7, "Signed Long", true ), 
        BOOLEAN( 8, "Boolean", true ), 
        LOCATION( 9, "Location", true ),
        IPADDRESS ( 10, "IP Address", true ),
        NANOSECONDS( 11, "Nanoseconds", true ),
        URI_REFERENCE_DOMAIN_RELATIVE(12, "URI Reference(domain)", false );
        
        private static final ObjectType[] VALUES    = values();

        public static ObjectType fromCode(int code)
        {
            if ( code < 0 || code >= VALUES.length )
                throw new TokenException("Unknown Object Type: " + code);

            return VALUES[code];
        }

        private final byte code;
        private final String label;
        private final boolean literal;
        
        ObjectType(int code, String label, boolean literal)
        {
            // The code is narrowed to a byte, so codes must stay within -128 to 127.
            this.code   = (byte)code;
            this.label  = label;
            this.literal   = literal;
        }

        public boolean isLiteral()
        {
            return literal;
        }

        public String label()
        {
            return label;
        }
        
        public byte code()
        {
            return code;
        }
    }
    
    // subject, predicate, object
    private final Literal        subject;
    private final Literal        predicate;
    private final Literal        object;
    private final ObjectType    type;
    /**
     * The hash is computed once in the constructors, which is possible because every field is
     * final.
     */
    private final int           hash;
    
    /**
     * special constructor used for default predicate points to the object
     * has an empty subject.
     * @param p the predicate
     * @param o the object
     * @param typedNodes
     */
    Triple(Literal p, Literal o, boolean typedNodes)
    {
        // Uses the empty subject. Only the predicate must not be EMPTY_LITERAL.
        this(DefaultTerms.EMPTY_LITERAL, p, o, typedNodes);
    }
    
    /**
     * special constructor used for default predicate points to the object
     * has an empty subject.
     * @param p the predicate
     * @param o the object
     * @param type the class type of the object
     */
    Triple(Literal p, Literal o, ObjectType type)
    {
        this(DefaultTerms.EMPTY_LITERAL, p, o, type);
    }
    
    /**
     * special constructor used for default predicate points to the object
     * has an empty subject.
     * @param p the predicate
     * @param o the object
     */
    Triple(Literal p, String o, boolean typedNodes)
    {
        this(p, TokenFactory.parseTyped(o, typedNodes), typedNodes);
    }
    
    Triple(String s, String p, String o, boolean typedNodes)
    {
        // typedNodes makes only the object parse strictly. The subject and predicate are always
        // parsed automatically.
        this(TokenFactory.parseAuto(s), TokenFactory.parseAuto(p),
                typedNodes ? TokenFactory.parseStrict(o)
                : TokenFactory.parseAuto(o),
                typedNodes);
    }

    /**
     * constructor used for a triple whose object is already a Literal.
     * @param s the subject
     * @param p the predicate
     * @param o the object
     * @param typedNodes
     */
    Triple(String s, String p, Literal o, boolean typedNodes)
    {
        this(TokenFactory.parseAuto(s), TokenFactory.parseAuto(p), o, typedNodes);
    }

    /**
     * special constructor used for a triple whose object is a device
     * @param s the subject
     * @param p the predicate
     * @param device the device identity used as the object
     */
    Triple(Literal s, Literal p, DeviceIdentity device)
    {
        this(s, p, (Literal)device, true);
    }
    
    Triple(Literal subject, 
            Literal predicate,
            Literal object,
            boolean typedNodes)
    {
        checkParts(subject, predicate, object);
        this.subject    = subject;
        this.predicate  = predicate;
        this.object     = object;
        // The type is derived from the object's class, and hash is computed last so that it
        // includes the type.
        this.type       = typeOf(object, typedNodes);
        
        this.hash       = hashOf(this.subject,this.predicate,this.object, this.type);
    }
    
    Triple(Literal subject, 
            Literal predicate,
            Literal object,
            ObjectType type) 
    {
        this.checkParts(subject, predicate, object);
        this.subject        = subject;
        this.predicate  = predicate;
        this.object     = object;
        // The explicit type is taken as given and is not checked against the object.
        this.type       = type;
        
        this.hash       = hashOf(this.subject,this.predicate,this.object, this.type);
    }
    
    // inner functions shared by the constructors
    
    private void checkParts(Literal subject, 
            Literal predicate, 
            Literal object)
    {
        // An empty subject is allowed, but an empty predicate or any null part throws
        // TokenException.
        if ( subject == null
        || predicate == null
        || object == null
        || predicate.equals(DefaultTerms.EMPTY_LITERAL))
            throw new TokenException("Invalid Triple fields combination: {"+subject+"} {"+predicate+"} {"+object+"}");
    }

    /**
     * return the Token corresponding to the 'Subject' component of this Triple
     * @return a Literal instance.
     */
    public Literal subject()
    {
        return subject;
    }
    
    /**
     * return the string-literal value corresponding to the 'Subject'
     * component of this Triple.
     * @return the lexical form of the subject.
     */
    public String subjectValue()
    {
        return this.subject.getLexicalForm();
    }
    
    public boolean isLiteral()
    {
        return type.isLiteral();
    }

    /**
     * is a relative uri if it does not start with a known scheme.
     * @param uri
     * @return 
     */
    protected static boolean isRelative(Literal uri)
    {
        String schemePart   = uri.getLexicalForm();
        for (String scheme: SCHEMES)
            if (schemePart.startsWith(scheme))
                    return false;

        return true;
    }
    
    private static final String[] SCHEMES = { "http://", "file://" };
    
    /**
     * return the Token corresponding to the 'Predicate' component of this Triple
     * @return a Literal instance.
     */
    public Literal predicate()
    {
        return predicate;
    }
    
    /**
     * return the string-literal value corresponding to the 'Predicate'
     * component of this Triple.
     * @return the lexical form of the predicate.
     */
    public String predicateValue()
    {
        return this.predicate.getLexicalForm();
    }
    
    /**
     * return the Token corresponding to the 'Object' component of this Triple
     * @return a Literal instance.
     */
    public Literal object()
    {
        return object;
    }
    
    /**
     * return the string-literal value corresponding to the 'Object'
     * component of this Triple.
     * @return the lexical form of the object.
     */
    public String objectValue()
    {
        return this.object.getLexicalForm();
    }
    
    public ObjectType type()
    {
        return type;
    }
    
    private static ObjectType typeOf(Literal object, boolean typedNodes)
    {
        Class<? extends Literal> type   = object.getClass();
        
        if ( type.equals(NumberValue.class) )
            return typeOfNumber((NumberValue)object);
        else if ( type.equals(StringIdentifier.class)
                || object instanceof TokenBase )
            return typedNodes && isRelative(object)
                    ? ObjectType.STRING
                    : ObjectType.URI_REFERENCE_DOMAIN_AND_SOURCE_RELATIVE;
        else if ( object.isSequence() )
            return ObjectType.BOOLEAN;
        else if ( type.equals(GeoLocation.class))
            return ObjectType.LOCATION;
        else if ( type.equals(IpAddressIdentifier.class))
            return ObjectType.IPADDRESS;
        else if ( type.equals(DateField.class))
            return ObjectType.NANOSECONDS;
        
        return ObjectType.STRING;
    }
    
    public static ObjectType typeOfNumber(NumberValue number)
    {
        // The first match wins, with int tested before byte, short, long and float. Anything else
        // is DOUBLE.
        if ( number.isInt() )
            return ObjectType.INTEGER;
        else if ( number.isByte() )
            return ObjectType.BYTE;
        else if ( number.isShort() )
            return ObjectType.SHORT;
        else if ( number.isLong() )
            return ObjectType.LONG;
        else if ( number.isFloat() )
            return ObjectType.FLOAT;

        return ObjectType.DOUBLE;
    }
    
    public boolean hasSubject()
    {
        return isBound(subject);
    }
    
    public static boolean isBound(Literal token)
    {
        return token != null && !token.equals(DefaultTerms.EMPTY_LITERAL);
    }
    
    /**
     * true if the predicate value is 'rdf:value'
     * @return 
     */
    public boolean isPredicateDefault()
    {
        return isDefaultNode(predicate);
    }
    
    public static boolean isDefaultNode(Literal token)
    {
        // Reference comparison: only the shared RDF_VALUE instance counts, and an equal but
        // distinct Literal does not.
        return Terms.RDF_VALUE == token;
    }
    
    // constraints and methods used for RDF statement creation
    
    /**
     * checks the subject, predicate and object nodes of this Triple.
     * @return true if the Triple is well-formed
     */
    public boolean isWellFormed()
    {
        if ( subject() != null && !subject().isBlankNode() )
            return false;
        
        if ( predicate() != null && !predicate().isBlankNode() )
            return false;
        
        if ( object() == null )
            return false;
        
        // now, even if the object is a literal, we take from this the knowledge
        // that the object is intended to be an Id Reference Value -- not a true
        // literal, but representative of a URI-Reference.
        if ( (type() == ObjectType.STRING 
                || type() == ObjectType.URI_REFERENCE_DOMAIN_AND_SOURCE_RELATIVE
                || type() == ObjectType.URI_REFERENCE_DOMAIN_RELATIVE )
        && object().isBlankNode() )
            return false;
        
        return true;
    }
    
    /**
     * a wildcard triple is consiedered the same as one that will
     * match a subset of Triples, rather than to just itself
     * @return true if the Triple is a wildcard
     */
    public boolean isWildcard()
    {
        // An empty subject or predicate always makes a wildcard. The object counts only for string
        // and URI-reference types.
        if ( isSubjectEmpty() || isPredicateEmpty() )
            return true;
        
        if ( type() == ObjectType.STRING 
        || type() == ObjectType.URI_REFERENCE_DOMAIN_AND_SOURCE_RELATIVE
        || type() == ObjectType.URI_REFERENCE_DOMAIN_RELATIVE)
            return object().isResource();
        
        return false;
    }
    
    public boolean isSubjectEmpty()
    {
        return subject().isResource();
    }
    
    public boolean isPredicateEmpty()
    {
        return predicate().isResource();
    }
    
    public boolean isObjectEmpty()
    {
        if ( type() == ObjectType.STRING 
        || type() == ObjectType.URI_REFERENCE_DOMAIN_AND_SOURCE_RELATIVE
        || type() == ObjectType.URI_REFERENCE_DOMAIN_RELATIVE)
            return object().isResource();
        
        return false;
    }
    
    @Override
    public boolean equals(Object object)
    {
        // Requires the exact Triple class. Subject and predicate are compared by reference and the
        // object by equals. The type is compared only through its literal flag.
        if ( object != null && object.getClass().equals(Triple.class) )
        {
            Triple  triple  = (Triple)object;
            return ( triple.predicate == predicate 
                    && triple.subject == subject
                    && isLiteral() == triple.isLiteral() 
                    && this.object.equals(triple.object) );
        }
        
        return false;
    }
    
    @Override
    public int compareTo(Triple triple)
    {
        int sub	= subject().compareTo(triple.subject());
        if ( sub == 0 ) // check the predicate
        {
            int pred  = predicate().compareTo(triple.predicate());
            if ( pred == 0 ) // check the object
            {
                int obj  = object().compareTo(triple.object());
                // When everything else is equal, a literal object sorts before a non-literal one.
                if ( obj == 0 ) // final resort, check by type
                    return isLiteral() == triple.isLiteral() 
                            ? 0
                        : ( isLiteral() ? -1 : 1 );
                else
                    return obj;
            }
            else
                return pred;
        }
        
        return sub;
    }
    
    public String toString()
    {
        StringBuilder sb    = new StringBuilder();
        // Literal objects are quoted and others are bracketed, for example <s> <p> "v" or <s> <p>
        // <o>.
        sb.append('<').append(subjectValue()).append("> <")
                .append(predicateValue())
                .append(isLiteral() ? "> \"" : "> <")
                .append(objectValue())
                .append(isLiteral() ? '\"' : '>');
        
        return sb.toString();
    }
    
    public int hashCode()
    {
        return hash;
    }
    
    private static int hashOf(Literal subject,
            Literal predicate,
            Literal object,
            ObjectType type)
    {
        // The literal flag adds 1 or 2, matching equals, which tells triples apart by that flag
        // rather than by the exact type.
        return 31*(
                31*(31*subject.hashCode()) + predicate.hashCode()) 
                    + object.hashCode()
                    + (type.isLiteral() ? 1 : 2);
    }

    /**
     * get the triple with a new context
     */
    public Triple withSubject(Literal context)
    {
        Literal subject = TokenFactory.stripPrefix(context, subject());
        Literal predicate   = predicate();
        // Literal objects keep their prefix. Only URI-like objects are stripped against the
        // context.
        Literal object      = isLiteral()
                ? object()
                : TokenFactory.stripPrefix(context, object());
        
        // When stripping changed nothing, this same instance is returned instead of a copy.
        if ( subject == this.subject && object == this.object )
            return this;
        
        return new Triple(subject, predicate, object, type());
    }
}
