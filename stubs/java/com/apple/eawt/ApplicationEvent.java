// Stand-in for Apple's com.apple.eawt.ApplicationEvent (macOS Java extensions, not available here):
// holds the file name it is given and the handled flag set on it.
package com.apple.eawt;

public class ApplicationEvent {
    private final String filename;
    private boolean handled;

    public ApplicationEvent(String filename) {
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
