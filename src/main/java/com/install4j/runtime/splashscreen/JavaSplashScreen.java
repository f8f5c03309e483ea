/*
 * Builds a centered, undecorated AWT window that shows a splash image with two text lines drawn
 * over it and, when requested, a two-line notice below. The constructor loads the image named by
 * the configuration, lays out absolutely positioned labels, and sizes the window from the image
 * and the notice. setMessage later replaces the status text.
 */
package com.install4j.runtime.splashscreen;

import com.exe4j.runtime.util.ResourceHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JavaSplashScreen extends Window {
  private JLabel statusLabel;
  private JLabel versionLabel;
  private JLabel iconLabel;

  /**
   * Creates an instance of a Swing splash screen. The constructor of this object calculates the optimal size and location of the splash screen.
   *
   * @param splashScreenConfig the splash screen configuration
   * @param enforceOnTop       true to show the evaluation notice below the image
   */
  public JavaSplashScreen(SplashScreenConfig splashScreenConfig, boolean enforceOnTop) {
    // A Window needs an owner, so a fresh Frame is made for it; the listener below disposes that
    // frame when the window closes so it is not left behind.
    super(new Frame());
    addWindowListener(new WindowAdapter() {
      public void windowClosed(WindowEvent e) {
        getOwner().dispose();
      }
    });
    if (splashScreenConfig.isAlwaysOnTop()) {
      installCloseListener();
    }
    Icon icon = new ImageIcon(ResourceHelper.getImageURL(splashScreenConfig.getBitmapName()));

    buildLayout(icon, splashScreenConfig.getStatusLineConfig(), splashScreenConfig.getVersionLineConfig(), enforceOnTop);
  }

  /**
   * Only installed when the configuration sets alwaysOnTop.
   */
  private void installCloseListener() {
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        // closing requests are ignored
      }
    });
  }

  private void buildLayout(Icon splashScreen, TextLineConfig statusLineConfig, TextLineConfig versionLineConfig, boolean enforceAlwaysOnTop) {
    setLayout(new BorderLayout());
    // A null layout means each label keeps the bounds set on it. Text labels are added before the
    // image label because Swing paints earlier-added children on top, so the text appears over the
    // image.
    JPanel panel = new JPanel(null);

    statusLabel = createTextLabel(statusLineConfig);
    panel.add(statusLabel);
    versionLabel = createTextLabel(versionLineConfig);
    panel.add(versionLabel);

    iconLabel = new JLabel(splashScreen);
    Rectangle r = new Rectangle(new Point(0, 0), iconLabel.getPreferredSize());
    iconLabel.setBounds(r);

    panel.add(iconLabel);
    add(panel, BorderLayout.CENTER);

    // The window size starts as the image's preferred size; the notice panel, if added, increases
    // the height and can widen it.
    int maxWidth = iconLabel.getPreferredSize().width;
    int totalHeight = iconLabel.getPreferredSize().height;


    // When the flag is set, two red centered lines go in a light gray strip at the bottom of the
    // window.
    if (enforceAlwaysOnTop) {
      Font font = new Font(null, Font.BOLD, 12);

      JLabel label1 = new JLabel("This executable was created with");
      JLabel label2 = new JLabel("an evaluation version of install4j.");
      label1.setFont(font);
      label2.setFont(font);
      label1.setForeground(Color.red);
      label2.setForeground(Color.red);
      label1.setHorizontalAlignment(SwingConstants.CENTER);
      label2.setHorizontalAlignment(SwingConstants.CENTER);

      JPanel evalPanel = new JPanel(new GridLayout(2, 0, 3, 3));
      evalPanel.add(label1);
      evalPanel.add(label2);
      evalPanel.setBackground(Color.lightGray);
      evalPanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
      add(evalPanel, BorderLayout.SOUTH);
      totalHeight += evalPanel.getPreferredSize().height;
      maxWidth = Math.max(maxWidth, evalPanel.getPreferredSize().width);
    }

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centers the window: for a 1920x1080 screen and a 400x300 image, the bounds are (760, 390,
    // 400, 300).
    setBounds((screenSize.width - maxWidth) / 2, (screenSize.height - totalHeight) / 2, maxWidth, totalHeight);
  }

  /**
   * Labels are transparent so the image shows through. The configured size is scaled by 1.2 and
   * truncated, so 10 becomes 12 and 11 becomes 13. Each label is placed at the configured point,
   * 600 pixels wide and as tall as its font needs.
   */
  private static JLabel createTextLabel(TextLineConfig textLineConfig) {
    JLabel statusLabel = new JLabel(textLineConfig.getText());
    statusLabel.setOpaque(false);
    statusLabel.setForeground(textLineConfig.getFontColor());
    statusLabel.setFont(statusLabel.getFont().deriveFont(textLineConfig.getFontStyle(), (int) (textLineConfig.getFontSize() * 1.2)));
    statusLabel.setBounds(new Rectangle(textLineConfig.getPosition(), new Dimension(600, statusLabel.getPreferredSize().height)));
    return statusLabel;
  }

  /**
   * Only the text changes and the bounds stay as first computed, so a message wider than 600
   * pixels does not fit.
   */
  public void setMessage(String message) {
    statusLabel.setText(message);
  }
}
