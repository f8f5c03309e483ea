// Stand-in for exe4j's com.exe4j.runtime.BaseConnectionException (exe4j runtime, not available here).
package com.exe4j.runtime;

public class BaseConnectionException extends Exception {
    public BaseConnectionException(String message) {
        super(message);
    }
}
