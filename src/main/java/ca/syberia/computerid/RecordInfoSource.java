/*
 * Static access point that asks the ServiceLocator container, cast to InfoProvider, for its
 * RecordInfo.
 */
package ca.syberia.computerid;

import ca.syberia.util.ServiceLocator;

public class RecordInfoSource {
	private RecordInfoSource() {
	}

	public static RecordInfo getRecordInfo() {

		return ((InfoProvider) ServiceLocator.getContainer()).getInfo();
	}
}
