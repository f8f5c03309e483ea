// Stand-in for install4j's com.install4j.runtime.util.NumericTextField (install4j runtime, not
// available here): a text field that takes digits only.
package com.install4j.runtime.util;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class NumericTextField extends JTextField {

    public NumericTextField(String text, int columns) {
        super(new PlainDocument() {
            public void insertString(int offset, String s, AttributeSet a) throws BadLocationException {
                if (s != null && s.matches("[0-9]*")) {
                    super.insertString(offset, s, a);
                }
            }
        }, text, columns);
    }
}
