/*
 * Writes a piece of text from the installer into a file, as a template for subclasses that supply
 * the text, the base directory and the file name. install checks the text, compares it with any
 * existing file, may ask the user before overwriting, and then hands the write to FileHelper.
 * Subclasses can override toAppend to append instead of overwrite, or toTrim to keep surrounding
 * whitespace.
 */
package ca.syberia.installation.actions;

import ca.syberia.installation.util.FileHelper;

import com.install4j.api.Util;
import com.install4j.api.actions.AbstractInstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UserCanceledException;

import java.io.File;
import java.io.IOException;

public abstract class AbstractSaveTextAction extends AbstractInstallAction {

    @Override
    public boolean install(InstallerContext context) throws UserCanceledException {
        String textToBeSaved = getTextToBeSaved(context);
        // A null text counts as success, so the action never fails when there is nothing to save.
        if (textToBeSaved == null) {
            // nothing to be saved
            return true;
        }
        if (toTrim()) {
            textToBeSaved = textToBeSaved.trim();
        }
        if (textToBeSaved.length() == 0) {
            // nothing to be saved
            return true;
        }

        File file = (new File(getBaseDir(context), this.getFileName(context)));
        String absolutePath = file.getAbsolutePath();
        // The prompt only appears when the existing file holds a different single line; if
        // getSingleTextLine returns null or an identical line, the file is written again without
        // asking.
        if (file.exists() && hasDifferentContent(textToBeSaved, file)) {
            String message = "There is already a file named " + absolutePath + ".";
            Util.logInfo(this, message);
            // second option ("Skip") selected
            if (Util.showOptionDialog(message + " Should this installer overwrite the file?", 
                    new String[]{"Overwrite", "Skip"}, 3) == 1) {
                Util.logInfo(this, "User skipped to overwrite the licence file");
                return true;                
            }
        }
        try {
            FileHelper.saveTextToFile(textToBeSaved, file, toAppend());
            return true;
        } catch (IOException e) {
            Util.logError(this, "Cannot save key to file " + file.getAbsolutePath() + ". " + e.getMessage());
        }
        return false;
    }
    
    abstract protected String getTextToBeSaved(InstallerContext context);
    
    abstract protected File getBaseDir(InstallerContext context);
    
    abstract protected String getFileName(InstallerContext context);    
    
    protected boolean toAppend() {
        return false;
    }
    
    protected boolean toTrim() {
        return true;
    }
    
    private boolean hasDifferentContent(String text, File file) {
        String singleTextLine = FileHelper.getSingleTextLine(file);
        return (singleTextLine != null && !singleTextLine.equals(text));
    }
}
