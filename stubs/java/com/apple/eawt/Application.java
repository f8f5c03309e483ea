// Stand-in for Apple's com.apple.eawt.Application (macOS Java extensions, not available here):
// holds the application listeners it is given.
package com.apple.eawt;

import java.util.ArrayList;
import java.util.List;

public class Application {
    private static Application application;
    private final List listeners = new ArrayList();

    public static Application getApplication() {
        if (application == null) {
            application = new Application();
        }
        return application;
    }

    public void addApplicationListener(ApplicationListener listener) {
        listeners.add(listener);
    }
}
