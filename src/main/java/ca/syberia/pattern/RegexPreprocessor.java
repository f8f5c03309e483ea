/*
 * Reads a whole input stream into a string, applies regex rewrite rules from a file, and returns
 * the rewritten text as a new byte stream. The rules file alternates pattern lines and replacement
 * lines, and each pair runs on the output of the pair before, so rule order matters. load consumes
 * and closes the stream given to the constructor.
 */
package ca.syberia.pattern;

import ca.syberia.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**Preprocesses a stream according to a rules file.
 * Rules files are pairs of lines: the first is regex, and the second is the replacement string.
 * Rules files may contain an arbitrary number of pairs of these lines.
 */
public class RegexPreprocessor {
    private final String path;
    
    private final InputStream input;
    
    public RegexPreprocessor(String path, InputStream input) {
        this.path = path;
        this.input = input;
    }
    
    public InputStream load() {
        ByteArrayInputStream result = null;
        
        try {
            File rules = new File(path);
            // A missing rules file yields null without reading or closing the input stream.
            if(!rules.exists()) return null;
            
            String text = readAll();
            
            FileReader fileReader = new FileReader(rules);
            BufferedReader bufReader = new BufferedReader(fileReader);
            try {
            
            String next = bufReader.readLine();
            String repl = unescape(bufReader.readLine());
            // The loop stops once either line of a pair is missing, so a last pattern with no
            // replacement line is ignored. MULTILINE lets ^ and $ match at every line of the text.
            while(next != null && repl != null) {
                Pattern pat = Pattern.compile(next, Pattern.MULTILINE);
                Matcher match = pat.matcher(text);

                // unescape has already turned every backslash into a character, so the replacement
                // can still use $1-style group references.
                text = match.replaceAll(repl);
                
                next = bufReader.readLine();
                repl = unescape(bufReader.readLine());
            }
            } finally {
            bufReader.close();
            fileReader.close();
            }
            
            result = new ByteArrayInputStream(text.getBytes());
        } catch (FileNotFoundException nfe) {
            Log.warning(this,1,"Error loading the preprocessing rules file: "+path,nfe);
        } catch (IOException ioe) {
            Log.warning(this,1,"Error loading the preprocessing rules file: "+path,ioe);
        }
        
        // Null after a logged warning when reading fails.
        return result;
    }
    
    private String readAll() throws IOException {
        BufferedReader bufIn = new BufferedReader(new InputStreamReader(input));
        int lines = 0;
        int count;
        // available() may be 0, and a zero-length buffer would make read return 0 and end the loop
        // at once, so the buffer holds at least one char.
        char[] chars = new char[Math.max(input.available(), 1)];
        StringBuilder text = new StringBuilder();
        
        while ((count = bufIn.read(chars)) > 0) {
        for(int i = 0; i < count; i++)
            if(chars[i] == '\n') lines++;
        text.append(chars, 0, count);
        }
        
        bufIn.close();
        
        return text.toString();
    }
    
    private enum EscapeSequence {
        NEWLINE("\\n", '\n'),
        TAB("\\t", '\t'),
        CARRIAGERETURN("\\r", '\r'),
        FORMFEED("\\f", '\f'),
        UNKNOWN("", (char) 0);
        
        String token;
        char character;
        
        EscapeSequence(String token, char theCharacter) {
            this.token = token;
            this.character = theCharacter;
        }
        
        public static EscapeSequence fromToken(String token) {
            for(EscapeSequence seq : EscapeSequence.values()) {
                // Comparison ignores case, so "\N" also means newline; UNKNOWN's empty token never
                // equals a two-character string, so other escapes return UNKNOWN.
                if(seq.getToken().equalsIgnoreCase(token)) return seq;
            }
            
            return UNKNOWN;
        }
        
        public char getCharacter() {
            return this.character;
        }
        
        public String getToken() {
            return this.token;
        }
    }
    
    private String unescape(String str) {
        if(str == null) return null;
        
        str = new String(str);
        
        int curIndex = str.indexOf("\\", 0);
        while(curIndex != -1) {
            StringBuffer buf = new StringBuffer();
            
            // Each pass swaps the first backslash and the char after it for one char, e.g. "a\tb"
            // becomes a, tab, b, then searches again from the start.
            char curChar = str.charAt(curIndex+1);
            EscapeSequence seq = EscapeSequence.fromToken("\\"+curChar);
            
            buf.append(str.subSequence(0, curIndex));
            buf.append(seq.getCharacter());
            buf.append(str.substring(curIndex+2));
            
            str = buf.toString();
            
            curIndex = str.indexOf("\\", 0);
        }
        
        return str;
    }
}
