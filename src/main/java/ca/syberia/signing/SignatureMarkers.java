package ca.syberia.signing;

public interface SignatureMarkers {
    /**
     * Signature begins on the line following this marker
     */
    public static final String BEGIN_MARKER = "--Begin-Signature--";

    /**
     * Signature ends on the line immediately prior to marker
     */
    public static final String END_MARKER = "--End-Signature--";

    public static final int LINE_LENGTH = 78;
}
