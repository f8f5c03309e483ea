/*
 * Abstract screen that shows a block of text, taken from displayedText when it is non-blank and
 * otherwise loaded from an external file for the current language. In the GUI, setupControls
 * builds an HTML pane inside a white-backed scroll pane, and willActivate refreshes it. The pane
 * is updated only when the text changed. In console mode the text is paged with console.more, and
 * the subclass's handleConsoleQuestion decides the result. actualText records the last text shown
 * in either mode.
 */
package com.install4j.runtime.beans.screens;

import com.install4j.api.beans.ExternalFile;
import com.install4j.api.context.UserCanceledException;
import com.install4j.api.screens.Console;
import com.install4j.runtime.installer.helper.InstallerUtil;
import com.install4j.runtime.util.HtmlTextPane;

import java.awt.Color;
import java.awt.GridBagConstraints;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public abstract class InfoScreen extends SystemScreen {

    private HtmlTextPane textPane;
    private JScrollPane scrollPane;
    private String displayedText = "";
    private ExternalFile displayedTextFile = null;
    /**
     * Null until text is first shown, so the first refreshText always updates the pane because
     * equals against null is false.
     */
    private String actualText;

    protected abstract String getHeaderText();

    protected abstract String getConsoleText();

    protected abstract boolean handleConsoleQuestion(Console console) throws UserCanceledException;

    public String getDisplayedText() {
        return replaceVariables(displayedText);
    }

    public void setDisplayedText(String displayedText) {
        this.displayedText = displayedText;
    }

    public ExternalFile getDisplayedTextFile() {
        return displayedTextFile;
    }

    public void setDisplayedTextFile(ExternalFile displayedTextFile) {
        this.displayedTextFile = displayedTextFile;
    }

    public String getActualText() {
        return actualText;
    }

    public void willActivate() {
        super.willActivate();
        // refreshText writes into textPane, so setupControls must have run before activation.
        refreshText();
    }

    protected void setupControls() {
        super.setupControls();
        textPane = new HtmlTextPane();
        scrollPane = new JScrollPane(textPane);
        scrollPane.getViewport().setBackground(Color.white);
    }

    public boolean handleConsole(Console console) throws UserCanceledException {
        // headline and text
        String displayedText = resolveText();
        console.println(getConsoleText());
        console.println();
        // Pages long text instead of printing it in one piece.
        console.more(displayedText);
        console.println();
        this.actualText = displayedText;
        // The subclass's answer becomes the screen's result.
        return handleConsoleQuestion(console);
    }

    private void refreshText() {
        String newActualText = resolveText();
        if (!newActualText.equals(this.actualText)) {
            this.actualText = newActualText;
            textPane.updateText(actualText);
        }
    }

    private String resolveText() {
        String text;
        // Whitespace-only text counts as empty, so "   " falls through to the file.
        if (getDisplayedText().trim().length() > 0) {
            text = getDisplayedText();
        } else {
            String textFromFile = InstallerUtil.loadFile(getContext().getExternalFile(getDisplayedTextFile(), false), getContext().getLanguageId());
            textFromFile = replaceVariables(textFromFile); 
            text = textFromFile;
            // A null result after loading and replacement becomes "", so refreshText can call
            // equals and updateText on it.
            if (text == null) {
                text = "";
            }
        }
        return text;
    }

    protected void addScreenContent(JPanel panel, GridBagConstraints gbc) {
        addDisplayTextArea(getHeaderText(), panel, gbc);

        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;
        // The 10-pixel bottom inset stays on gbc for any later rows.
        gbc.insets.bottom = 10;
        panel.add(scrollPane, gbc);
        gbc.gridy++;
    }


}
