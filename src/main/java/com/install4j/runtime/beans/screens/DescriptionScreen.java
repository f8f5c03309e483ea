/*
 * Abstract screen base that adds three description-style flags: bold, italic and smaller. All
 * three default to false. The class only stores the flags, and nothing in it reads them.
 */
package com.install4j.runtime.beans.screens;

public abstract class DescriptionScreen extends SystemScreen {

    private boolean boldDescription = false;
    private boolean italicDescription = false;
    private boolean smallerDescription = false;

    public boolean isBoldDescription() {
        return boldDescription;
    }

    public void setBoldDescription(boolean boldDescription) {
        this.boldDescription = boldDescription;
    }

    public boolean isItalicDescription() {
        return italicDescription;
    }

    public void setItalicDescription(boolean italicDescription) {
        this.italicDescription = italicDescription;
    }

    public boolean isSmallerDescription() {
        return smallerDescription;
    }

    public void setSmallerDescription(boolean smallerDescription) {
        this.smallerDescription = smallerDescription;
    }
}
