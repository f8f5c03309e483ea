// Stand-in for install4j's com.install4j.api.context.ProgressInterface: the installer's progress display.
package com.install4j.api.context;

import java.io.File;

public interface ProgressInterface {
    void setStatusMessage(String message);

    void setDetailMessage(String message);

    void setPercentCompleted(int percentCompleted);

    int getPercentCompleted();

    void setIndeterminateProgress(boolean indeterminate);

    void showFailure(String message);

    int askOverwrite(File file) throws UserCanceledException;

    int askRetry(File file) throws UserCanceledException;

    boolean askContinue(File file) throws UserCanceledException;
}
