// Stand-in for install4j's com.install4j.runtime.util.ButtonUtil (install4j runtime, not
// available here): puts the buttons in a row of equal sizes (the project's ButtonBoxLayout).
package com.install4j.runtime.util;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.JPanel;

public class ButtonUtil {

    public static Box createHorizontalButtonBox(Component[] buttons, int gap) {
        JPanel buttonPanel = new JPanel(new ButtonBoxLayout(gap));
        for (int i = 0; i < buttons.length; i++) {
            buttonPanel.add(buttons[i]);
        }
        buttonPanel.setMaximumSize(buttonPanel.getPreferredSize());
        Box box = Box.createHorizontalBox();
        box.add(buttonPanel);
        return box;
    }
}
