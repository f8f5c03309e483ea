// Stand-in for install4j's com.install4j.runtime.installer.frontend.components.ProgressDisplay
// (install4j runtime, not available here): a status line, a detail line and a progress bar.
package com.install4j.runtime.installer.frontend.components;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class ProgressDisplay extends JPanel {
    private final JLabel statusLabel = new JLabel(" ");
    private final JLabel detailLabel = new JLabel(" ");
    private final JProgressBar progressBar = new JProgressBar(0, 100);

    public ProgressDisplay() {
        super(new GridLayout(3, 1, 0, 5));
        add(statusLabel);
        add(progressBar);
        add(detailLabel);
    }

    public void activate() {
        progressBar.setValue(0);
    }

    public void setStatusMessage(String message) {
        statusLabel.setText(message);
    }

    public void setDetailMessage(String message) {
        detailLabel.setText(message);
    }

    public void setPercentCompleted(int percentCompleted) {
        progressBar.setValue(percentCompleted);
    }

    public void setIndeterminateProgress(boolean indeterminate) {
        progressBar.setIndeterminate(indeterminate);
    }
}
