// Stand-in for install4j's com.install4j.api.screens.Console: the installer's console dialogue.
// It prints to the stream and reads the answers from the input it is given; end of input is a cancel.
package com.install4j.api.screens;

import com.install4j.api.context.UserCanceledException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

public class Console {
    private final BufferedReader in;
    private final PrintStream out;

    public Console(InputStream in, PrintStream out) {
        this.in = new BufferedReader(new InputStreamReader(in));
        this.out = out;
    }

    public void print(String text) {
        // Ends the line here, the same as println; install4j's Console.print writes the text
        // without a line break.
        out.println(text);
    }

    public void println(String text) {
        out.println(text);
    }

    public void println() {
        out.println();
    }

    /** Prints a long text (here all at once). */
    public void more(String text) {
        out.println(text);
    }

    public boolean askYesNo(String question, boolean defaultValue) throws UserCanceledException {
        while (true) {
            String answer = ask(question + (defaultValue ? " [Y/n]" : " [y/N]")).toLowerCase();
            if (answer.isEmpty()) {
                return defaultValue;
            }
            if (answer.equals("y") || answer.equals("yes")) {
                return true;
            }
            if (answer.equals("n") || answer.equals("no")) {
                return false;
            }
        }
    }

    public String askString(String question, String defaultValue) throws UserCanceledException {
        String answer = ask(question + (defaultValue == null || defaultValue.isEmpty() ? "" : " [" + defaultValue + "]"));
        return answer.isEmpty() && defaultValue != null ? defaultValue : answer;
    }

    /** Answered with the option's number (from 1); an empty answer takes the default. */
    public int askOption(String question, String[] labels, String[] settings, int defaultIndex) throws UserCanceledException {
        out.println(question);
        for (int i = 0; i < labels.length; i++) {
            out.println((i == defaultIndex ? "*" : " ") + "[" + (i + 1) + "] " + labels[i]);
        }
        while (true) {
            String answer = ask("Choose 1 to " + labels.length + ":");
            if (answer.isEmpty() && defaultIndex >= 0) {
                return defaultIndex;
            }
            for (int i = 0; i < labels.length; i++) {
                if (answer.equals(String.valueOf(i + 1))) {
                    return i;
                }
            }
        }
    }

    private String ask(String prompt) throws UserCanceledException {
        out.print(prompt + " ");
        out.flush();
        String line;
        try {
            line = in.readLine();
        } catch (IOException e) {
            line = null;
        }
        if (line == null) {
            out.println();
            throw new UserCanceledException();
        }
        return line.trim();
    }
}
