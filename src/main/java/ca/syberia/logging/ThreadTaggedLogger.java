package ca.syberia.logging;

import ca.syberia.util.DateFormats;
import ca.syberia.util.TimeFormat;

import java.io.PrintStream;

/**
 * Uses the Thread name as a tag if no specific tag is supplied.
 * 
 */
public class ThreadTaggedLogger extends BaseLogger {

    /** Tags of the Thread name: cached for reuse in log writes **/
    private final ThreadNameTagger tagger;

    /**
     * Writes to the default stream chosen by createDefaultStream.
     */
    public ThreadTaggedLogger() {
        this.tagger = new ThreadNameTagger();
    }

    public ThreadTaggedLogger(PrintStream stream) {
        super(stream);

        this.tagger = new ThreadNameTagger();
    }

    @Override
    protected String getThreadName() {
        // The base name, empty unless setThreadName was called, becomes the suffix. An empty
        // suffix gives the cached 16-character thread tag.
        return this.tagger.tag(super.getThreadName());
    }

    @Override
    protected TimeFormat createFormatter() {
        return DateFormats.getDateTimeMillisFormat();
    }
}
