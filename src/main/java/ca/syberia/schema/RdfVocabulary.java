/*
 * Holds three namespace strings and gives local names to fifteen Literal constants taken from
 * Terms. The private constructor stops instances, so all members are read statically.
 */
package ca.syberia.schema;

/**
 * RDF namespace constants and common vocabulary terms.
 */
public class RdfVocabulary {

  /**
   * Not instantiable.
   */
  private RdfVocabulary() {}

  /**
   * The namespace strings are plain constants, and nothing in this class joins them to the Terms
   * values below.
   */
  public static final String RDF_NS = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";

  public static final String RDFS_NS = "http://www.w3.org/2000/01/rdf-schema#";

  public static final String XSD_NS = "http://www.w3.org/2001/XMLSchema#";

  /**
   * Each Literal field below takes its reference from the named Terms constant when this class is
   * initialized.
   */
  public static final Literal primaryTerm = Terms.RDFS_LABEL;

  public static final Literal classTerm = Terms.rdfsComment;

  public static final Literal fileTerm = Terms.RDF_VALUE;

  public static final Literal nameTerm = Terms.RDF_SUBJECT;

  public static final Literal hostTerm = Terms.RDF_PREDICATE;

  public static final Literal dateTerm = Terms.RDF_OBJECT;

  public static final Literal rangeTerm = Terms.RDF_STATEMENT;

  public static final Literal enumTerm = Terms.RDF_TYPE;

  public static final Literal objectTerm = Terms.RDF_BAG;

  public static final Literal idTerm = Terms.RDF_NS_ROOT;

  public static final Literal subjectTerm = Terms.rdfSeq;

  public static final Literal labelTerm = Terms.rdfSubClassOf;

  public static final Literal groupTerm = Terms.rdfSubPropertyOf;

  /**
   * The last two fields take their values from the XSD-named Terms constants, not the RDF ones.
   */
  public static final Literal joinTerm = Terms.minInclusiveXsd;

  public static final Literal memberTerm = Terms.maxInclusiveXsd;

}
