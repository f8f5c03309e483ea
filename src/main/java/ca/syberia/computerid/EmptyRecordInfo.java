/*
 * A RecordInfo that holds no data: every date getter returns the epoch, string getters return an
 * empty string, the count is zero, the property map is empty, hasProperty and isValid report
 * false, and every setter and save does nothing.
 */
package ca.syberia.computerid;

import ca.syberia.util.Version;

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

public class EmptyRecordInfo implements RecordInfo {
	public Date getCreatedDate() {

		return EPOCH;
	}

	public void setLastSeenDate(Date date) {

		// Do nothing
	}

	public boolean hasProperty(String key) {

		return false;
	}

	public Date getLastSeenDate() {

		return EPOCH;
	}

	public Date getLastUpdateDate() {
		
		return EPOCH;
	}
	
	public String getName() {
		return EMPTY;
	}
	
	public String getDescription() {

		return EMPTY;
	}

	public int getCount() {

		return 0;
	}

	public Date getExpiryDate() {
		
		return EPOCH;
	}

	public Map<String,String> getProperties() {
		
		return Collections.emptyMap();
	}
	
	public String getProperty(String key) {

		return EMPTY;
	}

	public Version getVersion() {

		// A new Version is built on each call, unlike the shared date and string constants below.
		return new Version("0.0.0");
	}

	/**
	 * Reports invalid even though every other getter returns a non-null value.
	 */
	public boolean isValid() {

		return false;
	}

	public void setFlag(String name, boolean state) {

		// do nothing
	}

	public void setUpdateDate(Date date) {

		// do nothing
	}

	public void setProperty(String key, String value) {

		// do nothing
	}

	public void save(File file) {

		// do nothing
	}

	private static final Date EPOCH = new Date(0);

	private static final String EMPTY = "";
}
