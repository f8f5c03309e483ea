/*
 * Declares adding and removing ByteSink listeners; CrcChecksum is one ByteSink.
 */
package ca.syberia.segment;

public interface ChecksumListenerRegistry {

  void removeListener(ByteSink checksum);

  void addListener(ByteSink checksum);

}
