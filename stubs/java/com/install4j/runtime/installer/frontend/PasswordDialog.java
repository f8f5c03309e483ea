// Stand-in for install4j's com.install4j.runtime.installer.frontend.PasswordDialog (install4j
// runtime, not available here): asks for a password until the validator accepts it.
package com.install4j.runtime.installer.frontend;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

public class PasswordDialog extends JDialog {

    public interface InputTextValidator {
        boolean isValidInputText(String text, PasswordDialog dialog);
    }

    private String password;

    private PasswordDialog(Frame owner, String label, String message, String title, final InputTextValidator validator) {
        super(owner, title, true);
        final JPasswordField passwordField = new JPasswordField(20);
        JButton okButton = new JButton(Messages.getMessages().getString("ButtonOK"));
        JButton cancelButton = new JButton(Messages.getMessages().getString("ButtonCancel"));
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String text = new String(passwordField.getPassword());
                if (validator == null || validator.isValidInputText(text, PasswordDialog.this)) {
                    password = text;
                    dispose();
                }
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(new JLabel(message), BorderLayout.NORTH);
        JPanel fieldPanel = new JPanel(new BorderLayout(5, 5));
        fieldPanel.add(new JLabel(label), BorderLayout.WEST);
        fieldPanel.add(passwordField, BorderLayout.CENTER);
        panel.add(fieldPanel, BorderLayout.CENTER);
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        panel.add(buttonPanel, BorderLayout.SOUTH);
        setContentPane(panel);
        getRootPane().setDefaultButton(okButton);
        pack();
        setLocationRelativeTo(owner);
    }

    /**
     * The password accepted, or null if the dialog was closed.
     */
    public static String getPassword(Component parent, String label, String message, String title, InputTextValidator validator) {
        Frame owner = parent == null ? null : (Frame) SwingUtilities.getAncestorOfClass(Frame.class, parent);
        PasswordDialog dialog = new PasswordDialog(owner, label, message, title, validator);
        dialog.setVisible(true);
        return dialog.password;
    }
}
