package app.cardpayment;

import java.util.Arrays;

/**
 * A byte value (keys, card ids, cryptograms, logged transactions) with hex conversions; append
 * grows it in place.
 */
public final class BinaryValue {
    public byte[] bytes;

    public BinaryValue(byte[] bytes) {
        this.bytes = bytes;
    }

    /** A value of a copy of the bytes, so that clearing it leaves the caller's array alone. */
    public static BinaryValue wrap(byte[] bytes) {
        return new BinaryValue(bytes.clone());
    }

    public static BinaryValue of(byte[] bytes) {
        return new BinaryValue(bytes.clone());
    }

    /** A value of the given number of zero bytes. */
    public static BinaryValue of(int length) {
        return new BinaryValue(new byte[length]);
    }

    /** A value from hexadecimal text. */
    public static BinaryValue of(String hex) {
        return fromHex(hex);
    }

    public static BinaryValue of(byte[] bytes, int length) {
        return fromBytes(bytes, length);
    }

    public static BinaryValue fromBytes(byte[] bytes, int length) {
        return new BinaryValue(Arrays.copyOf(bytes, length));
    }

    public static BinaryValue fromHex(String hex) {
        try {
            return new BinaryValue(HexUtils.decodeHex(hex.toCharArray()));
        } catch (HexParseException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    public static BinaryValue fromHexString(String hex) {
        return fromHex(hex);
    }

    /** A card id or other identifier, which the SDK writes as hexadecimal text. */
    public static BinaryValue fromString(String text) {
        return fromHex(text);
    }

    public byte[] getBytes() {
        return bytes;
    }

    public byte[] toBytes() {
        return bytes.clone();
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    public int length() {
        return bytes.length;
    }

    public boolean isEmpty() {
        return bytes.length == 0;
    }

    public byte byteAt(int index) {
        return bytes[index];
    }

    public BinaryValue substring(int from, int to) {
        return new BinaryValue(Arrays.copyOfRange(bytes, from, to));
    }

    public void append(BinaryValue other) {
        bytes = concat(other).bytes;
    }

    public void append(byte b) {
        bytes = Arrays.copyOf(bytes, bytes.length + 1);
        bytes[bytes.length - 1] = b;
    }

    public BinaryValue concat(BinaryValue other) {
        byte[] out = Arrays.copyOf(bytes, bytes.length + other.bytes.length);
        System.arraycopy(other.bytes, 0, out, bytes.length, other.bytes.length);
        return new BinaryValue(out);
    }

    public String toHex() {
        return HexUtils.bytesToHex(bytes).toUpperCase();
    }

    public String toHexString() {
        return toHex();
    }

    public String asString() {
        return toHex();
    }

    public void clear() {
        Arrays.fill(bytes, (byte) 0);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BinaryValue && Arrays.equals(bytes, ((BinaryValue) obj).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return toHex();
    }
}
