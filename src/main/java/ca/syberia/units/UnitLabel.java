package ca.syberia.units;

import ca.syberia.rdf.Triple;
import ca.syberia.rdf.TripleFactory;
import ca.syberia.schema.Literal;
import ca.syberia.schema.Vocabulary;
import ca.syberia.schema.RdfVocabulary;
import ca.syberia.schema.StringIdentifier;

/**
 * <p>This class holds a label for a specific unit (such as <em>Counts/s</em>)
 * and can build a triple for the unit label with or without a subject.</p>
 * <p>When the <em>verbose</em> flag is false the triple is built with the
 * {@link RdfVocabulary#primaryTerm} predicate, otherwise with the
 * {@link Vocabulary#LABEL_REFERENCE} predicate.</p>
 */
public class UnitLabel {
	/**
	 * Never null; the constructor that sets it rejects null.
	 */
	private final Literal label;
	private final boolean verbose;

	/**
	 * Constructs a <code>UnitLabel</code> for a given label.
	 * 
	 * @param label the unit label (without the subject) as a string
	 */
	public UnitLabel(String label) {
		this(StringIdentifier.ofName(label));
	}

	/**
	 * Constructs a <code>UnitLabel</code> for a given label.
	 * 
	 * @param label the unit label (without the subject)
	 */
	public UnitLabel(Literal label) {
		this(label, false);
	}

	/**
	 * Constructs a <code>UnitLabel</code> for a given label.  The verbose flag
	 * selects the predicate used when building the triple.
	 * 
	 * @param label   the unit label
	 * @param verbose the verbose flag
	 */
	public UnitLabel(Literal label, boolean verbose) {
		// Rejecting null here lets getLabel, build and toString use the label without a check.
		if(label == null) {
			throw new IllegalArgumentException("label cannot be null.");
		}
		this.label = label;
		this.verbose = verbose;
	}

	public boolean isVerbose() {
		return verbose;
	}

	public Literal getLabel() {
		return label;
	}

	/**
	 * Builds a triple using the label.  This method uses the specified
	 * <em>subject</em>, or none when it is <code>null</code>.
	 * 
	 * @param subject the subject for the triple
	 * @param object  the object for the triple
	 * 
	 * @return the triple
	 */
	public Triple build(Literal subject, Literal object) {
		// Verbose labels use UNIT_PREDICATE with a false final flag. Plain labels use primaryTerm
		// with true.
		if(isVerbose()) {
			// A null subject selects the factory overload without a subject, rather than passing
			// null to it.
			if(subject == null) {
				return TripleFactory.newTriple(object, Vocabulary.LABEL_REFERENCE, getLabel(), false);
			}
			return TripleFactory.newTriple(subject, object, Vocabulary.LABEL_REFERENCE, getLabel(), false);
		}
		if(subject == null) {
			return TripleFactory.newTriple(object, RdfVocabulary.primaryTerm, getLabel(), true);
		}
		return TripleFactory.newTriple(subject, object, RdfVocabulary.primaryTerm, getLabel(), true);
	}

	/**
	 * Builds a triple using the label.  This method uses <code>null</code> as a
	 * subject.
	 * 
	 * @param object the object for the triple
	 * 
	 * @return the triple
	 */
	public Triple build(Literal object) {
		// Always takes the subject-less branch of the two-argument build.
		return build(null, object);
	}

	@Override
	public String toString() {
		return getLabel().toString();
	}
}
