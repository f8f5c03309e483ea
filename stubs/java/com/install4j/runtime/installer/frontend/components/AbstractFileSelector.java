// Stand-in for install4j's com.install4j.runtime.installer.frontend.components.AbstractFileSelector
// (install4j runtime, not available here): a text field for a path and a button to browse.
package com.install4j.runtime.installer.frontend.components;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class AbstractFileSelector extends JPanel {
    protected final JTextField textField = new JTextField(30);

    protected AbstractFileSelector(String label, final int selectionMode) {
        super(new BorderLayout(5, 5));
        if (label != null) {
            add(new JLabel(label), BorderLayout.NORTH);
        }
        add(textField, BorderLayout.CENTER);
        JButton browseButton = new JButton("...");
        browseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser chooser = new JFileChooser(getSelectedFile());
                chooser.setFileSelectionMode(selectionMode);
                if (chooser.showOpenDialog(AbstractFileSelector.this) == JFileChooser.APPROVE_OPTION) {
                    textField.setText(chooser.getSelectedFile().getAbsolutePath());
                }
            }
        });
        add(browseButton, BorderLayout.EAST);
        textField.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                firePropertyChange("selectedPath", null, textField.getText());
            }

            public void removeUpdate(DocumentEvent e) {
                firePropertyChange("selectedPath", null, textField.getText());
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
    }

    public File getSelectedFile() {
        return new File(textField.getText().trim());
    }

    public void focusTextField() {
        textField.requestFocusInWindow();
    }
}
