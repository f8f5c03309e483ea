/*
 * Callback that receives progress messages with a delta, timeout and interval settings, a label, a
 * name and column entries.
 */
package version;

public interface Listener {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    void notifyProgress(String msg, int delta);

    void setTimeout(long millis);

    void setInterval(long millis);

    void setLabel(String tabLabel);

    void setName(String tabName);

    void addEntry(int col, String name, String value);
}
