/*
 * Modal Swing dialog that lets the user choose a direct connection or a proxy, edit the proxy
 * host, port and optional credentials, and write them back into a ProxySettings object. The
 * constructor builds components from the current settings, lays them out, attaches listeners and
 * then sizes the window through computeBounds. That order matters because layout and listeners
 * need the components to exist already. Every radio button, the checkbox and both buttons report
 * to actionPerformed. It either refreshes which fields are enabled, or on OK validates the input
 * and copies every field into the settings before hiding. A focus listener on the port field
 * resets any value outside 1 to 65535 to 80.
 */
package com.install4j.runtime.installer.helper.content;

import com.install4j.api.Util;
import com.install4j.runtime.installer.frontend.GUIHelper;
import com.install4j.runtime.installer.frontend.Messages;
import com.install4j.runtime.util.ButtonUtil;
import com.install4j.runtime.util.NumericTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

class InternetConnectionDialog extends JDialog implements ActionListener {
  /**
   * Width of a radio button with no text plus one pixel. It is added to left insets so the proxy
   * panel lines up under the radio labels and the user and password labels sit under the checkbox
   * text.
   */
  protected static final int radioIndent = new JRadioButton("").getPreferredSize().width + 1;

  private JRadioButton directRadio;
  private JRadioButton proxyRadio;

  private JTextField hostField;
  /**
   * Package-private, unlike the other fields, so other code in this package can reach it.
   */
  NumericTextField portField;
  private JCheckBox authCheckBox;
  private JTextField userField;
  private JTextField passwordField;

  private JLabel hostLabel;
  private JLabel portLabel;
  private JLabel userLabel;
  private JLabel passwordLabel;

  private JButton okButton;
  private JButton cancelButton;
  private boolean confirmed = true;

  /**
   * Dialog size before the platform scaling applied in computeBounds.
   */
  private static final int baseWidth = 420;
  private static final int baseHeight = 350;

  /**
   * Shared with the caller: read when the components are created, and written only when OK passes
   * validation.
   */
  private ProxySettings settings;


  public InternetConnectionDialog(ProxySettings settings) {
    super((Frame) GUIHelper.getParentWindow(), Messages.getMessages().getString("InternetConnection"), true);
    this.settings = settings;
    initialize();
  }

  private void initialize() {
    createComponents();
    layoutDialog();
    addListeners();
    setBounds(computeBounds());
  }

  public boolean isConfirmed() {
    return confirmed;
  }

  /**
   * The flag is reset on every display, so a dialog shown again does not keep the value from its
   * last closing.
   */
  public void show() {
    confirmed = true;
    super.show();
  }

  public void actionPerformed(ActionEvent e) {
    Object s = e.getSource();
    // Selection changes only affect which fields are editable; nothing is stored until OK.
    if (s == directRadio || s == proxyRadio || s == authCheckBox)
      updateEnabledState();
    else if (s == okButton) {
      // If validation fails the dialog stays open, and focus moves to the first empty field.
      if (validateInput()) {
        settings.setProxyEnabled(proxyRadio.isSelected());
        settings.setProxyAuthEnabled(authCheckBox.isSelected());
        settings.setProxyAuthPassword(passwordField.getText());
        settings.setProxyAuthUser(userField.getText());
        settings.setProxyPort(portField.getText());
        settings.setProxyHost(hostField.getText());
        confirmed = false;
        hide();
      }
    } else if (s == cancelButton) {
      // Cancel hides the dialog without touching the settings.
      hide();
    }
  }

  private void createComponents() {
    okButton = new JButton(Messages.getMessages().getString("ButtonOK"));
    cancelButton = new JButton(Messages.getMessages().getString("ButtonCancel"));
    // Exactly one radio button starts selected, matching the current proxy flag; the ButtonGroup
    // below keeps the two exclusive.
    directRadio = new JRadioButton(" " + Messages.getMessages().getString("DirectConnection"), !settings.isProxyEnabled());
    proxyRadio = new JRadioButton(" " + Messages.getMessages().getString("ProxyConnection"), settings.isProxyEnabled());

    ButtonGroup bg = new ButtonGroup();
    bg.add(directRadio);
    bg.add(proxyRadio);

    hostField = new JTextField(settings.getProxyHost());
    portField = new NumericTextField(settings.getProxyPort(), 5);
    authCheckBox = new JCheckBox(Messages.getMessages().getString("ProxyAuthentication"), settings.isProxyAuthEnabled());
    userField = new JTextField(settings.getProxyAuthUser(), 15);
    // The password is later read back with getText, because the field is held under the JTextField
    // type.
    passwordField = new JPasswordField(settings.getProxyAuthPassword(), 15);

    hostLabel = new JLabel(Messages.getMessages().getString("ProxyHost") + ":");
    portLabel = new JLabel(Messages.getMessages().getString("ProxyPort") + ":");
    userLabel = new JLabel(Messages.getMessages().getString("UserName") + ":");
    passwordLabel = new JLabel(Messages.getMessages().getString("Password") + ":");


    // Runs after every field exists, so the first enabled state matches the loaded settings.
    updateEnabledState();
  }

  private void addListeners() {
    directRadio.addActionListener(this);
    proxyRadio.addActionListener(this);
    authCheckBox.addActionListener(this);
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);

    // The port is checked when the field loses focus, not on each keystroke.
    portField.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        int port = 0;
        try {
          port = Integer.parseInt(portField.getText());
        } catch (NumberFormatException e1) {
          // unparsable input is treated as out of range below
        }
        // Example: 70000, or an empty field that falls back to 0, shows the error and puts 80
        // back.
        if (port < 1 || port > 65535) {
          GUIHelper.showMessage(InternetConnectionDialog.this.getOwner(), Messages.getMessages().getString("PortValueError"), JOptionPane.ERROR_MESSAGE);
          portField.setText("80");
        }
      }
    });
  }

  private void layoutDialog() {
    Container cp = getContentPane();
    cp.setLayout(new BorderLayout());
    // Placed at NORTH, so extra dialog height goes to the empty center rather than stretching the
    // fields.
    JPanel p = new JPanel(new GridBagLayout());
    p.setBorder(new EmptyBorder(10, 10, 10, 10));
    layoutConnectionFields(p);
    cp.add(p, BorderLayout.NORTH);
    cp.add(createButtonPanel(), BorderLayout.SOUTH);
  }

  protected JPanel createButtonPanel() {
    // Glue on both sides centers the OK and Cancel box horizontally.
    Box box = ButtonUtil.createHorizontalButtonBox(new Component[]{okButton, cancelButton}, 0);
    Box b = Box.createHorizontalBox();
    b.add(Box.createHorizontalGlue());

    b.add(box);
    b.add(Box.createHorizontalGlue());

    JPanel result = new JPanel(new BorderLayout());
    result.setBorder(new EmptyBorder(10, 10, 10, 10));
    result.add(b, BorderLayout.CENTER);
    return result;
  }

  /**
   * Builds a single column: two message labels, the two radio buttons, then the proxy panel
   * indented by radioIndent. The constraints are changed in place between adds, so each add uses
   * the values set just before it.
   */
  private void layoutConnectionFields(Container result) {
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(5, 0, 0, 5);
    result.add(new JLabel(Messages.getMessages().getString("DownloadError")), gridBagConstraints);
    gridBagConstraints.insets = new Insets(0, 0, 0, 5);
    gridBagConstraints.gridy++;
    result.add(new JLabel(Messages.getMessages().getString("ConnectionParametersRequest")), gridBagConstraints);
    // The Insets object is shared and changed in place, so this top value holds for every later
    // add until it is reset.
    gridBagConstraints.insets.top = 10;
    gridBagConstraints.gridy++;
    // The radio buttons keep their preferred width instead of stretching.
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.weightx = 0;
    result.add(directRadio, gridBagConstraints);
    gridBagConstraints.insets.top = 0;
    gridBagConstraints.gridy++;
    result.add(proxyRadio, gridBagConstraints);

    gridBagConstraints.gridy++;
    gridBagConstraints.insets.top = 3;
    gridBagConstraints.insets.left += radioIndent;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.gridy++;
    result.add(createProxyPanel(), gridBagConstraints);
  }

  private JPanel createProxyPanel() {
    // Two-column grid with labels in column 0 and fields in column 1; the checkbox spans both
    // columns on row 2.
    JPanel pp = createTitledPanel(Messages.getMessages().getString("ProxySettings"), new GridBagLayout());
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.weightx = 0;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.insets = new Insets(0, 3, 3, 3);
    pp.add(hostLabel, gridBagConstraints1);
    gridBagConstraints1.gridy = 1;
    pp.add(portLabel, gridBagConstraints1);
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.gridwidth = 2;
    pp.add(authCheckBox, gridBagConstraints1);
    gridBagConstraints1.gridwidth = 1;
    // The indent applies only to the user and password labels and is removed again before the
    // field column is filled.
    gridBagConstraints1.insets.left += radioIndent;
    gridBagConstraints1.gridy = 3;
    pp.add(userLabel, gridBagConstraints1);
    gridBagConstraints1.gridy = 4;
    pp.add(passwordLabel, gridBagConstraints1);
    gridBagConstraints1.insets.left -= radioIndent;
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.weightx = 1;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    pp.add(hostField, gridBagConstraints1);
    gridBagConstraints1.gridy = 1;
    // From here fields keep their preferred column width, unlike the host field, which stretches.
    gridBagConstraints1.fill = GridBagConstraints.NONE;
    pp.add(portField, gridBagConstraints1);
    gridBagConstraints1.gridy = 3;
    pp.add(userField, gridBagConstraints1);
    gridBagConstraints1.gridy = 4;
    pp.add(passwordField, gridBagConstraints1);
    return pp;
  }

  private void updateEnabledState() {
    // Host, port and the checkbox follow the proxy radio button; the credential fields need both
    // the proxy radio and the checkbox.
    boolean pe = proxyRadio.isSelected();
    hostField.setEnabled(pe);
    portField.setEnabled(pe);
    authCheckBox.setEnabled(pe);
    hostLabel.setEnabled(pe);
    portLabel.setEnabled(pe);

    boolean ce = pe && authCheckBox.isSelected();
    userField.setEnabled(ce);
    userLabel.setEnabled(ce);
    passwordField.setEnabled(ce);
    passwordLabel.setEnabled(ce);
  }

  private boolean validateInput() {
    // A direct connection always passes. Otherwise the host must be non-blank, and user and
    // password are checked only when authentication is ticked. Short-circuiting stops at the first
    // empty field, so only one warning appears.
    return directRadio.isSelected() || checkNotEmpty(hostField) && (!authCheckBox.isSelected() || checkNotEmpty(userField) && checkNotEmpty(passwordField));
  }

  private boolean checkNotEmpty(JTextComponent c) {
    // Text made only of whitespace counts as empty.
    if (c.getText().trim().length() == 0) {
      showEmptyFieldError(c);
      return false;
    }
    return true;
  }

  private void showEmptyFieldError(JComponent focus) {
    GUIHelper.showMessage(this.getOwner(), Messages.getMessages().getString("EnterInformation"), JOptionPane.WARNING_MESSAGE);
    focus.requestFocus();
  }

  private JPanel createTitledPanel(String title, LayoutManager layout) {
    return createPaddedTitledPanel(title, layout, 0);
  }

  /**
   * Compound border with the titled outline outside and border pixels of empty padding inside; a
   * null layout keeps the JPanel default.
   */
  private JPanel createPaddedTitledPanel(String title, LayoutManager layout, int border) {
    JPanel pp = new JPanel();
    pp.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createTitledBorder(title),
        BorderFactory.createEmptyBorder(border, border, border, border))
    );
    if (layout != null)
      pp.setLayout(layout);
    return pp;
  }

  /**
   * Calculate a size and location for this dialog, centered on the visible
   * owner window or else on the screen.
   */
  public Rectangle computeBounds() {
    Window parent = getOwner();
    Rectangle bounds;
    // Centers within the owner's bounds when the owner is showing, otherwise within the full
    // screen starting at the origin.
    if (parent != null && parent.isVisible()) {
      bounds = parent.getBounds();
    } else {
      bounds = new Rectangle(new Point(0, 0), Toolkit.getDefaultToolkit().getScreenSize());
    }

    float scaleFactor = 1f;
    // Linux and Solaris get 20% more room, giving 504 by 420 instead of 420 by 350.
    if (Util.isLinux() || Util.isSolaris())
      scaleFactor = 1.2f;

    int width = (int) (scaleFactor * baseWidth);
    int height = (int) (scaleFactor * baseHeight);
    if (width < 0 || height < 0) {
      this.pack();
      if (width < 0)
        width = Math.max(-width, getWidth());
      if (height < 0)
        height = Math.max(-height, getHeight());
    }
    // Example: an owner of 1000 by 800 at 0,0 and a size of 420 by 350 give widthDiff 580, so x
    // moves to 290 and width becomes 420; heightDiff 450 moves y to 225, and height becomes 350.
    int widthDiff = bounds.width - width;
    int heightDiff = bounds.height - height;

    bounds.x += widthDiff / 2;
    bounds.width -= widthDiff;
    bounds.y += heightDiff / 2;
    bounds.height -= heightDiff;

    // When the dialog is larger than the reference area the difference is negative and the origin
    // can fall below zero, so it is shifted back to zero on that axis.
    if (bounds.x < 0)
      bounds.translate(-bounds.x, 0);
    if (bounds.y < 0)
      bounds.translate(0, -bounds.y);

    return bounds;
  }
}
