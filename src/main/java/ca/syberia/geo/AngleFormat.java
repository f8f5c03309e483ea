/*
 * Converts between decimal-degree angles and fixed-width text fields for degrees, minutes and
 * sub-minute digits. Subclasses supply the pattern, format and parse, and build on the protected
 * helpers here. Every helper takes the absolute value of the angle first, so the sign is dropped
 * and must be carried separately. For example, -12.5 gives 12 whole degrees, a fraction of 0.5 and
 * 30 minutes.
 */
package ca.syberia.geo;

import java.text.ParseException;

/** Abstract base class for Angle formating and parsing. Requires that sub-classes implement getPattern() which returns
 * a string describing the format. Should be implemented by sub-classes that format angles as strings for display.
 */
public abstract class AngleFormat{
	/**
	 * The length of this pattern is the exact length that checkLength accepts.
	 */
	protected abstract String getPattern();

	public abstract String format(double value) throws ParseException;

	public abstract double parse(String formattedValue) throws ParseException;

	protected String formatIntegerPart(double angle, int length){
		return padLeft(Integer.toString(wholeDegrees(angle)), length);
	}

	/**
	 * Pads with leading zeros up to length. A string that is already as long or longer comes back
	 * unchanged, so this never truncates.
	 */
	protected String padLeft(String original, int length){
		for(;original.length() < length;){
			original = "0" + original;
		}
		return original;
	}

	protected String formatMinutePart(double angle, int length){
		return padLeft(Integer.toString(wholeMinutes(angle)), length);
	}

	protected int wholeDegrees(double angle){
		return (int) Math.floor(Math.abs(angle));
	}

	protected int wholeMinutes(double angle){
		return (int) Math.floor(fractionalMinutes(angle));
	}

	protected double fractionalDegrees(double angle){
		return Math.abs(angle) - wholeDegrees(angle);
	}

	protected double fractionalMinutes(double angle){
		return fractionalDegrees(angle) * 60;
	}

	protected String formatSecondPart(double angle, int length){
		// scaleFactor becomes 10 to the power length; a length of 2 gives 100.
		int scaleFactor = 10;
		for(int ii = 1; ii < length; ii++){
			scaleFactor = scaleFactor * 10;
		}
		int seconds = wholeMinutes(angle);
		double partialSeconds = (fractionalMinutes(angle) - seconds) * scaleFactor;
		// The rounded digits are capped at scaleFactor - 1 so they never spill into an extra
		// digit. With length 2, a leftover of 0.996 minutes gives 99.6, which rounds to 100 and is
		// capped to "99". A leftover of 0.498 gives 49.8, which becomes "50".
		return padLeft(Integer.toString((int) Math.min(Math.round(partialSeconds), scaleFactor - 1)), length);
	}

	protected void checkLength(String angle) throws ParseException{
		if(angle.length() != getPattern().length()){
			// The error offset is fixed at 1, whatever the mismatch.
			throw new ParseException("String: " + angle.length() + " wrong length to parse.", 1);
		}
	}

	protected String replaceSpacesWithZeros(String angle){
		// Replaces one space per pass until indexOf finds none, so a string with no spaces comes
		// back unchanged.
		for(;;){
			int index = angle.indexOf(" ");
			if(index >= 0){
				angle = angle.substring(0, index) + "0" + angle.substring(index+1);
			}
			else{
				break;
			}
		}
		return angle;
	}
}
