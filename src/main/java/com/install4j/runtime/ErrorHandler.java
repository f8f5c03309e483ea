package com.install4j.runtime;

import com.install4j.runtime.util.MessageBox;

/**
 * This class implements Basic error reporting facilities.
 *
 */
public class ErrorHandler {

  private static boolean guiApplication = true;
  private static MessageBox messageBox;

  /**
   * Creates a new box for each error. With setBlock(true) the call is meant to return only after
   * the user picks OK.
   */
  private static void showErrorDialog(String errorMessage) {
    messageBox = new MessageBox();
    messageBox.setTitle("Error");
    messageBox.addChoice("OK");
    messageBox.setBlock(true);
    messageBox.ask(errorMessage);
  }

  /**
   * Reports an error to the user. The error is written to the standard error
   * stream. If the application has been configured as a GUI-application, a
   * message dialog is displayed.
   * 
   * @param message
   *            The error message as a String.
   */
  public static void reportError(String message) {
    // Standard error is always written, even in GUI mode, so the message is kept when no dialog
    // can be seen.
    System.err.println(message);
    if (guiApplication)
      showErrorDialog(message);
  }

  /**
   * Reports an error to the user equivalent to
   * {@link #reportError(java.lang.String)}. After displaying the error, a call
   * to System.exit(1) is made to terminate the application.
   * 
   * @param message
   *            The error message as a String.
   */
  public static void reportFatalError(String message) {
    reportError(message);
    // Exits with status 1 only after reportError returns, so a GUI user sees the dialog first.
    System.exit(1);
  }

  /**
   * Specifies if the application is a GUI application.
   * 
   * @param isGuiApplication
   *            false, in case this app is a console app, true otherwise
   */
  public static void setIsGuiApplication(boolean isGuiApplication) {
    guiApplication = isGuiApplication;
  }

  private ErrorHandler() {
  }

}
