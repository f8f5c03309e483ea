package ca.syberia.installation.widgets;

import java.awt.Component;
import java.awt.GridBagConstraints;

import javax.swing.border.Border;

/**
 * A simple panel that provides a border and a grid bag layout for its components.
 * These components will be presented in a single coloumn, one per row.
 * 
 *
 */
public class SimpleBorderedPanel extends AbstractBorderedPanel {

    public SimpleBorderedPanel( Component ... components ) {
	
	// With a null border, only the 8-pixel margin from the base class remains.
	this( null, components );
    
    }
    /**
     * @param border
     */
    public SimpleBorderedPanel( Border border, Component ... components ) {

	super( border, components );
    
    }

    /* (non-Javadoc)
     * @see ca.syberia.installation.widgets.AbstractBorderedPanel#layoutComponents()
     */
    @Override
    protected void layoutComponents( Component ... components ) {
	
	// layout the components in a column one row at a time
	GridBagConstraints constraints = getLayoutConstraints();
	constraints.anchor = GridBagConstraints.LINE_START;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.gridx = 0;
	constraints.gridy = 0;
	constraints.weightx = 0.5;
	
	for( Component component : components ) {
	    
	    // The constraints are copied on add, so incrementing gridy afterwards does not move
	    // earlier components.
	    add( component, constraints );
	    
	    constraints.gridy++;
	
	}
	
    }

}
