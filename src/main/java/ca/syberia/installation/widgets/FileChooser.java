package ca.syberia.installation.widgets;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalFileChooserUI;

/**
 * A file chooser panel that has a text component for browsing and a button to activate a file chooser
 * dialogue.<br>
 * 
 *
 */
public class FileChooser extends JPanel {
    
    protected final static String BROWSE = "browse";
    
    final JTextField textField = new JTextField();
    
    private final JButton browseButton = new JButton( "Browse..." );
    
    private final Collection<FileSelectionHandler> handlers = new HashSet<FileSelectionHandler>();

    /**
     * Built by a field initializer, so the dialog exists before any constructor body configures
     * it.
     */
    private final JFileChooser fileChooser = createJFileChooser();
      
    /**
     * Creates a {@code FileChooser}
     * @param title The title of this file chooser's dialog window
     * @param filter The file filter to apply to the users search
     */
    public FileChooser( final String title, final FileFilter filter ) {
	
	this(title, filter, null);
	
    }
    
    
    /**
     * Creates a {@code FileChooser}
     * @param title The title of this file chooser's dialog window
     * @param filter The file filter to apply to the users search
     * @param toolTip The tool tip for the file text field
     */
    public FileChooser( final String title, final FileFilter filter, final String toolTip ) {
	
	// Text is null here, so setText leaves the dialog with no preselected file.
	this(title, null, filter, JFileChooser.FILES_ONLY, toolTip);
	
    }
    

    /**
     * Creates a {@code FileChooser}
     * @param title The title of this file chooser's dialog window
     * @param text Some text to place in the file field
     * @param filter The file filter to apply to the users search
     * @param fileSelectionMode One of JFileChooser.FILES_ONLY, JFileChooser.DIRECTORY_ONLY,
     * or JFileChooser.FILES_AND_DIRECTORIES
     * @param toolTip The tool tip for the file text field
     */
    public FileChooser(final String title, final String text, final FileFilter filter, final int fileSelectionMode,
			final String toolTip) {
	this(title, text, filter, fileSelectionMode, toolTip, true);
    }

    /**
     * Creates a {@code JFileChooser} that falls back to the Metal file chooser UI when
     * installing the Windows file chooser UI fails with a {@code NullPointerException}.
     * 
     * @return a new {@code JFileChooser}
     */
    public static JFileChooser createJFileChooser() {
	// If installing the Windows file chooser UI throws a NullPointerException, the Metal UI is
	// installed instead. Any other UI, or any other exception, is rethrown unchanged.
	class JFileChooserWithFallback extends JFileChooser {

	    @Override
	    protected void setUI(ComponentUI newUI) {
		try {
		    super.setUI(newUI);
		}catch(NullPointerException ex) {
		  if(!newUI.getClass().getName().equals("com.sun.java.swing.plaf.windows.WindowsFileChooserUI")) {
		    throw ex;
		  }
		  try {
		    // Uninstalling the half-installed UI can throw as well. In that case the ui field is
		    // cleared directly, so installing the Metal UI does not try to uninstall it again.
		    super.setUI(null);
		  }catch(NullPointerException ex2) {
		      ui = null;
		  }
		  super.setUI(new MetalFileChooserUI(this));

		}
	    }
	}
	
	// Each call returns a new, independent dialog.
	return new JFileChooserWithFallback(); 
    }
    
    /**
     * Creates a {@code FileChooser}
     * @param title The title of this file chooser's dialog window
     * @param text Some text to place in the file field
     * @param filter The file filter to apply to the users search
     * @param fileSelectionMode One of JFileChooser.FILES_ONLY, JFileChooser.DIRECTORY_ONLY,
     * or JFileChooser.FILES_AND_DIRECTORIES
     * @param toolTip The tool tip for the file text field
     * @param isEditable {@code true} to allow editing of the file field otherwise {@code false}
     */
    public FileChooser(final String title, final String text, final FileFilter filter, final int fileSelectionMode,
			final String toolTip, final boolean isEditable) {
	
	super();
    
	// setup the file chooser
	fileChooser.setFileSelectionMode( fileSelectionMode );
	fileChooser.setDialogTitle( title );
	if( filter != null ) fileChooser.setFileFilter( filter );
	
	GridBagLayout layout = new GridBagLayout();
	GridBagConstraints constraints = new GridBagConstraints();
	
	// now setup this panel
	setLayout( layout );
	
	// add the file field
	setText(text);
	textField.setEditable( isEditable );
	textField.setToolTipText( toolTip );
	constraints.gridx = 0;
	constraints.gridy = 0;
	// Only the text field has horizontal weight, so it takes all the extra width. The button keeps
	// its preferred size.
	constraints.weightx = 1.0;
	constraints.anchor = GridBagConstraints.CENTER;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	layout.setConstraints( textField, constraints );
	add( textField );
	
	// add the browse button
	constraints.gridx = 1;
	constraints.gridy = 0;
	constraints.weightx = 0.0;
	constraints.anchor = GridBagConstraints.LINE_END;
	constraints.fill = GridBagConstraints.NONE;
	// Leaves a 5-pixel gap between the text field and the button.
	constraints.insets = new Insets( 0, 5, 0, 0 );
	browseButton.setActionCommand( BROWSE );
	layout.setConstraints( browseButton, constraints );
	add( browseButton );
	
	// setup the action listener for the browse button
	browseButton.addActionListener(
		new ActionListener() {

		    public void actionPerformed(ActionEvent event) {

			final String command = event.getActionCommand();
			
			if( command.equals( BROWSE ) ) {
			    
			    showFileDialog();

			}

		    }


		} );
	
	// setup caret focus listener to show focus in the field
	textField.addFocusListener(
		new FocusListener() {

		    public void focusGained(FocusEvent event) {
			
			// The caret is visible only while the field has focus.
			textField.getCaret().setVisible( true );
			
		    }

		    public void focusLost(FocusEvent event) {
			
			textField.getCaret().setVisible( false );
			
		    }
		    
		    
		} );
	
	
    }

    
    /**
     * Preform the actual browsing to a file and then notify any of the registered
     * {@code FileSelectionHandler}s that a file selection has occurred.
     */
    void showFileDialog() {
	fileChooser.setVisible( true );
	// Cancel or close returns something other than APPROVE_OPTION, which leaves the text unchanged
	// and notifies no handler.
	if(fileChooser.showDialog( this, "Ok" ) == JFileChooser.APPROVE_OPTION ) {
	    String text = fileChooser.getSelectedFile().getAbsolutePath();
	    setText( text );
	    // Handlers are held in a HashSet, so the order of notification is unspecified.
	    for( FileSelectionHandler handler : handlers ) {
		handler.handleSeletedFile( text );
	    }
	}
    }
    
    /**
     * Register a {@code FileSelectionHandler} with this {@code FileChooser}
     * @param handler The {@code FileSelectionHandler} to register
     * @return {@code true} if the {@code FileSelectionHandler} was registered
     */
    public boolean addHandler( final FileSelectionHandler handler ) {
	
	// Adding a handler that is already registered returns false and does not make it get notified
	// twice.
	return handlers.add( handler );
	
    }
    
    /**
     * Unregister a {@code FileSelectionHandler} with this {@code FileChooser}
     * @param handler The {@code FileSelectionHandler} to unregister
     * @return {@code true} if the {@code FileSelectionHandler} was unregistered
     * or {@code false} if there was no such {@code FileSelectionHandler}
     */
    public boolean removeHandler( final FileSelectionHandler handler ) {
	
	return handlers.remove(handler);
	
    }

    /**
     * Set the text component of this file chooser and, if the text is not {@code null},
     * select the matching file in the file chooser dialog.
     * @param text The text to set in the text component of this file chooser
     */
    public void setText( final String text ) {
	
	textField.setText( text );
	// Moves the caret to the start so a long path shows its beginning.
	textField.setCaretPosition( 0 );
	// A null text keeps whatever file the dialog had selected before.
	if(text != null) fileChooser.setSelectedFile( new File(text) );
	
    }
    
    
    /**
     * @return The trimmed text of the file field or {@code null} if there is no text.
     */
    public String getText() {
	
	final String text = textField.getText();
	
	// Strips whitespace around the typed path. Spaces inside the path are kept.
	return text == null ? null : text.trim();
	
    }
    
    /**
     * Set the enabled state of this panel's file chooser text area and browse button.
     * 
     * @param enabled {@code true} to enable the text area and browse button components
     * or {@code false} to disable them
     */
    @Override
    public void setEnabled( final boolean enabled ) {
	
	browseButton.setEnabled( enabled );
	textField.setEnabled( enabled );
	
    }

    @Override
    public boolean isEnabled() {
	// setEnabled does not change this panel's own state, so the text field's state is reported
	// instead.
	return textField.isEnabled();
    }

    public File getSelectedFile() {
	// Typing in the field does not update the dialog, so after manual edits this can differ from
	// getText.
	return fileChooser.getSelectedFile();
    }
}
