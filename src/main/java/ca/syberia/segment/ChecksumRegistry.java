/*
 * Declares adding and removing ByteConsumer checksums; CrcChecksum is one ByteConsumer.
 */
package ca.syberia.segment;

public interface ChecksumRegistry {

  void addChecksum(ByteConsumer checksum);

  void removeChecksum(ByteConsumer checksum);

}
