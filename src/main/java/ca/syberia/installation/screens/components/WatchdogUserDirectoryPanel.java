/*
 * Lays out a panel where the installer user picks a base directory for per-user runtime data,
 * limited to writable directories, and chooses whether a product sub-directory is created inside
 * it. Rows are added top to bottom with one shared GridBagConstraints. The instruction text and
 * the starting directory are supplied later through updateInstructionLabel and updateUserDir, and
 * the choices are read back through getUserDirBase and toCreateSyberiaProductSubDir.
 */
package ca.syberia.installation.screens.components;

import ca.syberia.installation.util.FilePathHelper;
import ca.syberia.installation.widgets.FileChooser;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

public class WatchdogUserDirectoryPanel extends JPanel {
	
	private final JLabel instructionLabel;
	private FileChooser directoryChooser;
	private final JCheckBox subDirCheckBox;

	/**
	 * 
	 * @param dirName
	 * 		the directory name which should not have any File.separator
	 */
	public WatchdogUserDirectoryPanel(String dirName) {
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(0,0,5,0);
		
		// This is set only once, so every row stretches across the full width. Row 0 keeps the
		// default vertical weight of 0, while rows 1 and 2 share the spare height.
		c.weightx = 1;
		setLayout(gridbag);
		
		instructionLabel = new JLabel();
		
		c.gridx=0;
		c.gridy=0;
		add(instructionLabel,c);
		
		// Must run before the add below, because this call assigns the non-final directoryChooser
		// field.
		createDirectoryChooser();
		c.gridx = 0;
		c.gridy = 1;
		c.weighty = 0.8;
		add(directoryChooser,c);
		
		// The label uses the platform folder name. For example, with dirName "X" on Linux it reads
		// "Create sub-directory .syberia/X". The box is checked by default.
		subDirCheckBox = new JCheckBox("Create sub-directory " + FilePathHelper.getNmxNameAsPath() + File.separator + dirName, true);
		
		c.gridx = 0;
		c.gridy = 2;
		c.weighty = 0.8;
		add(subDirCheckBox,c);
		
	}

	private void createDirectoryChooser() {
		directoryChooser = new FileChooser("Choose a directory", null,
				new WritableDirectoryFilter(), 
				JFileChooser.DIRECTORIES_ONLY,
				"<html>The directory where runtime application data and user specific settings,<br>such as logs, configuration and runtime database(if applicable), will be kept.<br>This directory should be writable for all the intended user of this application.</html>",
				false);
	}

	public void updateUserDir(String baseDir) {
		directoryChooser.setText(baseDir);
	}

	public void updateInstructionLabel(String state) {
		instructionLabel.setText(state);
	}
	
	/**
	 * Accepts only entries that are directories the current process can write to; plain files are
	 * rejected.
	 */
	class WritableDirectoryFilter extends FileFilter {

		@Override
		public boolean accept(File file) {
			if (!file.isDirectory()) {
				return false;
			} 
			if (!file.canWrite()) {
				return false;
			}
			return true;
		}

		@Override
		public String getDescription() {
			return null;
		}
		
	}

	public File getUserDirBase() {
		return directoryChooser.getSelectedFile();
		
	}

	public boolean toCreateSyberiaProductSubDir() {
		return subDirCheckBox.isSelected();
	}
}
