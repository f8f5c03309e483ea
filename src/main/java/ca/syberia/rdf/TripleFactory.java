package ca.syberia.rdf;

import ca.syberia.rdf.Triple.ObjectType;
import ca.syberia.rdf.binary.TripleDecoder;
import ca.syberia.schema.DeviceIdentity;
import ca.syberia.schema.Literal;
import ca.syberia.schema.TokenFactory;

import java.io.DataInput;
import java.io.IOException;

/**
 * Helper class of Triple creation utilities
 *
 */
public class TripleFactory {

  /**
   * Only static helpers, so no instances are made.
   */
  private TripleFactory() {
    // no-op
  }

  /**
   * Read a binary encoded Triple from the provided DataInput
   *
   * @param input source of encoded Triple
   * @return decoded Triple
   * @throws IOException
   */
  public static Triple readTriple(final DataInput input, final boolean trusted) throws IOException {
    // The trusted flag is passed to the decoder unchanged.
    return TripleDecoder.getInstance().readTriple(input, trusted);
  }

  public static Triple readTriple(final DataInput input) throws IOException {
    // Reads as untrusted by default.
    return readTriple(input, false);
  }

  /**
   * Returns the input Triple
   *
   * @param trip input
   * @return same
   */
  public static Triple of(final Triple trip) {
    // Returns the same instance, not a copy.
    return trip;
  }

  /**
   * Create a Triple with the provided elements and "memory state"
   *
   * @param subject Triple subject
   * @param predicate Triple predicate
   * @param object Triple object
   * @param mirror encode in memory state boolean
   * @return new Triple
   */
  public static Triple newTriple(final Literal subject, final Literal predicate, final Literal object, final boolean mirror) {
    // The mirror flag is passed to the Triple constructor unchanged.
    return new Triple(subject, predicate, object, mirror);
  }

  /**
   * Create a Triple with the provided elements and "memory state"
   *
   * @param subject subject String
   * @param predicate predicate String
   * @param object Triple object
   * @param mirror encode in memory state boolean
   * @return new Triple
   */
  public static Triple newTriple(final String subject, final String predicate, final Literal object, final boolean mirror) {
    return new Triple(subject, predicate, object, mirror);
  }

  /**
   * Create a Triple with the provided elements and "memory state"
   *
   * @param subject subject String
   * @param predicate predicate String
   * @param object object String
   * @param mirror encode in memory state boolean
   * @return new Triple
   */
  public static Triple newTriple(final String subject, final String predicate, final String object, final boolean mirror) {
    return new Triple(subject, predicate, object, mirror);
  }

  /**
   * Create a Triple with the provided elements
   *
   * @param subject subject
   * @param predicate predicate
   * @param serialNumber device identity for the object
   * @return Triple
   */
  public static Triple newTriple(final Literal subject, final Literal predicate, final DeviceIdentity serialNumber) {
    return new Triple(subject, predicate, serialNumber);
  }

  /**
   * Create a Triple with the provided elements
   *
   * @param subject subject
   * @param predicate predicate
   * @param objectType describes the type of object
   * @return Triple
   */
  public static Triple newTriple(final Literal subject, final Literal predicate, final Triple.ObjectType objectType) {
    return new Triple(subject, predicate, objectType);
  }

  /**
   * Create a Triple from a subject and a predicate
   *
   * @param subject subject
   * @param predicate predicate
   * @param onDisk Triple state flag
   * @return Triple
   */
  public static Triple newTriple(final Literal subject, final Literal predicate, final boolean onDisk) {
    // onDisk is passed to the Triple constructor unchanged.
    return new Triple(subject, predicate, onDisk);
  }

  /**
   * Create a Triple from a subject and an object String
   *
   * @param subject subject
   * @param object object String
   * @param onDisk Triple state flag
   * @return Triple
   */
  public static Triple newTriple(final Literal subject, final String object, final boolean onDisk) {
    return new Triple(subject, object, onDisk);
  }

  /**
   * Create a triple with a Literal by specifying all elements
   *
   * @param subject subject
   * @param predicate predicate
   * @param object object
   * @param objectType type of the object
   * @return a new Triple
   */
  public static Triple newTriple(final Literal subject, final Literal predicate, final Literal object, final Triple.ObjectType objectType) {
    return new Triple(subject, predicate, object, objectType);
  }

  /**
   * Create a Triple by parsing its elements and resolving them against a base.
   *
   * @param base base for the subject and object
   * @param subject parsed via {@link ca.syberia.schema.TokenFactory#parseAuto(String)}
   * @param predicate parsed via {@link ca.syberia.schema.TokenFactory#parseAuto(String)}
   * @param object parsed via {@link ca.syberia.schema.TokenFactory#parseStrict(String)} if literal, else via parseAuto
   * @param literal whether the object is a literal
   * @return a new Triple appropriately based on arguments
   * @see ca.syberia.schema.TokenFactory#appendUnlessLast(Literal, Literal)
   * @see ca.syberia.schema.TokenFactory#parseAuto(String)
   * @see ca.syberia.schema.TokenFactory#parseStrict(String)
   */
  public static Triple newTriple(final Literal base, final String subject, final String predicate, final String object, final boolean literal) {
    // Subject and predicate always go through parseAuto, and the object goes through parseStrict
    // only when literal is true. The parsed parts are then combined with base by the Literal
    // overload below.
    return newTriple(base, TokenFactory.parseAuto(subject), TokenFactory.parseAuto(predicate), literal ? TokenFactory.parseStrict(object) : TokenFactory.parseAuto(object), literal);
  }

  /**
   * Create a triple based by specifying a base Token and the two elements with an explicit boolean literal test for the third arg
   *
   * @param base base for all created Tokens by search last
   * @param subject explicit Token tested by {@link ca.syberia.schema.TokenFactory}#appendUnlessLast
   * @param predicate second argument to create Triple
   * @param object object, passed to {@link ca.syberia.schema.TokenFactory}#appendIf
   * @param literal boolean test for whether the third element should be tested by {@link ca.syberia.schema.TokenFactory}#appendIf
   * @return new Triple
   * @see ca.syberia.schema.TokenFactory#appendUnlessLast(Literal, Literal)
   * @see ca.syberia.schema.TokenFactory#appendIf(Literal, Literal, boolean)
   */
  public static Triple newTriple(final Literal base, final Literal subject, final Literal predicate, final Literal object, final boolean literal) {
    // The subject is always passed through appendUnlessLast with base. The predicate is used as
    // given. The object goes through appendIf, with literal as its flag.
    final Literal lit = TokenFactory.appendUnlessLast(base, subject);
    return new Triple(lit, predicate, TokenFactory.appendIf(base, object, literal), literal);
  }

  /**
   * Create a triple based by specifying a base Token and the two elements with an explicit object type for the third arg
   *
   * @param base base for all Tokens by search last
   * @param subject explicit Token tested by {@link ca.syberia.schema.TokenFactory#appendUnlessLast(Literal, Literal)}
   * @param predicate second argument to create Triple
   * @param object object, passed to {@link ca.syberia.schema.TokenFactory#appendIf(Literal, Literal, boolean)}
   * @param objectType type of the object; {@link ObjectType#isLiteral()} decides the test in {@link ca.syberia.schema.TokenFactory#appendIf(Literal, Literal, boolean)}
   * @return new Triple
   * @see ca.syberia.schema.TokenFactory#appendUnlessLast(Literal, Literal)
   * @see ca.syberia.schema.TokenFactory#appendIf(Literal, Literal, boolean)
   */
  public static Triple newTriple(final Literal base, final Literal subject, final Literal predicate, final Literal object, final ObjectType objectType) {
    // Same as the overload above, except that the object's flag comes from objectType.isLiteral()
    // and the type is kept on the Triple.
    return new Triple(TokenFactory.appendUnlessLast(base, subject), predicate, TokenFactory.appendIf(base, object, objectType.isLiteral()), objectType);
  }

  /**
   * Construct a Triple copy with a new base.
   * 
   * @param base base for returned Triple's appended Tokens
   * @param trip source to to rebase
   * @return rebased Triple, or trip itself if nothing changed
   */
  public static Triple rebase(final Literal base, final Triple trip) {
    // When neither subject nor object changes, the same instance is returned, so callers can
    // detect a change by identity.
    final Literal subject = trip.subject();
    final Literal object = trip.object();
    final Literal subjectAppended = TokenFactory.appendUnlessLast(base, subject);
    final ObjectType objectType = trip.type();
    final Literal objectAppended = TokenFactory.appendIf(base, object, objectType.isLiteral());

    if (subject.equals(subjectAppended) && object.equals(objectAppended)) {
      return trip;
    } else {
      // Inside newTriple, the already appended subject and object pass through appendUnlessLast
      // and appendIf a second time.
      return newTriple(base, subjectAppended, trip.predicate(), objectAppended, objectType);
    }
  }

  /**
   * Read a binary encoded Triple from the provided DataInput and use base to extend relative reference
   *
   * @param base base for all read Triples
   * @param input source of encoded Triple
   * @return decoded Triple
   * @throws IOException
   */
  public static Triple readTriple(final Literal base, final DataInput input) throws IOException {
    // Always reads as untrusted.
    return TripleDecoder.getInstance().readTriple(base, input, false);
  }
}
