/*
 * Base for wizard screens that show progress for a running task. It builds a ProgressDisplay and
 * passes status, detail and percent updates to it. Failures and overwrite, retry and continue
 * questions go to a delegate ProgressInterface. getProgressInterface installs that delegate and
 * returns this screen, so the task reports to the screen. Previous and Next are not visible while
 * it is shown.
 */
package com.install4j.runtime.beans.screens;

import com.install4j.api.context.ProgressInterface;
import com.install4j.api.context.UserCanceledException;
import com.install4j.runtime.installer.frontend.components.ProgressDisplay;

import java.awt.GridBagConstraints;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public abstract class ProgressScreen extends SystemScreen implements ProgressInterface {

    private ProgressDisplay progressDisplay;
    /**
     * Last non-negative percentage received, kept to drop repeats; it starts at 0, so a first
     * setPercentCompleted(0) posts nothing to the display.
     */
    private int percentCompleted;

    public boolean isHiddenForPrevious() {
        return true;
    }

    public void willActivate() {
        super.willActivate();
        // Any exception from activating the display is ignored, so willActivate always completes.
        try {
            progressDisplay.activate();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Delegate for failures and user questions; it is null until getProgressInterface is called,
     * so showFailure and the ask methods need that call first.
     */
    private ProgressInterface progressInterface;

    public boolean isPreviousVisible() {
        return false;
    }

    public boolean isNextVisible() {
        return false;
    }

    public boolean isFillVertical() {
        return false;
    }

    public void setStatusMessage(final String statusMessage) {
        // Posted with invokeLater so the task can report from any thread while the Swing display
        // is changed only on the event thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                progressDisplay.setStatusMessage(statusMessage);
            }
        });
    }

    public void setDetailMessage(final String detailMessage) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                progressDisplay.setDetailMessage(detailMessage);
            }
        });
    }

    public int getPercentCompleted() {
        return percentCompleted;
    }

    public void setPercentCompleted(final int percentCompleted) {
        // Negative values skip the repeat check and are not stored, so they are always posted and
        // getPercentCompleted keeps the last real value.
        if (percentCompleted > -1) {
            if (this.percentCompleted == percentCompleted) return;
            this.percentCompleted = percentCompleted;
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Values are stored as given but shown capped: setPercentCompleted(150) stores 150
                // and displays 100.
                progressDisplay.setPercentCompleted(percentCompleted <= 100 ? percentCompleted : 100);
            }
        });
    }

    public void setIndeterminateProgress(boolean indeterminate) {
        this.progressDisplay.setIndeterminateProgress(indeterminate);
    }

    public void showFailure(String message) {
        this.progressInterface.showFailure(message);
    }

    public int askOverwrite(File f) throws UserCanceledException {
        return this.progressInterface.askOverwrite(f);
    }

    public int askRetry(File f) throws UserCanceledException {
        return this.progressInterface.askRetry(f);
    }

    public boolean askContinue(File f) throws UserCanceledException {
        return this.progressInterface.askContinue(f);
    }

    protected void addScreenContent(JPanel contentPanel, GridBagConstraints constraints) {
        contentPanel.add(progressDisplay, constraints);
        constraints.gridy++;
    }

    protected void setupControls() {
        super.setupControls();
        progressDisplay = new ProgressDisplay();
        progressDisplay.setStatusMessage(getInitialStatusMessage());
    }

    /**
     * Subclasses can override this to change the text shown before the first status update.
     */
    protected String getInitialStatusMessage() {
        return getMessage("WizardPreparing");
    }

    protected ProgressDisplay getProgressDisplay() {
        return progressDisplay;
    }

    public ProgressInterface getProgressInterface(ProgressInterface progressInterface) {
        this.progressInterface = progressInterface;
        return this;
    }
}
