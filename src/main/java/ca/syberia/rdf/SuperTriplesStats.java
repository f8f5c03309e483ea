/*
 * Holds static counters for SuperTripleBundle and formats them, along with
 * SuperTripleBundle.instanceCount, into a text report. The constructor is private, so the class is
 * only used through its static members.
 */
package ca.syberia.rdf;

public class SuperTriplesStats {
	private SuperTriplesStats() {}

	/**
	 * Package-private volatile counters that start at zero; describe reads each one once.
	 */
	static volatile int subjectCount = 0;
	static volatile int predicateCount = 0;
	static volatile int objectCount = 0;
	static volatile int subjectPredicateCount = 0;
	static volatile int predicateObjectCount = 0;
	static volatile int subjectPredicateObjectCount = 0;

	/**
	 * Produces a heading line, then one "label: value" line per counter, each ending in a newline.
	 */
	public static String describe() {
		final StringBuilder sb = new StringBuilder();
		sb.append("SuperTriplesBundle Statistics\n");
		sb.append("Instances: ");
		sb.append(SuperTripleBundle.instanceCount);
		sb.append("\n");

		sb.append("with subject: ");
		sb.append(subjectCount);
		sb.append("\n");

		sb.append("with predicate: ");
		sb.append(predicateCount);
		sb.append("\n");

		sb.append("with object: ");
		sb.append(objectCount);
		sb.append("\n");

		sb.append("with subject-predicate: ");
		sb.append(subjectPredicateCount);
		sb.append("\n");

		sb.append("with predicate-object: ");
		sb.append(predicateObjectCount);
		sb.append("\n");

		sb.append("with subject-predicate-object: ");
		sb.append(subjectPredicateObjectCount);
		sb.append("\n");

		return sb.toString();
	}
}
