/*
 * Byte units on 1024-based factors; the null slots leave gigabytes as the largest unit.
 */
package ca.syberia.units.converters;

import ca.syberia.schema.Terms;

/**
 * A converter for bytes
 *
 */
public class BinaryPrefixConverter extends AbstractBinaryConverter {
	
	protected BinaryPrefixConverter() {
		super(Terms.BYTES, Terms.KILOBYTES, Terms.MEGABYTES,
			Terms.GIGABYTES, null, null
		);
	}
}
