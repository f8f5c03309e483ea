package ca.syberia.installation.widgets;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 * A panel for holding a group of {@code JRadioButton}s and any other components as
 * needed.
 * 
 */
public class RadioButtonPanelWithIndent extends JPanel {
    
    private final static int DEFAULT_INDENT = 20;
    private final static int SCROLL_PANE_ROWS = 3;
    private final static Insets NO_INSETS = new Insets(0, 0, 0, 0);
    private final static Insets DEFAULT_INSETS = new Insets(0, 5, 5, 5);  
    
    private Component[] components;
    
    private int indent;

    /**
     * Create a group of radio buttons with a default indent of 20 pixels and a default padding
     * of 5 pixels on the left, bottom and right of the panel in which the components are
     * being added.
     * 
     * @param border A border for this {@code RadioButtonPanel} instance.
     * @param components An array of componenets that will go into this {@code RadioButtonPanel} instance.
     */
    public RadioButtonPanelWithIndent( final Border border, final Component ... components ) {
	
	this( border, DEFAULT_INDENT, DEFAULT_INSETS, components );
	
    }
    
    /**
     * Create a group of radio buttons.
     * @param border A border for this {@code RadioButtonPanel} instance.
     * @param indent In pixels defining the indent size for this {@code RadioButtonPanel} instance's second
     * level components
     * @param insets Defines the pading around the panel in which the components sit
     * @param components An array of componenets that will go into this {@code RadioButtonPanel} instance.
     */
    public RadioButtonPanelWithIndent( final Border border, final int indent, final Insets insets,
	    final Component ... components ) throws IllegalArgumentException {
	
	// At least one JRadioButton component must be provided
	for( Component component : components ) {
	    // A JRadioButton at any position in the array is enough to accept the whole array.
	    if( component instanceof JRadioButton ) {
		this.components = components;
		this.indent = indent;
		break;
	    }
	}
	// Still null only when no JRadioButton was found.
	if( this.components == null ) {
	    throw new IllegalArgumentException("At least one JRadioButton should be provided");
	}

	// The insets become an empty border inside the given border.
	setBorder(BorderFactory.createCompoundBorder(
		border, 
		BorderFactory.createEmptyBorder(
			insets.top, insets.left, insets.bottom, insets.right)
		));

	layoutChildren();
	
    }

    /**
     * Layout this {@code RadioButtonPanel} instance's components with second level components being
     * indented.
     */
    private void layoutChildren() {
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0.5;
        constraints.anchor = GridBagConstraints.PAGE_START;
        setLayout(layout);
        
        boolean radioSeen = false;
        ButtonGroup group = new ButtonGroup();
        for( Component component : components ) {
            boolean radio = (component instanceof JRadioButton);
            // Once the first radio button is seen, this flag stays true. Components placed before
            // it are never indented.
            if( !radioSeen ) {
        	radioSeen = radio;
            }
            // add indentation to any non-radiobutton component after the first radio button
            if( radioSeen && !radio) {
        	constraints.insets = new Insets( 0, indent, 0, 0 );
            } else {
        	constraints.insets = NO_INSETS;
            }
            if( radio ) {
        	// All radio buttons share one group, so selecting one deselects the rest.
        	group.add( (JRadioButton) component );
            }
            int height = 1;
            // A scroll pane spans three rows and takes the extra vertical space. gridy advances by
            // three so the next component starts below it. For example, a label, a radio button, a
            // scroll pane and another radio button land on rows 0, 1, 2 and 5.
            if( component instanceof JScrollPane ) {
        	height = SCROLL_PANE_ROWS;
        	constraints.gridheight = SCROLL_PANE_ROWS;
        	constraints.weighty = 1.0;
        	constraints.fill = GridBagConstraints.BOTH;
            } else {
        	constraints.gridheight = 1;
        	constraints.weighty = 0.1;	//Needed to drive the spacing together
        	constraints.fill = GridBagConstraints.HORIZONTAL;
            }
            layout.setConstraints( component, constraints );
            add( component );
            constraints.gridy += height;
        }
	
    }
    
}
