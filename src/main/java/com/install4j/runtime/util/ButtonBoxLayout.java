/*
 * Arranges a container's visible children in one right-aligned row, separated by a fixed gap.
 * Every child gets the width of the widest preferred size and the height of the tallest.
 * layoutContainer and preferredLayoutSize compute the same maximums and row width, so the reported
 * size matches the space the row fills.
 */
package com.install4j.runtime.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * A specialized layout manager that lays out the visible buttons
 * with equal size in a row aligned to the right.
 */
public class ButtonBoxLayout implements LayoutManager {

  /**
   * Pixels between neighbouring children; no gap is added before the first child or after the
   * last.
   */
  private int gap;

  public ButtonBoxLayout(int gap)  {
    this.gap = gap;
  }

  public void addLayoutComponent(String name, Component comp) {
  }

  public void layoutContainer(Container parent) {
    Insets insets = parent.getInsets();
    Component[] children = parent.getComponents();
    int maxWidth = 0;
    int maxHeight = 0;
    int visible = 0;
    for (int i = 0, c = children.length; i < c; i++) {
      if (children[i].isVisible()) {
        Dimension d = children[i].getPreferredSize();
        maxWidth = Math.max(maxWidth, d.width);
        maxHeight = Math.max(maxHeight, d.height);
        visible++;
      }
    }

    // Example: three visible children, widest 80, gap 5 gives 3*80 + 2*5 = 250.
    int containerWidth = maxWidth*visible + gap*(visible-1);

    int position = 0;
    for (int i = 0, c = children.length; i < c; i++) {
      if (children[i].isVisible()) {
        // The row starts containerWidth left of the right inset, and each child shifts one cell of
        // maxWidth + gap. With parent width 400, right inset 10 and the example above, x is 140,
        // 225 and 310, so the last child ends at 390. The left inset is not used here.
        children[i].setBounds(parent.getWidth()-insets.right-containerWidth+(maxWidth + gap)*position,
            insets.top, maxWidth, maxHeight);
        position++;
      }
    }
  }

  public Dimension minimumLayoutSize(Container parent) {
    // Reports the full preferred row, so a container that honours minimum sizes keeps every button
    // at the widest preferred width.
    return preferredLayoutSize(parent);
  }

  public Dimension preferredLayoutSize(Container parent) {
    Insets insets = parent.getInsets();
    Component[] children = parent.getComponents();
    int maxWidth = 0;
    int maxHeight = 0;
    int visible = 0;
    for (int i = 0, c = children.length; i < c; i++) {
      if (children[i].isVisible()) {
        Dimension d = children[i].getPreferredSize();
        maxWidth = Math.max(maxWidth, d.width);
        maxHeight = Math.max(maxHeight, d.height);
        visible++;
      }
    }

    int containerWidth = maxWidth*visible + gap*(visible-1);
    return new Dimension(insets.left + containerWidth + insets.right,
        insets.top + maxHeight + insets.bottom);
  }

  public void removeLayoutComponent(Component comp) {
  }
}
