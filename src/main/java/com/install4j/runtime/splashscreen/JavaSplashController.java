/*
 * Keeps one shared controller that creates, updates and tears down a single Java splash window.
 * show builds the window only when the configuration asks for it, and hands it to an AutoOffThread
 * when auto-off is set; writeMessage and hide act on that window and do nothing when none is
 * shown.
 */
package com.install4j.runtime.splashscreen;

import com.exe4j.runtime.BaseConnectionException;
import com.exe4j.runtime.ControllerInterface;

public class JavaSplashController implements ControllerInterface {
  private static JavaSplashController instance = null;
  private JavaSplashScreen splashScreen;

  private JavaSplashController() {
  }

  public static JavaSplashController getInstance() throws BaseConnectionException {
    if (instance == null)
      instance = new JavaSplashController();
    return instance;
  }

  public void show(SplashScreenConfig splashScreenConfig, boolean evalVersion) {
    if (splashScreenConfig.isShow()) {
      splashScreen = new JavaSplashScreen(splashScreenConfig, evalVersion);
      splashScreen.show();
      if (splashScreenConfig.isAutoOff()) {
        new AutoOffThread(splashScreen).start();
      }
    }
  }

  public void hide() throws BaseConnectionException {
    if (splashScreen != null) {
      splashScreen.hide();
      splashScreen.dispose();
      // Clearing the reference makes later hide and writeMessage calls no-ops.
      splashScreen = null;
    }
  }

  public void writeMessage(String message) throws BaseConnectionException {
    if (splashScreen != null) {
      splashScreen.setMessage(message);
    }
  }
}
