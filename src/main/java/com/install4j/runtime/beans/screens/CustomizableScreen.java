/*
 * Base screen that holds a title and a subtitle. Both are stored raw and have installer variables
 * replaced when read. In console mode it prints the resolved subtitle and continues, and
 * subclasses call this first.
 */
package com.install4j.runtime.beans.screens;

import com.install4j.api.context.UserCanceledException;
import com.install4j.api.screens.Console;

public class CustomizableScreen extends SystemScreen {

    private String title = "";
    private String subTitle = "";

    public String getTitle() {
        // The stored title is left raw, so each read reflects the current variable values.
        return replaceVariables(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return replaceVariables(subTitle);
    }

    public boolean handleConsole(Console console) throws UserCanceledException {
        // Prints the resolved subtitle from getSubTitle(). Returning true lets the console
        // flow continue.
        console.println(getSubTitle());
        return true;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

}
