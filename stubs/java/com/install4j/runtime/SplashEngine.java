// Stand-in for install4j's com.install4j.runtime.SplashEngine (install4j runtime, not available
// here). A configuration that asks for the Java splash screen is handed to JavaSplashController.
package com.install4j.runtime;

import com.exe4j.runtime.BaseConnectionException;
import com.install4j.runtime.splashscreen.JavaSplashController;
import com.install4j.runtime.splashscreen.SplashScreenConfig;

public class SplashEngine {

    public static void showSplashScreen(SplashScreenConfig splashScreenConfig, boolean evalVersion) {
        if (splashScreenConfig.isJavaSplashScreen()) {
            try {
                JavaSplashController.getInstance().show(splashScreenConfig, evalVersion);
            } catch (BaseConnectionException e) {
                e.printStackTrace();
            }
        }
    }
}
