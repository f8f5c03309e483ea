// Stand-in for install4j's com.install4j.runtime.wizard.WizardBase (install4j runtime, not
// available here): the wizard's content pane. It holds the title, frame size and window-close
// flags it is given, and records a cancel or finish.
package com.install4j.runtime.wizard;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class WizardBase extends JPanel {
    private final String title;
    private final int frameWidth;
    private final int frameHeight;
    private final boolean quitOnWindowClose;
    private final boolean finishOnWindowClose;
    private boolean canceled;
    private boolean finished;

    public WizardBase(String title, int frameWidth, int frameHeight, boolean quitOnWindowClose, boolean finishOnWindowClose) {
        super(new BorderLayout());
        this.title = title;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.quitOnWindowClose = quitOnWindowClose;
        this.finishOnWindowClose = finishOnWindowClose;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public String getTitle() {
        return title;
    }

    public boolean isQuitOnWindowClose() {
        return quitOnWindowClose;
    }

    public boolean isFinishOnWindowClose() {
        return finishOnWindowClose;
    }

    public void cancel() {
        canceled = true;
    }

    public void finishFromCloseButton() {
        finished = true;
    }
}
