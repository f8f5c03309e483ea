// Stand-in for install4j's com.install4j.runtime.installer.frontend.ProgressDelegate (install4j
// runtime, not available here): passes every call on to the progress interface it is given.
package com.install4j.runtime.installer.frontend;

import com.install4j.api.context.ProgressInterface;
import com.install4j.api.context.UserCanceledException;

import java.io.File;

public class ProgressDelegate implements ProgressInterface {
    private final ProgressInterface delegate;

    public ProgressDelegate(ProgressInterface delegate) {
        this.delegate = delegate;
    }

    public void setStatusMessage(String message) {
        delegate.setStatusMessage(message);
    }

    public void setDetailMessage(String message) {
        delegate.setDetailMessage(message);
    }

    public void setPercentCompleted(int percentCompleted) {
        delegate.setPercentCompleted(percentCompleted);
    }

    public int getPercentCompleted() {
        return delegate.getPercentCompleted();
    }

    public void setIndeterminateProgress(boolean indeterminate) {
        delegate.setIndeterminateProgress(indeterminate);
    }

    public void showFailure(String message) {
        delegate.showFailure(message);
    }

    public int askOverwrite(File file) throws UserCanceledException {
        return delegate.askOverwrite(file);
    }

    public int askRetry(File file) throws UserCanceledException {
        return delegate.askRetry(file);
    }

    public boolean askContinue(File file) throws UserCanceledException {
        return delegate.askContinue(file);
    }
}
