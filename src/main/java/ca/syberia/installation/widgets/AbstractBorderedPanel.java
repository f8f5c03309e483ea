package ca.syberia.installation.widgets;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * A panel that provides a border and a grid bag layout for its components.
 * 
 *
 */
public abstract class AbstractBorderedPanel extends JPanel {
    
    /**
     * GridBagLayout copies constraints when a component is added, so one shared constraints object
     * can be reused and changed between adds.
     */
    private final GridBagLayout layout = new GridBagLayout();
    
    private final GridBagConstraints layoutConstraints = new GridBagConstraints();
    
    /**
     * Instantiate this panel with no border
     */
    public AbstractBorderedPanel() {
	
	this( null );
	
    }
    
    /**
     * @param border The border to use for this panel
     */
    public AbstractBorderedPanel( Border border ) {
	
	// The cast makes components a one-element array holding null, not a null array.
	this( border, (Component) null );
	
    }

    /**
     * @param border
     */
    public AbstractBorderedPanel(Border border, Component... components) {
	super();

	//
	// Provide a border with margins
	//
	setBorder( BorderFactory.createCompoundBorder( 
		border, 
		BorderFactory.createEmptyBorder( 8, 8, 8, 8 ) ) );

	//
	// Layout the components
	//
	setLayout( layout );
	
	// This runs inside the superclass constructor, before subclass field initializers and
	// constructor bodies, so an override must not rely on subclass state.
	layoutComponents( components );
	
    }
    
    /**
     * Layout the components. Default {@link LayoutManager} is a {@link GridBagLayout}.
     * 
     * @param components
     */
    protected abstract void layoutComponents( Component ... components );

    /**
     * @return the layoutConstraints
     */
    protected GridBagConstraints getLayoutConstraints() {
	return layoutConstraints;
    }

    
}
