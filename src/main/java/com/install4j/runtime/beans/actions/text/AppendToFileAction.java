/*
 * Appends a configured text to the end of a file, creating the file if it is absent. modifyFile
 * reads the text and encoding through getters that resolve variables on each call. If escaped is
 * set, it first turns backslash escapes into real characters with unescape. It then writes the
 * bytes in append mode, using the named encoding or the platform default. fileMustExist reports
 * false, so a missing target is not an error.
 */
package com.install4j.runtime.beans.actions.text;

import com.install4j.api.context.Context;
import com.install4j.runtime.beans.actions.files.AbstractModifyFileAction;
import com.install4j.runtime.installer.helper.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class AppendToFileAction extends AbstractModifyFileAction {
    private String text = "";
    private String encoding = "";
    /**
     * Defaults to true, so backslash sequences in the text are decoded unless this is switched
     * off.
     */
    private boolean escaped = true;

    public boolean isEscaped() {
        return escaped;
    }

    public void setEscaped(boolean escaped) {
        this.escaped = escaped;
    }

    public String getText() {
        return replaceVariables(text);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getEncoding() {
        return replaceVariables(encoding);
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    protected boolean modifyFile(File file, Context context) throws IOException {
        String encoding = getEncoding();
        String text = getText();
        // Unescaping runs before the file is opened, so a malformed sequence leaves the file
        // unchanged.
        if (isEscaped()) {
            try {
                text = unescape(text);
            } catch (Exception e) {
                Logger.getInstance().log(e);
                return false;
            }
        }
        // The true flag selects append mode, and FileOutputStream creates the file if it is
        // missing.
        OutputStream outputStream = new FileOutputStream(file.getAbsolutePath(), true);
        try {
        // A null or blank encoding means the platform default charset.
        if (encoding != null && encoding.trim().length() > 0) {
            try {
                outputStream.write(text.getBytes(encoding));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                outputStream.write(text.getBytes());
            }
        } else {
            outputStream.write(text.getBytes());
        }
        } finally {
            // Closing in finally releases the file handle even when a write throws.
            outputStream.close();
        }
        return true;
    }

    @Override
    protected boolean fileMustExist() {
        return false;
    }

    private static String unescape(String s) {
        int len = s.length();
        StringBuffer sb = new StringBuffer(len);
        int i = 0;
        while (i < len) {
            char c = s.charAt(i++);
            if (c == '\\') {
                // If the backslash is the last character, this read goes past the end and throws,
                // and the caller reports false.
                c = s.charAt(i++);
                if (c == 'u') {
                    // expect 4 hex digits
                    int value = 0;
                    for (int j = 0; j < 4; j++) {
                        c = s.charAt(i++);
                        switch (c) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + c - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + c - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + c - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        "Malformed \\uxxxx encoding.");
                        }
                    }
                    // Four hex digits give at most 0xFFFF, so the cast to char loses nothing.
                    sb.append((char) value);
                } else {
                    if (c == 't') {
                        c = '\t';
                    } else if (c == 'r') {
                        c = '\r';
                    } else if (c == 'n') {
                        c = '\n';
                    } else if (c == 'f') {
                        c = '\f';
                    }
                    sb.append(c);
                }
            } else
                sb.append(c);
        }
        return sb.toString();
    }
}
