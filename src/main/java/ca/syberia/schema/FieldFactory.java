/*
 * Fetches the instrument identifier from the service container, which must implement
 * IdentifierProvider or the cast fails.
 */
package ca.syberia.schema;

import ca.syberia.util.ServiceLocator;

public class FieldFactory {
	private FieldFactory() {
	}

	public static InstrumentId getInstrumentId() {
		return ((IdentifierProvider)ServiceLocator.getContainer()).getIdentifier();
	}
}
