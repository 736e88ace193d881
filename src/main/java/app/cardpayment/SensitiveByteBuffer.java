/*
 * Keeps secret bytes in an array that grows on append, zeroing each old array once its contents
 * are copied. toByteArray returns only the first size bytes, and the static helpers zero or XOR
 * raw arrays.
 */
package app.cardpayment;

import java.util.Arrays;

/**
 * A growable byte buffer for secrets that can be wiped.
 */
public final class SensitiveByteBuffer {
    public byte[] data;
    public int size;

    public SensitiveByteBuffer(byte[] data) {
        this.data = data;
        // The wrapped array counts as full and is not copied, so the first append reallocates and
        // zeroes the caller's array.
        this.size = data.length;
    }

    public static SensitiveByteBuffer wrap(byte[] data) {
        return new SensitiveByteBuffer(data);
    }

    public void append(byte b) {
        if (size == data.length) {
            // Doubles capacity with a floor of 16: an empty array grows to 16 bytes, and a 10-byte
            // array grows to 20.
            byte[] grown = Arrays.copyOf(data, Math.max(16, data.length * 2));
            wipe(data);
            data = grown;
        }
        data[size++] = b;
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(data, size);
    }

    public String toHexString() {
        return HexUtils.bytesToHex(toByteArray());
    }

    public static void wipe(byte[] bytes) {
        if (bytes != null) {
            Arrays.fill(bytes, (byte) 0);
        }
    }

    /**
     * Both offsets plus length must lie within their arrays, otherwise an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static byte[] xor(byte[] a, int aOffset, byte[] b, int bOffset, int length) {
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            out[i] = (byte) (a[aOffset + i] ^ b[bOffset + i]);
        }
        return out;
    }
}
