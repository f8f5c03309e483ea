// Stand-in for exe4j's com.exe4j.runtime.ControllerInterface (exe4j runtime, not available here).
package com.exe4j.runtime;

public interface ControllerInterface {
    void writeMessage(String message) throws BaseConnectionException;

    void hide() throws BaseConnectionException;
}
