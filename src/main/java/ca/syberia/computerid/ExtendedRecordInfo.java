/*
 * Adds accessors to RecordInfo for a Dongle result and a ComputerId.
 */
package ca.syberia.computerid;

public interface ExtendedRecordInfo extends RecordInfo {
	void setResult(Dongle result);
	Dongle getResult();
	void setComputerId(ComputerId id);
	ComputerId getComputerId();

}
