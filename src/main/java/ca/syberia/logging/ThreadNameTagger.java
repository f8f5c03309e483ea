package ca.syberia.logging;

import ca.syberia.util.Log;

/**
 * Utility to tag the current thread name, with an optional suffix.
 * The tag is a fixed width string: 16 characters
 * 
 * The tag of each thread without a suffix is cached per thread.
 */
public class ThreadNameTagger {

    /**
     * The cached tag of each thread.
     */
    private final ThreadLocal<String> threadTags = new ThreadLocal<String>();

    /**
     * Tag the current thread with a suffix.  
     * A non-empty suffix is tagged as "threadName suffix".
     * A null or empty suffix uses the current thread name.
     * 
     * @param suffix Optional suffix
     * 
     * @return Fixed width tag
     */
    public String tag(String suffix) {
        // A non-empty suffix builds a new tag on every call; only the plain thread-name tag below
        // is cached, because suffixes can differ from call to call.
        if (suffix != null && suffix.length() >= 1) {
            String threadName = Thread.currentThread().getName();

            return Log.fixedWidth(threadName + ' ' + suffix, 16);
        }

        return threadTag();
    }

    /**
     * The tag is cached on a thread's first use, so a thread renamed later keeps its old tag.
     */
    private String threadTag() {
        String tag = this.threadTags.get();

        if (tag == null) {
            tag = hash(Thread.currentThread().getName());
            this.threadTags.set(tag);
        }

        return tag;
    }

    private String hash(String name) {
        return Log.fixedWidth(name, 16);
    }
}
