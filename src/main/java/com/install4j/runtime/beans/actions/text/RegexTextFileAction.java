/*
 * Replaces regex matches in a text file in place. modifyFile reads the whole file into memory, up
 * to 100 MiB, and decodes it with the configured encoding or the platform default. It applies
 * replaceAll or replaceFirst, using the regex and replacement fetched with variables resolved. It
 * then writes the result back with the same encoding choice. quoteVariables decides whether
 * variable values are substituted with the regex-specific ReplacementMode or with PLAIN.
 */
package com.install4j.runtime.beans.actions.text;

import com.install4j.api.beans.ReplacementMode;
import com.install4j.api.context.Context;
import com.install4j.runtime.beans.actions.files.AbstractModifyTextFileAction;
import com.install4j.runtime.installer.helper.Logger;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

public class RegexTextFileAction extends AbstractModifyTextFileAction {

    private String regex;
    private String replacement;
    private boolean replaceAll = true;
    /**
     * When true, variable values in the regex and replacement are resolved with REGEXP_MATCH and
     * REGEXP_REPLACEMENT. When false, they are resolved with PLAIN.
     */
    private boolean quoteVariables = true;

    public String getRegex() {
        return replaceVariables(regex, quoteVariables ? ReplacementMode.REGEXP_MATCH : ReplacementMode.PLAIN);
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public String getReplacement() {
        return replaceVariables(replacement, quoteVariables ? ReplacementMode.REGEXP_REPLACEMENT : ReplacementMode.PLAIN);
    }

    public void setReplacement(String replacement) {
        this.replacement = replacement;
    }

    public boolean isReplaceAll() {
        return replaceAll;
    }

    public void setReplaceAll(boolean replaceAll) {
        this.replaceAll = replaceAll;
    }

    public boolean isQuoteVariables() {
        return quoteVariables;
    }

    public void setQuoteVariables(boolean quoteVariables) {
        this.quoteVariables = quoteVariables;
    }

    @Override
    protected boolean modifyFile(File file, Context context) throws IOException {
        // The limit is 100*1024*1024 = 104,857,600 bytes. A larger file is logged and left
        // untouched, and its length also stays well within the int cast below.
        if (file.length() > 1024 * 1024 * 100) {
            Logger.getInstance().error(this, "file is to large");
            return false;
        }

        DataInputStream fileInputStream = new DataInputStream(new FileInputStream(file));
        byte[] bytes = new byte[(int) file.length()];
        // readFully fills the whole array or throws, so a file shorter than the reported length
        // does not yield a partly zeroed buffer.
        fileInputStream.readFully(bytes);
        fileInputStream.close();

        String enc = getEncoding();
        String inputString;
        if (enc != null && enc.trim().length() > 0) {
            try {
                inputString = new String(bytes, enc);
            } catch (UnsupportedEncodingException e) {
                Logger.getInstance().log(e);
                inputString = new String(bytes);
            }
        } else {
            inputString = new String(bytes);
        }

        String replacementString = null;
        replacementString = maybeEscape(getReplacement(), true);
        String contents = null;
        if (isReplaceAll()) {
            // An invalid pattern throws PatternSyntaxException here, before the file is reopened,
            // so the file keeps its content.
            contents = inputString.replaceAll(getRegex(), replacementString);
        } else {
            contents = inputString.replaceFirst(getRegex(), replacementString);
        }

        Writer writer;
        if (enc != null && enc.trim().length() > 0) {
            // The file is opened for writing only after the new contents exist, because opening
            // truncates it.
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                writer = new OutputStreamWriter(outputStream, enc);
            } catch (UnsupportedEncodingException e) {
                Logger.getInstance().log(e);
                writer = new OutputStreamWriter(outputStream);
            }
        } else {
            writer = new OutputStreamWriter(new FileOutputStream(file));
        }
        try {
            writer.write(contents);
        } finally {
            // Closing flushes the encoder's buffered characters to the file, even when write
            // throws.
            writer.close();
        }

        return true;
    }
}
