/*
 * A label, underlined with a hand cursor, that runs an Action on a left click. Its enabled state
 * follows the action's "enabled" property until setEnabled is called directly; clearOverride then
 * restores tracking. Enabling registers the label as its own mouse listener and disabling removes
 * it, so a disabled label neither changes colour nor fires.
 */
package com.install4j.runtime.util;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

/**
 * a CustomLabel that behaves like a Hyperlink
 */
public class HyperlinkLabel extends CustomLabel implements MouseListener {

  private static final Color defaultPassiveColor = Color.blue;
  private static final Color defaultActiveColor = Color.red;

  /**
   * Shared by all instances; initStyle reads the passive colour once at construction, while the
   * mouse handlers read both colours on each press and release.
   */
  private static Color passiveColor = defaultPassiveColor;
  private static Color activeColor = defaultActiveColor;

  public static void setPassiveColor(Color passiveColor) {
    HyperlinkLabel.passiveColor = passiveColor;
  }

  public static void setActiveColor(Color activeColor) {
    HyperlinkLabel.activeColor = activeColor;
  }

  private Action action;
  private boolean overridden;

  public HyperlinkLabel(Action action) {
    // Uses the action's NAME as the text; the action must not be null.
    this((String)action.getValue(Action.NAME), action);
  }

  public HyperlinkLabel(String text, Action action) {
    super(text);
    this.action = action;
    initStyle();
    observeAction();
    updateEnabled(action.isEnabled());
  }

  public void setEnabled(boolean b) {
    overridden = true;
    updateEnabled(b);
  }

  public void clearOverride() {
    overridden = false;
    updateEnabled(action.isEnabled());
  }

  public Action getAction() {
    return action;
  }

  private void initStyle() {
    setUnderlined(true);
    setForeground(passiveColor);
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
  }

  private void observeAction() {
    action.addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("enabled") && !overridden) {
          updateEnabled(((Boolean)evt.getNewValue()).booleanValue());
        }
      }
    });
  }

  private void updateEnabled(boolean isEnabled) {
    setUnderlined(isEnabled);
    if (isEnabled) {
      // Removing first keeps the listener from being registered twice when the label is enabled
      // repeatedly.
      removeMouseListener(this);
      addMouseListener(this);
    } else {
      removeMouseListener(this);
    }
    super.setEnabled(isEnabled);
  }

  // Mouse handling

  public void mousePressed(MouseEvent e) {
    // Only presses that include the left button switch to the active colour.
    if ((e.getModifiers() & InputEvent.BUTTON1_MASK) == 0) {
      return;
    }
    setForeground(activeColor);
  }

  public void mouseReleased(MouseEvent e) {
    if ((e.getModifiers() & InputEvent.BUTTON1_MASK) == 0) {
      return;
    }
    setForeground(passiveColor);
  }

  public void mouseClicked(MouseEvent e) {
    if ((e.getModifiers() & InputEvent.BUTTON1_MASK) == 0) {
      return;
    }
    // Re-checks the action, so a label enabled by override still does nothing while the action is
    // disabled.
    if (action != null && action.isEnabled())
      action.actionPerformed(new ActionEvent(this, 0, null));
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }

}
