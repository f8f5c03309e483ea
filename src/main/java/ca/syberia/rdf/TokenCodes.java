/*
 * Maps each log-severity term to an integer code: debug 0, verbose 1, info 2, warning 3, error 4,
 * fatal 5.
 */
package ca.syberia.rdf;

import ca.syberia.schema.Literal;
import ca.syberia.schema.Terms;

public class TokenCodes {

	private TokenCodes() {
		
	}
	
	public static int codeFor(Literal literal) {
		// Any literal equal to none of the six terms gets -1.
		int ret = -1;

		if (literal.equals(Terms.logSeverityError)) {
			ret = 4;
		} else if (literal.equals(Terms.logSeverityWarning)) {
			ret = 3;
		} else if (literal.equals(Terms.logSeverityFatal)) {
			ret = 5;
		} else if (literal.equals(Terms.logSeverityVerbose)) {
			ret = 1;
		} else if (literal.equals(Terms.logSeverityInfo)) {
			ret = 2;
		} else if (literal.equals(Terms.logSeverityDebug)) {
			ret = 0;
		}
		
		return ret;
	}
}
