/*
 * Builds the shared layout of a wizard screen: a banner column or a title header, a GridBag
 * content area that subclasses fill through addScreenContent, and a bottom bar with previous,
 * forward and cancel buttons. initScreen fixes the order: setupControls creates the text-area list
 * and the three buttons from the abstract factories, setupComponent lays out the panels, and
 * setupEventHandlers attaches this screen as listener and keyboard target. Text areas made by the
 * helpers are collected in components so that a resize can invalidate them and lay the screen out
 * again.
 */
package com.install4j.runtime.wizard;

import com.install4j.runtime.util.ButtonUtil;
import com.install4j.runtime.util.DisplayTextArea;
import com.install4j.runtime.util.KeyboardUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class StandardScreen extends WizardScreen implements ActionListener {
    /**
     * Shared by every screen; getBorderPanelInsets hands out clones so a caller can change its
     * copy without changing this value.
     */
    private final static Insets borderInsets = new Insets(3, 3, 3, 3);
    private static final int horizontalGap = 10;
    private static final Color bannerColor = new Color(34, 79, 153);

    private JButton previousButton;
    private JButton forwardButton;
    private JButton cancelButton;
    /**
     * Text areas to invalidate on resize; it is created in setupControls, so createTextArea and
     * addDisplayTextArea must not run before that.
     */
    List components;
    private DisplayTextArea titleArea;
    private DisplayTextArea subtitleArea;
    private JPanel innerPanel;

    public StandardScreen(WizardBase wizardBase) {
        super(wizardBase);
    }

    protected abstract void addScreenContent(JPanel panel, GridBagConstraints gridBagConstraints);

    protected abstract String getTitle();

    protected abstract String getSubTitle();

    protected abstract Icon getBannerIcon();

    protected abstract Icon getHeaderIcon();

    protected abstract JButton createCancelButton();

    protected abstract JButton createForwardButton();

    protected abstract JButton createPreviousButton();

    /**
     * The order matters: setupComponent reads the buttons and the list, and setupEventHandlers
     * adds listeners to the buttons, so neither can run before setupControls.
     */
    protected void initScreen() {
        setupControls();
        setupComponent();
        setupEventHandlers();
    }

    protected JButton getPreviousButton() {
        return previousButton;
    }

    protected JButton getForwardButton() {
        return forwardButton;
    }

    protected JButton getCancelButton() {
        return cancelButton;
    }

    protected void setupControls() {
        components = new ArrayList();
        previousButton = createPreviousButton();
        forwardButton = createForwardButton();
        cancelButton = createCancelButton();
    }

    protected void setupComponent() {
        setLayout(new BorderLayout());

        JPanel contentPanel = new JPanel(new BorderLayout());

        // In banner mode a west column shows the icon at its top on the banner colour, and no
        // title panel is built; the title header appears only when no banner is painted and
        // hasTitlePanel returns true.
        if (isBannerPainted()) {
            JPanel imagePanel = new JPanel(new BorderLayout());
            imagePanel.setOpaque(true);
            imagePanel.setBackground(getBannerBackground());
            Icon bannerIcon = getBannerIcon();
            JLabel imageLabel = new JLabel(bannerIcon);
            imagePanel.add(imageLabel, BorderLayout.NORTH);
            contentPanel.add(imagePanel, BorderLayout.WEST);
            // Width follows the icon and height 0 leaves BorderLayout to stretch the column to the
            // full screen height.
            imagePanel.setPreferredSize(new Dimension(bannerIcon.getIconWidth(), 0));
            add(imagePanel, BorderLayout.WEST);
        } else if (hasTitlePanel()) {
            add(createTitlePanel(), BorderLayout.NORTH);
        }

        // One column holding the optional title and the subclass content, padded horizontalGap
        // (10) on the left and 5 on the right.
        innerPanel = new JPanel(new GridBagLayout());
        innerPanel.setBorder(BorderFactory.createEmptyBorder(0, horizontalGap, 0, 5));

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.weightx = 1;

        add(innerPanel, BorderLayout.CENTER);

        // Rows span getMaxGridWidth columns, so a subclass that uses two-column rows
        // (addComponentWithHeader) returns 2 to keep full-width rows across both.
        gridBagConstraints.gridwidth = getMaxGridWidth();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The banner layout uses a white opaque content area and no left inset; otherwise rows get
        // 15 on the left and 20 on the right.
        if (isBannerPainted()) {
            gridBagConstraints.insets = new Insets(5, 0, 0, 5);
            innerPanel.setBackground(Color.white);
            innerPanel.setOpaque(true);
        } else {
            gridBagConstraints.insets = new Insets(5, 15, 0, 20);
        }
        if (isBannerPainted()) {
            // In banner mode the title is drawn here, bold and 4 points larger, followed by a
            // separator; no subtitle area is created, so subtitleArea stays null.
            innerPanel.add(titleArea = createTextArea(4, true, getTitle()), gridBagConstraints);
            gridBagConstraints.gridy++;
            innerPanel.add(createSeparator(false), gridBagConstraints);
            gridBagConstraints.gridy++;
        }

        // Subclasses get the constraints with gridy at the next free row and must advance gridy
        // per row, because the spacer below goes in whatever row they leave.
        addScreenContent(innerPanel, gridBagConstraints);

        // The spacer takes weighty 1 so the extra height collects below the content and the rows
        // stay at the top; copying background and opacity keeps it invisible against the white
        // banner-mode area.
        if (needsSpacer()) {
            gridBagConstraints.weighty = 1;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            JPanel spacer = new JPanel();
            spacer.setBackground(innerPanel.getBackground());
            spacer.setOpaque(innerPanel.isOpaque());
            innerPanel.add(spacer, gridBagConstraints);
            gridBagConstraints.gridy++;
        }

        add(createNavigationPanel(createButtonBox(), true), BorderLayout.SOUTH);
    }

    protected boolean hasTitlePanel() {
        return true;
    }

    protected Color getBannerBackground() {
        return bannerColor;
    }

    protected void setupEventHandlers() {
        previousButton.addActionListener(this);
        forwardButton.addActionListener(this);
        cancelButton.addActionListener(this);
        // Text areas have to be laid out again when the screen size changes
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent componentEvent) {
                // Each collected text area is invalidated so that validate computes its preferred
                // size again for the new width.
                for (Iterator iterator = components.iterator(); iterator.hasNext();) {
                    Component component = (Component) iterator.next();
                    component.invalidate();
                }
                validate();
            }
        });
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT keeps the keys working while focus is anywhere inside
        // the registering component: Escape goes with cancel, Alt+Right with forward and Alt+Left
        // with previous.
        KeyboardUtil.addAccelerator(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, cancelButton, this, this,
                KeyEvent.VK_ESCAPE, 0);
        KeyboardUtil.addAccelerator(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, forwardButton, this, this,
                KeyEvent.VK_RIGHT, InputEvent.ALT_MASK);
        KeyboardUtil.addAccelerator(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, previousButton, this, this,
                KeyEvent.VK_LEFT, InputEvent.ALT_MASK);
    }

    protected boolean isBannerPainted() {
        return false;
    }

    protected int getMaxGridWidth() {
        return 1;
    }

    protected boolean needsSpacer() {
        return true;
    }

    protected Box createButtonBox() {
        // Previous and forward are grouped; the leading glue pushes everything to the right edge,
        // and a 10-pixel strut separates cancel.
        Box previousForwardBox = ButtonUtil.createHorizontalButtonBox(new Component[]{
                previousButton, forwardButton}, 0);
        Box fullButtonBox = Box.createHorizontalBox();
        fullButtonBox.add(Box.createHorizontalGlue());
        fullButtonBox.add(previousForwardBox);
        fullButtonBox.add(Box.createHorizontalStrut(horizontalGap));
        fullButtonBox.add(cancelButton);
        return fullButtonBox;
    }

    /**
     * Defaults to true; subclasses can override it with their own completion check.
     */
    protected boolean checkCompleted() {
        return true;
    }

    /**
     * Forces horizontal fill and weight 1 so the text spans the row, then restores the caller's
     * fill and weightx; gridy advances by one. It adds to the panel passed in, not necessarily
     * innerPanel.
     */
    protected void addDisplayTextArea(String text, JPanel panel, GridBagConstraints gridBagConstraints) {
        int oldFill = gridBagConstraints.fill;
        double oldWeightx = gridBagConstraints.weightx;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1;
        DisplayTextArea textArea = new DisplayTextArea();
        textArea.setText(text);
        panel.add(textArea, gridBagConstraints);
        components.add(textArea);
        gridBagConstraints.gridy++;
        gridBagConstraints.fill = oldFill;
        gridBagConstraints.weightx = oldWeightx;
    }

    /**
     * Places a natural-size header at column 0 and a stretching component at column 1 with a
     * 15-pixel gap. The insets object is changed in place, so the left inset is 0 afterwards
     * whatever it was before, and the constraints end at gridx 0 on the next row with horizontal
     * fill and weightx 1.
     */
    protected void addComponentWithHeader(JComponent headerComponent, JComponent secondComponent, GridBagConstraints gridBagConstraints) {
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.weightx = 0;
        innerPanel.add(headerComponent, gridBagConstraints);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets.left = 15;
        innerPanel.add(secondComponent, gridBagConstraints);
        gridBagConstraints.insets.left = 0;
        gridBagConstraints.gridy++;
        gridBagConstraints.gridx = 0;
    }

    protected JPanel createBorderPanel(String title, LayoutManager layoutManager) {
        JPanel borderPanel = new JPanel();
        borderPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                title));
        // With null the panel keeps JPanel's default FlowLayout.
        if (layoutManager != null) {
            borderPanel.setLayout(layoutManager);
        }
        return borderPanel;
    }

    protected Insets getBorderPanelInsets() {
        return (Insets) borderInsets.clone();
    }

    protected void cancel() {
        getWizardBase().cancel();
    }

    /**
     * Which areas exist depends on the layout chosen: banner mode creates only the title, the
     * title panel creates both, and with neither both stay null and are skipped.
     */
    protected void updateTitleAndSubtitle() {
        if (titleArea != null) {
            titleArea.setText(getTitle());
        }
        if (subtitleArea != null) {
            subtitleArea.setText(getSubTitle());
        }
    }

    /**
     * Title on row 0, subtitle indented on row 1, header icon in column 1 spanning both rows at
     * the east edge, and a separator on row 2 spanning both columns.
     */
    private JPanel createTitlePanel() {
        JPanel titlePanel = new JPanel(new GridBagLayout());
        titlePanel.setBackground(Color.white);
        titlePanel.setOpaque(true);
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridy = 0;
        constraints.gridx = 0;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(5, 15, 0, 15);
        titleArea = createTextArea(0, true, getTitle());
        titlePanel.add(titleArea, constraints);
        constraints.gridy = 1;
        constraints.insets = new Insets(3, 25, 0, 15);
        subtitleArea = createTextArea(0, false, getSubTitle());
        titlePanel.add(subtitleArea, constraints);
        constraints.gridy = 0;
        constraints.gridx = 1;
        constraints.gridheight = 2;
        constraints.insets = new Insets(0, 3, 0, 0);
        constraints.weightx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.EAST;
        titlePanel.add(new JLabel(getHeaderIcon()), constraints);
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.gridheight = 1;
        constraints.gridwidth = 2;
        constraints.weightx = 1;
        constraints.insets = new Insets(0, 0, 0, 0);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        titlePanel.add(createSeparator(false), constraints);
        return titlePanel;
    }

    /**
     * For bold text the font becomes bold Dialog at the current size plus sizeIncrement, e.g. 12 +
     * 4 = 16; non-bold text keeps the default font and ignores the increment.
     */
    private DisplayTextArea createTextArea(int sizeIncrement, boolean bold, String text) {
        DisplayTextArea textArea = new DisplayTextArea();
        textArea.setText(text);
        Font font = textArea.getFont();
        if (bold) {
            textArea.setFont(new Font("Dialog", Font.BOLD, font.getSize() + sizeIncrement));
        }
        components.add(textArea);
        return textArea;
    }

}
