/*
 * Builds the installer panel for choosing who will run the installed application: the current
 * account or a named user typed into a text field. One GridBagConstraints object is changed before
 * each add, so every row sets its own position, weights and insets. Platform checks pick the
 * default choice, the order of the two options and the help text, and callers read the result
 * through isMeOnly and getSpecifiedUserName.
 */
package ca.syberia.installation.screens.components;

import ca.syberia.installation.widgets.MultiLineLabel;
import ca.syberia.installation.widgets.SplitRadioButtonGroupPanel;

import com.install4j.api.Util;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class WatchdogUserBasePanel extends JPanel {
	
	private static final String lineSeparator = System.getProperty("line.separator");

	final JRadioButton meOnlyButton;
	final JRadioButton specificUserButton;
	final JTextField userNameField;
	
	public WatchdogUserBasePanel() {
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(10,0,10,0);
		
		setLayout(gridbag);
		
		JLabel refLabel = new JLabel();
		MultiLineLabel instructionLabel = new MultiLineLabel(refLabel,
				"Identify the user who will be running this application, then click Next.");
		c.gridx=0;
		c.gridy=0;
		c.weightx = 0.5;
		c.weighty = 0.5;
		add(instructionLabel,c);
		
		// use default font for label but make it small to fit long text
		Font font = refLabel.getFont();
		refLabel.setFont(new Font(font.getName(), Font.PLAIN, font.getSize()-1));
		MultiLineLabel userAccountHelpLabel = new MultiLineLabel(refLabel,
				getUserAccountHelpText());

		c.gridx = 0;
		c.gridy = 1;
		c.weightx = 0.5;
		c.weighty = 0.5;
		// Replaces the 10-pixel top and bottom gap used by row 0 with a 10-pixel left indent for
		// the help text.
		c.insets = new Insets(0, 10, 0, 0);
		add(userAccountHelpLabel, c);
		
		meOnlyButton = new JRadioButton("Me only");
		specificUserButton = new JRadioButton(getSpecificUserLabel());
		userNameField = new JTextField(50);
		// Both buttons need a listener because a ButtonGroup deselects the other button without
		// firing its action event. Clicking the specific-user option makes the field editable, and
		// clicking "Me only" locks it.
		specificUserButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent arg0) {
				userNameField.setEditable(specificUserButton.isSelected());
			}
		});
		meOnlyButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent arg0) {
				userNameField.setEditable(!meOnlyButton.isSelected());
			}
		});
		
		final SplitRadioButtonGroupPanel userGroupPanel = new SplitRadioButtonGroupPanel(
				BorderFactory.createEtchedBorder(),
				"Install the application for:", meOnlyButton,
				specificUserButton, userNameField) {
			
			@Override
			protected void layoutComponents(Component... components) {
				GridBagConstraints c = getLayoutConstraints();
				c.anchor = GridBagConstraints.LINE_START;
				c.fill = GridBagConstraints.HORIZONTAL;
				c.weightx = 0.5;
				c.gridheight = 1;
				c.ipadx = 1;
				c.gridx = 0;
				c.gridy = 1;
				c.gridwidth = 1;

				// On Windows "Me only" comes first and is preselected; elsewhere the specific-user
				// option comes first and is preselected, with its field editable. setSelected
				// fires no action event, so editability is set here directly rather than through
				// the listeners.
				if (Util.isWindows()) {
					add(meOnlyButton,c);
					meOnlyButton.setSelected(true);
				} else {
					add(specificUserButton,c);
					specificUserButton.setSelected(true);
					
					c.gridx = 1;
					c.gridwidth = 2;

					add(userNameField,c);
					userNameField.setEditable(true);
					
				}

				c.gridx = 0;
				c.gridy = 2;	
				c.gridwidth = 1;

				if (Util.isWindows()) {
					add(specificUserButton,c);
					specificUserButton.setSelected(false);
					
					c.gridx = 1;
					c.gridwidth = 2;
					
					add(userNameField,c);
					userNameField.setEditable(false);


				} else {
					add(meOnlyButton,c);
					meOnlyButton.setSelected(false);
				}
				// Grouping after the initial selections makes the two options mutually exclusive
				// from then on.
				ButtonGroup group = new ButtonGroup();
				group.add(meOnlyButton);
				group.add(specificUserButton);

			}
		};
		
		c.gridx=0;
		c.gridy=2;
		c.weightx = 0.5;
		c.weighty = 0.7;
		c.insets = new Insets(5,0,0,0);
		add(userGroupPanel,c);
		
	}

	private String getUserAccountHelpText() {
		String userAccountHelpText = "If the applications you intend to watch are already installed under a specific user account, specify"
				+ " the same user account here.";
		// Off Windows the root warning is placed first, separated by a blank line made of two
		// platform line separators.
		if (!Util.isWindows()) {
			userAccountHelpText = "Selecting \"Me only\" will install Watchdog as root. It is recommended that you specify a user."+lineSeparator+lineSeparator+userAccountHelpText;
		}
		
		return userAccountHelpText;
	}

	private String getSpecificUserLabel() {
		String specificUserLabel = "A specific user";
		if (!Util.isWindows()) {
			specificUserLabel += " (recommended)";
		}
		return specificUserLabel;
	}
	
	public boolean isMeOnly() {
		return meOnlyButton.isSelected();
	}

	/**
	 * Returns the field text with surrounding spaces trimmed, so "  bob " gives "bob", but only
	 * when "Me only" is not selected; otherwise it returns null. A blank field yields an empty
	 * string, not null.
	 */
	public String getSpecifiedUserName() {
		if (!isMeOnly()) {
			String userName = userNameField.getText();
			if (userName != null) {
				return userName.trim();
			}
		}
		return null;
	}
}
