/*
 * Holds splash screen settings that come from one of three sources: a plain on/off flag, the
 * launcher's numbered properties, or values popped from an argument stack. JavaSplashController
 * and JavaSplashScreen read these settings through the getters to decide whether to show a window
 * and how to build it.
 */
package com.install4j.runtime.splashscreen;

import com.exe4j.runtime.LauncherEngine;
import com.exe4j.runtime.util.ArgumentStack;
import com.install4j.runtime.LauncherConstants;

public class SplashScreenConfig implements LauncherConstants {
  private boolean javaSplashScreen;
  private boolean show;
  private String bitmapName;
  private boolean alwaysOnTop;
  private boolean autoOff;
  private int width;
  private int height;
  private TextLineConfig statusLineConfig;
  private TextLineConfig versionLineConfig;

  /**
   * Sets only the two flags, both to the given value. The bitmap name and both text line configs
   * stay null and the sizes stay zero.
   */
  public SplashScreenConfig(boolean javaSplashScreen) {
    this.javaSplashScreen = javaSplashScreen;
    this.show = javaSplashScreen;
  }

  public SplashScreenConfig() {
    // The Java splash flag is the negation of its stored property, while the other flags are read
    // as stored.
    javaSplashScreen = !LauncherEngine.getBooleanProperty(10123);
    show = LauncherEngine.getBooleanProperty(108);
    bitmapName = LauncherEngine.getProperty(10002);
    alwaysOnTop = LauncherEngine.getBooleanProperty(147);
    autoOff = LauncherEngine.getBooleanProperty(145);
    width = LauncherEngine.getIntProperty(141);
    height = LauncherEngine.getIntProperty(142);
    // Each text line reads seven consecutive properties starting at the given base number.
    statusLineConfig = new TextLineConfig(10109);
    versionLineConfig = new TextLineConfig(10116);
  }

  public SplashScreenConfig(ArgumentStack argumentStack) {
    // Values must be pushed in exactly this order. When the first boolean is false nothing more is
    // popped, and every other field keeps its default of false, zero or null.
    javaSplashScreen = argumentStack.popBoolean();
    if (javaSplashScreen) {
      show = argumentStack.popBoolean();
      bitmapName = argumentStack.popString();
      alwaysOnTop = argumentStack.popBoolean();
      autoOff = argumentStack.popBoolean();
      width = argumentStack.popInt();
      height = argumentStack.popInt();
      statusLineConfig = new TextLineConfig(argumentStack);
      versionLineConfig = new TextLineConfig(argumentStack);
    }
  }

  public String getBitmapName() {
    return bitmapName;
  }

  public void setBitmapName(String bitmapName) {
    this.bitmapName = bitmapName;
  }

  public int getHeight() {
    return height;
  }

  public void setHeight(int height) {
    this.height = height;
  }


  public boolean isAlwaysOnTop() {
    return alwaysOnTop;
  }

  public void setAlwaysOnTop(boolean alwaysOnTop) {
    this.alwaysOnTop = alwaysOnTop;
  }

  public boolean isAutoOff() {
    return autoOff;
  }

  public void setAutoOff(boolean autoOff) {
    this.autoOff = autoOff;
  }

  public boolean isJavaSplashScreen() {
    return javaSplashScreen;
  }

  public void setJavaSplashScreen(boolean javaSplashScreen) {
    this.javaSplashScreen = javaSplashScreen;
  }

  public boolean isShow() {
    return show;
  }

  public void setShow(boolean show) {
    this.show = show;
  }

  /**
   * Null unless the properties, or an argument stack with a true first flag, supplied it.
   */
  public TextLineConfig getStatusLineConfig() {
    return statusLineConfig;
  }

  public void setStatusLineConfig(TextLineConfig statusLineConfig) {
    this.statusLineConfig = statusLineConfig;
  }

  public TextLineConfig getVersionLineConfig() {
    return versionLineConfig;
  }

  public void setVersionLineConfig(TextLineConfig versionLineConfig) {
    this.versionLineConfig = versionLineConfig;
  }

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }
}
