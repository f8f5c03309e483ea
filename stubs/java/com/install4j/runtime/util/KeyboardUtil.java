// Stand-in for install4j's com.install4j.runtime.util.KeyboardUtil (install4j runtime, not
// available here): binds a key stroke on a component to a listener, through the project's
// ComponentAction, so the key acts only while the given button is enabled.
package com.install4j.runtime.util;

import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class KeyboardUtil {

    public static void addAccelerator(int condition, JComponent button, JComponent component, ActionListener listener, int keyCode, int modifiers) {
        KeyStroke keyStroke = KeyStroke.getKeyStroke(keyCode, modifiers);
        component.getInputMap(condition).put(keyStroke, keyStroke);
        component.getActionMap().put(keyStroke, new ComponentAction(button, listener));
    }
}
