// Stand-in for install4j's
// com.install4j.runtime.installer.frontend.headless.AbstractHeadlessScreenExecutor (install4j
// runtime, not available here): runs screens without windows.
package com.install4j.runtime.installer.frontend.headless;

import com.install4j.runtime.installer.ContextImpl;
import com.install4j.runtime.installer.controller.ReturnToken;

public abstract class AbstractHeadlessScreenExecutor {
    private final ReturnToken commandSink = new ReturnToken();

    public abstract ContextImpl getContext();

    public ReturnToken getCommandSink() {
        return commandSink;
    }
}
