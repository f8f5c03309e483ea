package ca.syberia.installation.widgets;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

/**
 * A panel for holding a titled group of {@code JRadioButton}s laid out
 * in a single column below the title.
 * 
 * 
 */
public class SplitRadioButtonGroupPanel extends AbstractBorderedPanel {
    
    /**
     * Create a group of radio buttons.
     * 
     * @param border
     *            A border for this {@code RadioButtonPanel} instance.
     * @param title
     *            A title for this {@code RadioButtonPanel} instance.
     * @param components
     *            An array of components that will go into this
     *            {@code RadioButtonPanel} instance.
     */
    public SplitRadioButtonGroupPanel(final Border border, final String title,
	    final Component... components) {
	// The superclass constructor has already placed the radio buttons on rows 1 and below. The
	// title goes on row 0, so it appears above them even though it is added last.
	super(border, components);
	GridBagConstraints constraints = getLayoutConstraints();
	constraints.anchor = GridBagConstraints.LINE_START;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.gridx = 0;
	constraints.gridy = 0;
	// weightx 0.5 and ipadx 1, left over from layoutComponents on the shared constraints, also
	// apply to the title.
	constraints.gridheight = 1;
	// Leaves a 4-pixel gap below the title.
	constraints.insets = new Insets( 0, 0, 4, 0 );
	
	add( new JLabel( title ), constraints );
    }

    /**
     * Should be provided with at least one {@link JRadioButton} object.
     * Every component has to be a {@link JRadioButton}.
     */
    @Override
    protected void layoutComponents( Component ... components ) {
	int rows = components.length;
	// An empty component array is rejected.
	if( rows <= 0) {
	    throw new IllegalArgumentException("At least one JRadioButton object must be provided");
	}
	GridBagConstraints constraints = getLayoutConstraints();
	constraints.anchor = GridBagConstraints.LINE_START;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.gridx = 0;
	// Row 0 is kept free for the title, which the constructor adds later.
	constraints.gridy = 1;
	constraints.weightx = 0.5;
	constraints.gridheight = 1;
	constraints.ipadx = 1;
	
	ButtonGroup buttonGroup = new ButtonGroup();
	for( Component component : components ) {
	    // Every component must be a JRadioButton. The first one that is not aborts construction.
	    if( !(component instanceof JRadioButton) ) {
		throw new IllegalArgumentException("A component has to be a JRadioButton");
	    }
	    JRadioButton radio = (JRadioButton) component;
	    add( radio, constraints );
	    buttonGroup.add( radio );
	    constraints.gridy++;
	}
    }

}
