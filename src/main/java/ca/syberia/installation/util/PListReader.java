/*
 * Extracts string-valued entries from a macOS property list by matching lines rather than parsing
 * XML. The constructor fills a key-to-value map, either from one plist file or from the
 * Contents/Info.plist of each .app bundle directly inside a directory. Later lookups only read
 * that map.
 */
package ca.syberia.installation.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;

public class PListReader {
	
    private static final String KEY_OPEN_TAG="<key>";
    private static final String KEY_CLOSE_TAG="</key>";

    private static final String STRING_OPEN_TAG="<string>";
    private static final String STRING_CLOSE_TAG="</string>";
    
    private final File plistFile;

    private final Map<String, String> values;
    
    public PListReader(File plistFile) throws FileNotFoundException {
    	this.values = new Hashtable<String, String>();
    	this.plistFile = plistFile;
    	if (this.plistFile.isFile()) {
    		parsePlist(this.plistFile);
    	} else if (this.plistFile.isDirectory()) {
	        // If any listed bundle lacks an Info.plist, the FileNotFoundException aborts
	        // construction. When bundles share a key, the one parsed last wins.
	        File[] options = plistFile.listFiles(new FilenameFilter() {

				@Override
				public boolean accept(File dir, String name) {
					return dir.equals(PListReader.this.plistFile) && name.endsWith(".app");
				}
			});
	        for (int i=0; i<options.length; i++) {
	        	parsePlist(new File(options[i].getAbsolutePath()+"/Contents/Info.plist"));
	        }
    	}
    }
    
    private void parsePlist(File plist) throws FileNotFoundException {
    	// A read error ends parsing without a report and keeps the entries stored so far; only a
    	// missing file is reported, by the FileReader.
    	BufferedReader reader = new BufferedReader(new FileReader(plist));
    	try {
	    	String line1;
	    	String line2;
	    	int keyStartIndex;
	    	int keyEndIndex;
	    	int valueStartIndex;
	    	int valueEndIndex;
	    	String key;
	    	String value;
			// Lines are read in consecutive pairs: first and second, third and fourth, and so on.
			// A pair counts only when its first line holds a whole key element and its second a
			// whole string element, so <key>SHARED_DIR</key> followed by <string>/x</string>
			// stores SHARED_DIR -> /x.
			while ((line1=reader.readLine()) !=null) {
				line2=reader.readLine();
				if (line2 != null) {
					if((valueStartIndex=line2.indexOf(STRING_OPEN_TAG)) >= 0) {
						if ((valueEndIndex=line2.indexOf(STRING_CLOSE_TAG)) > 0) {
							keyStartIndex = line1.indexOf(KEY_OPEN_TAG);
							if (keyStartIndex >= 0) {
								keyEndIndex = line1.indexOf(KEY_CLOSE_TAG);
								if (keyEndIndex > 0) {
									key = line1.substring(keyStartIndex+KEY_OPEN_TAG.length(), keyEndIndex);
									value = line2.substring(valueStartIndex+STRING_OPEN_TAG.length(), valueEndIndex);
									values.put(key, value);
								}
							}
						}
					}
				}
			}
		} catch (IOException e) {
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
			}
		}
    }
    
	public String getValue(String key) {
		return values.get(key);
	}
	
	public String getPropertyValue(String key) {
		// Strips every "-D" so that vmoptions-style names match plist keys; for example,
		// "-Dsys.shortName" looks up "sys.shortName".
		return getValue(key.replaceAll("-D", ""));
	}
}
