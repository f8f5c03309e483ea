// Stand-in for install4j's com.install4j.runtime.util.HtmlTextPane (install4j runtime, not
// available here): a read-only pane that shows HTML text as HTML and other text as it is.
package com.install4j.runtime.util;

import javax.swing.JEditorPane;

public class HtmlTextPane extends JEditorPane {

    public HtmlTextPane() {
        setEditable(false);
    }

    public void updateText(String text) {
        setContentType(text.trim().toLowerCase().startsWith("<html") ? "text/html" : "text/plain");
        setText(text);
        setCaretPosition(0);
    }
}
