package ca.syberia.installation.widgets;

import java.awt.Component;

import javax.swing.JTextArea;

/**
 * A multi line output only component that takes on the style of any component
 * passed to it in the constructor.
 * 
 */
public class MultiLineLabel extends JTextArea {
    
    /**
     * Create a mutli-line label that looks like the given component
     * 
     * @param component The component to copy the look of.
     */
    public MultiLineLabel( final Component component ) {
	
	this( component, null );
	
    }
    
    /**
     * Create a mutli-line label that looks like the given component and contains the given text
     * 
     * @param component The component to copy the look of.
     * @param text The text to display in this {@code MultiLineLabel}
     */
    public MultiLineLabel( final Component component, final String text ) {
	
	super( text );
	
	// A read-only, word-wrapped text area is what lets this behave as a multi-line label.
	setEditable( false );
	setLineWrap( true );
	setWrapStyleWord( true );
	// component must be non-null. Its colours and font are read only once, here, so later changes
	// to it are not followed.
	setBackground( component.getBackground() );
	setForeground( component.getForeground() );
	setFont( component.getFont() );
	
    }

}
