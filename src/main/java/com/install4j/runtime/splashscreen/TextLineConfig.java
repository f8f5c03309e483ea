/*
 * Describes one text line of the splash screen: its text, position, font and color. These are read
 * either from seven launcher properties or from an argument stack, and are handed out as AWT
 * values.
 */
package com.install4j.runtime.splashscreen;

import com.exe4j.runtime.LauncherEngine;
import com.exe4j.runtime.util.ArgumentStack;
import com.install4j.runtime.LauncherConstants;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.util.StringTokenizer;

public class TextLineConfig implements LauncherConstants {
  private String text;
  private String fontName;
  private int fontSize;
  private int fontWeight;
  private int red;
  private int green;
  private int blue;
  private int positionX;
  private int positionY;

  /**
   * Offsets from the base: 0 and 1 are x and y, 2 the text, 3 the font name, 4 the size, 5 the
   * color and 6 the weight.
   */
  public TextLineConfig(int baseProperty) {
    text = LauncherEngine.getProperty(baseProperty + 2);
    positionX = LauncherEngine.getIntProperty(baseProperty + 0);
    positionY = LauncherEngine.getIntProperty(baseProperty + 1);
    fontName = LauncherEngine.getProperty(baseProperty + 3);
    // The color is a comma-separated red,green,blue string, so "255,128,0" gives red 255, green
    // 128 and blue 0. Fewer than three parts throws NoSuchElementException, and a non-number
    // throws NumberFormatException.
    StringTokenizer colorStringTokenizer = new StringTokenizer(LauncherEngine.getProperty(baseProperty + 5), ",");
    red = Integer.parseInt(colorStringTokenizer.nextToken());
    green = Integer.parseInt(colorStringTokenizer.nextToken());
    blue = Integer.parseInt(colorStringTokenizer.nextToken());
    fontSize = LauncherEngine.getIntProperty(baseProperty + 4);
    fontWeight = LauncherEngine.getIntProperty(baseProperty + 6);
  }

  /**
   * Pops text, x, y, font name, color string, size and weight in that order, which differs from
   * the property offset order.
   */
  TextLineConfig(ArgumentStack argumentStack) {
    text = argumentStack.popString();
    positionX = argumentStack.popInt();
    positionY = argumentStack.popInt();
    fontName = argumentStack.popString();
    StringTokenizer colorStringTokenizer = new StringTokenizer(argumentStack.popString(), ",");
    red = Integer.parseInt(colorStringTokenizer.nextToken());
    green = Integer.parseInt(colorStringTokenizer.nextToken());
    blue = Integer.parseInt(colorStringTokenizer.nextToken());
    fontSize = argumentStack.popInt();
    fontWeight = argumentStack.popInt();
  }


  /**
   * new Color throws IllegalArgumentException for any part outside 0 to 255.
   */
  public Color getFontColor() {
    return new Color(red, green, blue);
  }

  public String getFontName() {
    return fontName;
  }

  public int getFontSize() {
    return fontSize;
  }


  public int getFontWeight() {
    return fontWeight;
  }

  public String getText() {
    return text;
  }


  public Point getPosition() {
    return new Point(positionX, positionY);
  }

  /**
   * Weights above 500 give bold: 700 is bold, while 500 and 400 are plain.
   */
  public int getFontStyle() {
    return fontWeight > 500 ? Font.BOLD : Font.PLAIN;
  }
}
