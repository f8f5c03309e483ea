/*
 * Folds the bytes from either accept method into one running CRC32; getChecksum reads it and reset
 * clears it.
 */
package ca.syberia.segment;

import java.util.zip.CRC32;

public class CrcChecksum implements ByteConsumer, ByteSink {

  private final CRC32 crc = new CRC32();

  public long getChecksum() {
    return crc.getValue();
  }

  public void reset() {
    crc.reset();
  }

  @Override
  public void accept2(final byte[] bytes) {
    crc.update(bytes);
  }
  
  @Override
  public void accept(final byte[] bytes) {
    crc.update(bytes);
  }
}
