// Stand-in for install4j's com.install4j.runtime.splashscreen.AutoOffThread (install4j runtime,
// not available here): hides the splash screen once another window of the application shows.
package com.install4j.runtime.splashscreen;

import java.awt.Window;

public class AutoOffThread extends Thread {
    private final JavaSplashScreen splashScreen;

    public AutoOffThread(JavaSplashScreen splashScreen) {
        this.splashScreen = splashScreen;
        setDaemon(true);
    }

    public void run() {
        while (splashScreen.isDisplayable()) {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                if (windows[i] != splashScreen && windows[i] != splashScreen.getOwner() && windows[i].isShowing()) {
                    splashScreen.dispose();
                    return;
                }
            }
            try {
                sleep(200);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
