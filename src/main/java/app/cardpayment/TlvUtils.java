/*
 * Helpers that build BER-TLV style bytes: a tag or prefix, then a length field, then the value
 * bytes.
 */
package app.cardpayment;

/** Utils for encoding TLV pairs. */
public class TlvUtils {

  /**
   * a's bytes act as the prefix and b's as the value, so the result is a, then the encoded length
   * of b, then b.
   */
  public static BinaryValue concatTlv(BinaryValue a, BinaryValue b) {
    byte[] ba = concatBytes(a.getBytes(), b.getBytes());
    return BinaryValue.fromBytes(ba, ba.length);
  }

  /**
   * Lengths up to 127 use the one-byte short form. Longer lengths use a first byte from 0x81 to
   * 0x84 that gives how many big-endian length bytes follow. Example: 300 bytes give 82 01 2C.
   */
  public static byte[] encodeLength(byte[] bytes) {
    byte[] length;
    int dec = bytes.length;
    if (bytes.length <= 127) {
      length = new byte[1];
      length[0] = (byte) dec;
    } else if (bytes.length <= 255) { // long form: 0x81 followed by one length byte
      length = new byte[2];
      length[0] = (byte) -127;
      length[1] = (byte) (dec & 0xFF);
    } else if (bytes.length <= 65535) { // long form: 0x82 followed by two length bytes
      length = new byte[3];
      length[0] = (byte) -126;
      length[1] = (byte) ((dec & 0xFF00) >> 8);
      length[2] = (byte) (dec & 0xFF);
    } else if (bytes.length <= 16777215) {
      length = new byte[4];
      length[0] = (byte) -125;
      length[1] = (byte) ((dec & 0xFF0000) >> 16);
      length[2] = (byte) ((dec & 0xFF00) >> 8);
      length[3] = (byte) (dec & 0xFF);
    } else {
      length = new byte[5];
      length[0] = (byte) -124;
      length[1] = (byte) ((dec & 0xFF000000) >> 24);
      length[2] = (byte) ((dec & 0xFF0000) >> 16);
      length[3] = (byte) ((dec & 0xFF00) >> 8);
      length[4] = (byte) (dec & 0xFF);
    }

    return length;
  }

  /**
   * Only the length of bytesB is encoded; bytesA is copied unchanged in front. Example: A = {5A}
   * and a 2-byte B give 5A 02, then B.
   */
  public static byte[] concatBytes(byte[] bytesA, byte[] bytesB) {
    byte[] lengthA = encodeLength(bytesB);
    byte[] result = new byte[bytesA.length + lengthA.length + bytesB.length];
    System.arraycopy(bytesA, 0, result, 0, bytesA.length);
    System.arraycopy(lengthA, 0, result, bytesA.length, lengthA.length);
    System.arraycopy(bytesB, 0, result, bytesA.length + lengthA.length, bytesB.length);
    return result;
  }

  /**
   * Same as concatTlv with a one-byte tag in front.
   */
  public static BinaryValue prependByte(byte p, BinaryValue dataElement) {
    byte[] value = concatBytes(new byte[] {p}, dataElement.getBytes());
    return BinaryValue.fromBytes(value, value.length);
  }

  /**
   * If the hex cannot be parsed, an IllegalArgumentException is thrown.
   */
  public static String combineUpper(String tag, String value) {
    // The value is decoded only to measure its byte length. Tag, hex length and the original value
    // text are then joined and uppercased. Example: tag 9f02 with value 000000001000 (6 bytes)
    // gives 9F0206000000001000.
    byte[] v = new byte[0];
    try {
      v = HexUtils.decodeHex(value.toCharArray());
    } catch (HexParseException e) {
      throw new IllegalArgumentException("Value is not valid hex", e);
    }
    byte[] encodedLength = encodeLength(v);
    String lengthString = new String(HexUtils.encodeHex(encodedLength));
    return (tag + lengthString + value).toUpperCase();
  }
}
