/*
 * Encodes and decodes the fixed-size discovery packet exchanged by DuplicateInstanceDetector and
 * SerialResponder. The packet carries a packet id, serial number, product id and instance id.
 * toBytes writes these fields into a 128-byte array, and the DatagramPacket constructor reads them
 * back in the same order. That constructor throws IllegalArgumentException when the packet is too
 * short or its id text does not match, and both callers catch it.
 */
package ca.syberia.discovery;

import ca.syberia.util.ByteArrayWriter;
import ca.syberia.util.ByteCursor2;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.util.Arrays;

public class SerialNumberPacket {

  public static final int PACKET_LENGTH = 128;
  public static final String PACKET_ID = "NmxSerialNumberPacket";
  /**
   * Written after the instance id to mark its end; 0xA7 bytes inside the id are handled by the
   * rejoining loop in the parsing constructor.
   */
  private static final byte TERMINATOR = (byte) 0xA7;
  private final String productId;
  private final int serialNumber;
  private final long instanceId;

  public SerialNumberPacket(DatagramPacket packet) {
    // Compares the received length with the id length only; the remaining fields are read from the
    // backing buffer.
    if (packet.getLength() < PACKET_ID.length()) {
      throw new IllegalArgumentException("Packet is too small to be a serial number packet");
    }
    // getData returns the whole backing array, so bytes.length is the buffer size (128 for the
    // callers here), not the received length.
    byte[] bytes = packet.getData();
    ByteCursor2 cursor = new ByteCursor2(bytes);
    String id = cursor.readString(PACKET_ID.length() + 1);
    // Case is ignored when matching the id.
    if (!id.equalsIgnoreCase(PACKET_ID)) {
      throw new IllegalArgumentException("Packet id (" + id
          + ") is not the id of a serial number packet");
    }
    serialNumber = cursor.getLimit();
    // The product id runs until the next zero byte or the end of the buffer.
    productId = cursor.readString(findStringLength(bytes, cursor.getPosition()));

    if (bytes.length > cursor.getPosition() + 1) {
      cursor.readByte(); // Read the null terminator

      // A terminator byte inside the id splits it; rejoin the parts until 8 bytes are read
      byte[] serverId = readUntilTerminator(cursor, bytes.length);
      // Example: if the 8 id bytes hold 0xA7 at index 3, the first read yields 3 bytes and the
      // next yields 4; joining them with the terminator put back between gives 3 + 1 + 4 = 8
      // bytes.
      while (serverId.length < 8 && cursor.getPosition() < bytes.length) {
        byte[] next = readUntilTerminator(cursor, bytes.length);
        byte[] joined = Arrays.copyOf(serverId, serverId.length + next.length + 1);
        joined[serverId.length] = TERMINATOR;
        for (int i = 0; i < next.length; i++) {
          joined[serverId.length + 1 + i] = next[i];
        }
        serverId = joined;
      }

      // Any other length, shorter or longer, leaves the instance id at 0.
      if (serverId.length == 8) {
        instanceId = readLong(serverId, 0);
      } else {
        instanceId = 0;
      }
    } else {
      instanceId = 0;
    }
  }

  public SerialNumberPacket(String productId, int serialNumber, long instanceId) {
    this.productId = productId;
    this.serialNumber = serialNumber;
    this.instanceId = instanceId;
  }

  public String getProductId() {
    return productId;
  }

  public int getSerialNumber() {
    return serialNumber;
  }

  public long getInstanceId() {
    return instanceId;
  }

  /**
   * Counts bytes from offset up to, but not including, the first zero; with no zero it returns the
   * rest of the array.
   */
  private int findStringLength(byte[] bytes, int offset) {
    int length = 0;
    for (int i = offset; i < bytes.length; i++, length++) {
      if (bytes[i] == 0) {
        break;
      }
    }
    return length;
  }

  /**
   * Consumes the terminator without adding it to the result, and stops at limit if no terminator
   * appears.
   */
  private byte[] readUntilTerminator(ByteCursor2 cursor, int limit) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    while (cursor.getPosition() < limit) {
      byte b = cursor.readByte();
      if (b == TERMINATOR) {
        break;
      }
      baos.write(b);
    }
    return baos.toByteArray();
  }

  public byte[] toBytes() {
    byte[] bytes = new byte[PACKET_LENGTH];
    ByteArrayWriter buffer = new ByteArrayWriter(bytes);
    // The id field is one byte longer than the id text.
    buffer.writeString(PACKET_ID, PACKET_ID.length() + 1);
    buffer.seek(serialNumber);
    buffer.writeString(productId, productId.length() + 1);
    buffer.writeLong(instanceId);
    buffer.writeByte(TERMINATOR);
    return bytes;
  }

  /**
   * Big-endian: bytes[offset] is the most significant byte. Only that top byte keeps its sign; the
   * others are masked to 0..255 before shifting.
   */
  private long readLong(byte[] bytes, int offset) {
    return ((long) bytes[offset] << 56) +
        ((long) (bytes[offset + 1] & 0xFF) << 48) +
        ((long) (bytes[offset + 2] & 0xFF) << 40) +
        ((long) (bytes[offset + 3] & 0xFF) << 32) +
        ((long) (bytes[offset + 4] & 0xFF) << 24) +
        ((bytes[offset + 5] & 0xFF) << 16) +
        ((bytes[offset + 6] & 0xFF) << 8) +
        ((bytes[offset + 7] & 0xFF) << 0);
  }
}
