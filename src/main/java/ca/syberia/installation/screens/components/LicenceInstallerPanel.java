/*
 * Builds the licence input form: an optional install checkbox, an instruction label and a bordered
 * group offering either a licence file chooser or a pasteable text area. When licenceRequired is
 * true the checkbox is omitted and the inputs are always active; otherwise they are indented
 * beneath it and follow its state. updateEnabledState is the one place that derives every enabled
 * flag from the checkbox and the file radio, and the getters read those flags, so a disabled input
 * reports null.
 */
package ca.syberia.installation.screens.components;

import ca.syberia.installation.widgets.FileChooser;
import ca.syberia.installation.widgets.MultiLineLabel;
import ca.syberia.installation.widgets.RadioButtonPanelWithIndent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.filechooser.FileNameExtensionFilter;

public class LicenceInstallerPanel extends JPanel {
    private static final Insets DEFAULT_INSETS = new Insets(5, 5, 6, 6);
    private static final int INDENT = 20;

    JCheckBox installCheckbox;
    /**
     * Fixed at construction and decides whether installCheckbox is created, so installCheckbox is
     * null whenever this is true.
     */
    private final boolean licenceRequired;
    private JRadioButton fileRadio;
    private JRadioButton contentRadio;
    JTextArea contentArea;
    private FileChooser fileChooser;

    public LicenceInstallerPanel(boolean licenceRequired) {
        this.licenceRequired = licenceRequired;

        buildLayout();
    }

    public JCheckBox getInstallLicenceCheckbox() {
        return installCheckbox;
    }

    private void buildLayout() {
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        setLayout(gridbag);

        if (!licenceRequired) {
            installCheckbox = new JCheckBox("Install a licence file");
            c.gridx = 0;
            c.gridy = 0;
            c.gridheight = 1;
            // Rows 0 and 1 take weight 0.1 while the input panel in row 2 takes 1, so extra
            // vertical space goes mostly to the inputs.
            c.weighty = 0.1;
            c.fill = GridBagConstraints.HORIZONTAL;
            gridbag.setConstraints(installCheckbox, c);
            add(installCheckbox);

            installCheckbox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    // Any change to the checkbox re-derives the enabled state of all inputs.
                    if (e.getSource() == installCheckbox) {
                        updateEnabledState();
                    }
                }

            });
        }

        String instruction = "Select either a saved licence file or paste the contents of a licence file below, then click Next.";
        MultiLineLabel label = new MultiLineLabel(new JLabel(), instruction);
        c.gridx = 0;
        c.gridy = 1;
        c.gridheight = 1;
        c.weighty = 0.1;
        c.fill = GridBagConstraints.HORIZONTAL;
        // The same GridBagConstraints object is reused for every row, so each row resets the
        // fields it needs; the left inset of INDENT places the label under the checkbox.
        if (!licenceRequired) {
            c.insets = new Insets(0, INDENT, 10, 0);
        } else {
            c.insets = new Insets(0, 0, 10, 0);
        }
        gridbag.setConstraints(label, c);
        add(label);

        JPanel inputPanel = createInputPanel();
        c.gridx = 0;
        c.gridy = 2;
        c.gridheight = 7;
        c.weightx = 1;
        c.weighty = 1;
        c.fill = GridBagConstraints.BOTH;
        if (!licenceRequired) {
            c.insets = new Insets(0, INDENT, 0, 0);
        } else {
            c.insets = new Insets(0, 0, 0, 0);
        }
        gridbag.setConstraints(inputPanel, c);
        add(inputPanel);

        // Runs after createInputPanel has created the radios, chooser and text area, which
        // updateEnabledState dereferences; this gives the form a consistent initial state.
        updateEnabledState();
    }

    private JPanel createInputPanel() {
        // Create the two radios
        fileRadio = new JRadioButton("Select a licence file", true);
        contentRadio = new JRadioButton("Enter the licence contents", false);

        // Create the text area
        contentArea = new JTextArea();
        // Context menu to paste
        final JPopupMenu popup = new JPopupMenu();
        JMenuItem menuItem = new JMenuItem("Paste", KeyEvent.VK_P);
        // Pastes into whichever component opened the popup, provided it is a text area.
        menuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Component invoker = popup.getInvoker();
                if (invoker instanceof JTextArea) {
                    JTextArea textArea = (JTextArea) invoker;
                    textArea.paste();
                }
            }
        });
        popup.add(menuItem);
        contentArea.add(popup);
        contentArea.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                handlePopup(evt);
            }

            public void mouseReleased(MouseEvent evt) {
                handlePopup(evt);
            }

            // isPopupTrigger is checked on both press and release because platforms differ on
            // which of the two events carries the trigger.
            private void handlePopup(MouseEvent evt) {
                if (evt.isPopupTrigger()) {
                    popup.show(evt.getComponent(), evt.getX(), evt.getY());
                    // Setting the invoker to contentArea makes the Paste action find the text area
                    // as its target.
                    popup.setInvoker(contentArea);
                }
            }
        });
        JScrollPane contentScroll = new JScrollPane(contentArea,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        contentScroll.setPreferredSize(new Dimension(300, 60));
        contentScroll.setInheritsPopupMenu(true);

        // Register the radios
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                updateEnabledState();
            }
        };
        fileRadio.addActionListener(actionListener);
        contentRadio.addActionListener(actionListener);

        // Create the file chooser
        fileChooser = new FileChooser("Select a licence file",
                new FileNameExtensionFilter("Acme License File", "lic"));

        // Add to the panel
        RadioButtonPanelWithIndent panel =
                new RadioButtonPanelWithIndent(BorderFactory.createEtchedBorder(),
                        INDENT, DEFAULT_INSETS,
                        new Component[] { fileRadio, fileChooser, contentRadio, contentScroll });

        return panel;
    }

    void updateEnabledState() {
        // The input panel should be
        // enabled if the installation is required or the install checkbox is selected
        boolean inputPanelEnabled = (installCheckbox != null && installCheckbox.isSelected()) || licenceRequired;

        // File radio and the file chooser should be
        // enabled if the input panel is enabled
        // selected if the file radio is selected
        boolean useFile = fileRadio.isSelected();

        // File radio
        fileRadio.setEnabled(inputPanelEnabled);

        // File chooser
        fileChooser.setEnabled(inputPanelEnabled && useFile);

        // Content radio
        contentRadio.setEnabled(inputPanelEnabled);

        // Content text area
        contentArea.setEnabled(inputPanelEnabled && !useFile);
        // UIManager colours are copied into plain Color instances, so the background is not a
        // UIResource that a later look-and-feel update would replace.
        Color enabledBackground = new Color(UIManager.getColor("TextField.background").getRGB());
        Color disabledBackground = new Color(UIManager.getColor("TextField.inactiveBackground").getRGB());
        contentArea.setBackground(inputPanelEnabled && !useFile ? enabledBackground : disabledBackground);
    }

    public String getLicenceFileName() {
        // Returns null while the chooser is disabled, which covers both not installing and the
        // contents radio being selected; at most one of the two getters returns non-null.
        return fileChooser.isEnabled() ? fileChooser.getText() : null;
    }

    public String getLicenceContents() {
        return contentArea.isEnabled() ? contentArea.getText() : null;
    }

    public boolean toInstall() {
        // Short-circuits on licenceRequired, so the checkbox is consulted only in the case where
        // it was created.
        return licenceRequired || installCheckbox.isSelected();
    }
}
