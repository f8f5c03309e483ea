/*
 * Shows an instruction label above a bordered pair of radio buttons choosing between an all-users
 * and a me-only install, with "All users" selected at start. The choice is read back through
 * isAllUser.
 */
package ca.syberia.installation.screens.components;

import ca.syberia.installation.widgets.SplitRadioButtonGroupPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class UserBasePanel extends JPanel {
    final JRadioButton allUsersRadio;
    final JRadioButton meOnlyRadio;
    
    public UserBasePanel() {
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(10, 0, 10, 0);
        setLayout(gridbag);
        
        // Create the instruction above the user/admin radio buttons
        String instruction = "Identify the user(s) who will be using this application, then click Next.";
        JLabel label = new JLabel(instruction);
        c.gridx = 0;
        c.gridy = 0;
        // Both rows fill their cells; row 1 gets weighty 0.7 against 0.5 for the label, so it
        // takes the larger share of spare height.
        c.weightx = 0.5;
        c.weighty = 0.5;
        add(label, c);
        
        allUsersRadio = new JRadioButton("All users", true);
        meOnlyRadio = new JRadioButton("Me only");

        SplitRadioButtonGroupPanel panel =
                new SplitRadioButtonGroupPanel(
                        BorderFactory.createEtchedBorder(),
                        "Install the product/application for:",
                        allUsersRadio, meOnlyRadio);
                        
        c.gridx = 0;
        c.gridy = 1;
        c.weightx = 0.5;
        c.weighty = 0.7;
        add(panel, c);
    }

    // Returns true if all users, false if me only
    public boolean isAllUser() {
        // Reads only the all-users radio, so the result is false whenever that radio is
        // deselected.
        return allUsersRadio.isSelected();
    }

}
