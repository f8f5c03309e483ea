/*
 * A read-only, non-focusable text area shown like a label: it takes the label font, is
 * transparent, discards every event and ignores scroll requests. It can also cap its preferred
 * width.
 */
package com.install4j.runtime.util;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicTextAreaUI;

public class DisplayTextArea extends JTextArea {

  private static final Insets emptyMargin = new Insets(0, 0, 0, 0);
  private int fontStyle;
  private Border border;
  private int maxWidth;

  public DisplayTextArea() {
    this(true, -1, -1);
  }

  public DisplayTextArea(boolean wrap, int fontStyle, int maxWidth) {
    this.fontStyle = fontStyle;
    this.maxWidth = maxWidth;
    setLineWrap(wrap);
    setWrapStyleWord(wrap);
    setEditable(false);
    setRequestFocusEnabled(false);
    setMargin(emptyMargin);

    // JTextArea's constructor already runs updateUI before fontStyle and border are set here, so
    // this second call applies the requested font style.
    updateUI();
  }

  public final void processEvent(AWTEvent event) {
  }

  public Dimension getPreferredSize() {
    Dimension dimension = super.getPreferredSize();
    // A maxWidth of -1, as set by the no-argument constructor, leaves the width uncapped.
    if (maxWidth > -1)
      dimension.width = Math.min(dimension.width, maxWidth);
    return dimension;
  }

  public void setBorder(Border border) {
    // Kept so updateUI can re-apply it after installing a new UI.
    this.border = border;
    super.setBorder(border);
  }

  public boolean isFocusTraversable() {
    return false;
  }

  public void updateUI() {
    setUI(new BasicTextAreaUI());
    invalidate();
    Font font = new JLabel().getFont();
    if (fontStyle != -1)
      font = font.deriveFont(fontStyle);
    setFont(font);
    setBorder(border);
    setOpaque(false);
  }

  public void scrollRectToVisible(Rectangle rectangle) {
  }
}
