/*
 * Contract for a record with created, last-seen, update and expiry dates, string properties,
 * flags, a count, a version, a validity check and a name; save writes it to a file and may throw
 * IOException.
 */
package ca.syberia.computerid;

import ca.syberia.util.Version;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Map;

public interface RecordInfo {
	Date getCreatedDate();
	
	void setLastSeenDate(Date date);
	
	Date getLastSeenDate();
	
	void setUpdateDate(Date date);
	
	Date getLastUpdateDate();
	
	boolean hasProperty(String key);
	
	void setProperty(String key, String value);
	
	String getProperty(String key);
	
	Map<String,String> getProperties();
	
	Version getVersion();

	String getDescription();
	
	Date getExpiryDate();
	
	void setFlag(String flag, boolean state);

	int getCount();
	
	boolean isValid();
	
	String getName();
	
	void save(File file) throws IOException;
}
