/*
 * Lays out two bordered sections, one for the application data directory and one for the shared
 * data directory, each offering a labelled default radio or a custom directory chooser. Callers
 * fill the sections through updateUserDirArea and updateSharedDirArea, which set radio selection,
 * labels, tooltips and chooser text, then read the choices back through the is/get methods. In
 * each section the two radios share a ButtonGroup and a listener that enables the chooser only
 * while the custom radio is selected. Hiding the shared section also hides the sub-directory
 * checkbox, which turns toCreateUserSubDir off.
 */
package ca.syberia.installation.screens.components;

import ca.syberia.installation.widgets.FileChooser;
import ca.syberia.installation.widgets.RadioButtonPanelWithIndent;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

public class UserDirectoryPanel extends JPanel {
    /**
     * Read once from the JVM's user.name property when the class loads.
     */
    public static final String USER_NAME = System.getProperty("user.name");
    public static final String USER_NAME_PATTERN = "%USERNAME%";
    private static final String CHECKBOX_ACTION_COMMAND = "UserDirChecked";

    private final JLabel instructionLabel;
    private final JPanel sharedPanel;
    private final JCheckBox subDirCheckbox = new JCheckBox();
    JRadioButton defaultDirRadio;
    private JRadioButton customDirRadio;
    private FileChooser appDataChooser;
    FileChooser sharedDirChooser;
    JRadioButton sharedDefaultRadio;
    private JRadioButton sharedCustomRadio;

    public UserDirectoryPanel() {
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(0, 0, 5, 0);
        // Row 0 keeps the default weighty of 0, so the instruction label stays at its natural
        // height and the two sections split spare space equally at 0.8 each.
        c.weightx = 1;

        setLayout(gridbag);

        // Instruction label
        instructionLabel = new JLabel();
        c.gridx = 0;
        c.gridy = 0;
        add(instructionLabel, c);

        // Panel for application data
        JPanel userDirPanel = createAppDataPanel();
        c.gridx = 0;
        c.gridy = 1;
        c.weighty = 0.8;
        add(userDirPanel, c);

        // Panel for shared assets 
        sharedPanel = createSharedPanel();
        c.gridx = 0;
        c.gridy = 2;
        c.weighty = 0.8;
        // The last section drops the bottom gap that the rows above keep.
        c.insets = new Insets(0, 0, 0, 0);
        add(sharedPanel, c);
    }

    private void configureSubDirCheckbox() {
        // Checked by default, but toCreateUserSubDir also requires the box to be visible.
        subDirCheckbox.setSelected(true);
        subDirCheckbox.setText("Create a subdirectory for the current user at run time");
        subDirCheckbox.setActionCommand(CHECKBOX_ACTION_COMMAND);
    }

    private JPanel createSharedPanel() {
        // The chooser has to exist before the panel below is given it.
        createSharedChooser();
        
        ButtonGroup group = new ButtonGroup();
        
        // Its text is filled in later by updateSharedDirArea, which builds the "Use default (...)"
        // label.
        sharedDefaultRadio = new JRadioButton();
        sharedDefaultRadio.setSelected(true);
        group.add(sharedDefaultRadio);
        
        sharedCustomRadio = new JRadioButton("Use a different directory", false);
        group.add(sharedCustomRadio);

        sharedDefaultRadio.addActionListener(sharedRadioListener());
        sharedCustomRadio.addActionListener(sharedRadioListener());

        TitledBorder titledBorder = new TitledBorder(BorderFactory.createEtchedBorder(), "Shared data directory");
        
        RadioButtonPanelWithIndent panel = new RadioButtonPanelWithIndent(titledBorder, sharedDefaultRadio, sharedCustomRadio, sharedDirChooser);

        return panel;
    }

    private ActionListener sharedRadioListener() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A selected default radio disables the chooser; choosing the custom radio enables
                // it.
                setSharedDirEnabled(sharedDefaultRadio.isSelected());
            }
        };
    }

    private void createSharedChooser() {
        sharedDirChooser = new FileChooser("Choose a directory",
               null,
               new WritableDirectoryFilter(),
               JFileChooser.DIRECTORIES_ONLY,
               "<html>The directory where the shared data, such as licence file, will be kept.<br>This directory should be readable for all the intended user of this application.</html>",
               false);
    }

    private JPanel createAppDataPanel() {
        // Directory chooser
        createAppDataChooser();
        
        // Subdir checkbox
        configureSubDirCheckbox();
        
        // Radio buttons
        ButtonGroup group = new ButtonGroup();
        
        defaultDirRadio = new JRadioButton();
        defaultDirRadio.setSelected(true);
        group.add(defaultDirRadio);
        
        customDirRadio = new JRadioButton("Use a different directory", false);
        group.add(customDirRadio);

        // Each radio gets its own listener instance, but both react the same way by re-reading
        // defaultDirRadio.
        defaultDirRadio.addActionListener(appDataRadioListener());
        customDirRadio.addActionListener(appDataRadioListener());

        TitledBorder titledBorder = new TitledBorder(BorderFactory.createEtchedBorder(), "Application data directory");
        
        RadioButtonPanelWithIndent panel = new RadioButtonPanelWithIndent(titledBorder, defaultDirRadio, customDirRadio, appDataChooser, subDirCheckbox);

        return panel;
    }

    private ActionListener appDataRadioListener() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The argument means "use default", so the checkbox and chooser are enabled only
                // when it is false.
                setAppDataEnabled(defaultDirRadio.isSelected());
            }
        };
    }

    private void createAppDataChooser() {
        appDataChooser = new FileChooser("Choose a directory",
               null,
               new WritableDirectoryFilter(),
               JFileChooser.DIRECTORIES_ONLY,
               "<html>The directory where runtime application data and user specific settings,<br>such as logs, configuration and runtime database(if applicable), will be kept.<br>This directory should be writable for all the intended user of this application.</html>",
               false);
   }

    /**
     * Shown and hidden together: with the shared section hidden, the checkbox is hidden too and
     * toCreateUserSubDir returns false even while it is checked.
     */
    public void setSharedDirAreaVisible(boolean visible) {
        sharedPanel.setVisible(visible);
        subDirCheckbox.setVisible(visible);
    }

    /**
     * Example: updateUserDirArea(false, "D", "/data") selects the custom radio, labels the default
     * radio "Use default (D)" with tooltip "D", enables the chooser and checkbox and puts "/data"
     * in the chooser.
     */
    public void updateUserDirArea(boolean defaultIsSelected,
                         String defaultUserDirDescription,
                         String userDirBase) {
        defaultDirRadio.setSelected(defaultIsSelected);
        defaultDirRadio.setToolTipText(defaultUserDirDescription);
        defaultDirRadio.setText(getDefaultLabel(defaultUserDirDescription));

        customDirRadio.setSelected(!defaultIsSelected);

        setAppDataEnabled(defaultIsSelected);

        appDataChooser.setText(userDirBase);
    }

    /**
     * Changes only the default radio's label and tooltip, leaving selection, enabled state and
     * chooser text as they were.
     */
    public void updateUserDirDefault(String defaultUserDirDescription) {
        defaultDirRadio.setToolTipText(defaultUserDirDescription);
        defaultDirRadio.setText(getDefaultLabel(defaultUserDirDescription));
    }

    void setAppDataEnabled(boolean useDefaultDir) {
        subDirCheckbox.setEnabled(!useDefaultDir);
        appDataChooser.setEnabled(!useDefaultDir);
    }

    private String getDefaultLabel(String defaultUserDirDescription) {
        return "Use default (" + defaultUserDirDescription + ")";
    }

    public void updateSharedDirArea(boolean defaultIsSelected,
                         String defaultUserDirDescription,
                         String userDirBase) {
        sharedDefaultRadio.setSelected(defaultIsSelected);
        sharedDefaultRadio.setToolTipText(defaultUserDirDescription);
        sharedDefaultRadio.setText(getDefaultLabel(defaultUserDirDescription));

        sharedCustomRadio.setSelected(!defaultIsSelected);

        setSharedDirEnabled(defaultIsSelected);

        sharedDirChooser.setText(userDirBase);
    }

    void setSharedDirEnabled(boolean useDefaultDir) {
        // Unlike setAppDataEnabled there is no checkbox to toggle in the shared section.
        sharedDirChooser.setEnabled(!useDefaultDir);
    }

    public void updateInstructionLabel(String instruction) {
        instructionLabel.setText(instruction);
    }

    class WritableDirectoryFilter extends FileFilter {
        public boolean accept(File file) {
            // canWrite checks the running installer process's permission, so a directory it cannot
            // write is rejected by this filter.
            return file.isDirectory() && file.canWrite();
        }

        public String getDescription() {
            return null;
        }
    }

    public boolean isDefaultUserDir() {
        return defaultDirRadio.isSelected();
    }


    public File getUserDirBase() {
        // Returns the chooser's file whether or not the custom radio is selected; isDefaultUserDir
        // tells which one applies.
        return appDataChooser.getSelectedFile();
    }

    public boolean toCreateUserSubDir() {
        return subDirCheckbox.isVisible() && subDirCheckbox.isSelected();
    }

    public boolean isDefaultSharedDir() {
        return sharedDefaultRadio.isSelected();
    }

    public File getSharedDir() {
        // Likewise returns the shared chooser's file regardless of the radios; isDefaultSharedDir
        // tells whether it applies.
        return sharedDirChooser.getSelectedFile();
    }

}
