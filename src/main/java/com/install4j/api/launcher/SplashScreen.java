package com.install4j.api.launcher;

import com.exe4j.runtime.BaseConnectionException;
import com.exe4j.runtime.ControllerInterface;
import com.exe4j.runtime.Exe4JController;
import com.install4j.runtime.splashscreen.JavaSplashController;

/**
 * Allows to show information on the splash screen of a launcher.
 * <p/>
 * <b>Implementation note:</b> On Windows, the exe4j launcher controller is used. On other platforms, the class
 * {@link com.install4j.runtime.splashscreen.JavaSplashController} is used instead.
 */
public class SplashScreen {

  /**
   * Thrown if the connection with the launcher can't be established.
   */
  public static class ConnectionException extends Exception {
    private ConnectionException(BaseConnectionException e) {
      // Only the message is carried over; the original exception is not attached as the cause.
      super(e.getMessage());
    }
  }

  private static final String OS_NAME_PROPERTY = "os.name";
  private static final String osName = System.getProperty(OS_NAME_PROPERTY);
  private static ControllerInterface controller;

  public static void writeMessage(String message) throws ConnectionException {
    try {
      initController();
      controller.writeMessage(message);
    } catch (BaseConnectionException e) {
      throw new ConnectionException(e);
    }
  }

  public static void hide() throws ConnectionException {
    try {
      initController();
      controller.hide();
    } catch (BaseConnectionException e) {
      throw new ConnectionException(e);
    }
  }

  /**
   * Chooses the controller on the first call and keeps it, so the platform check runs once and
   * both public methods share one controller.
   */
  private static void initController() throws BaseConnectionException {
    if (controller == null) {
      if (isWindows()) {
        controller = Exe4JController.getInstance();
      } else {
        controller = JavaSplashController.getInstance();
      }
    }
  }

  private static boolean isWindows() {
    // Matches names such as "Windows 10" after lowercasing.
    return osName.toLowerCase().startsWith("win");
  }

  private SplashScreen() {
  }
}
