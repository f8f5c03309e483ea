// Stand-in for exe4j's com.exe4j.runtime.Exe4JController, the connection to the native Windows
// launcher's splash screen (exe4j runtime, not available here). It holds the last message and
// whether hide was called.
package com.exe4j.runtime;

public class Exe4JController implements ControllerInterface {
    private static Exe4JController instance;
    private String message;
    private boolean hidden;

    public static Exe4JController getInstance() throws BaseConnectionException {
        if (instance == null) {
            instance = new Exe4JController();
        }
        return instance;
    }

    public void writeMessage(String message) throws BaseConnectionException {
        this.message = message;
    }

    public void hide() throws BaseConnectionException {
        hidden = true;
    }
}
