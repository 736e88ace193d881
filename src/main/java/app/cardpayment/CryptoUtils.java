/*
 * Zeroes byte arrays and BinaryValue contents, treating null as nothing to clear, and XORs two
 * BinaryValues byte by byte.
 */
package app.cardpayment;

import java.util.Arrays;

/**
 * Byte helpers for key material.
 */
public final class CryptoUtils {
    public static void clear(BinaryValue value) {
        if (value != null) {
            value.clear();
        }
    }

    public static void wipe(byte[] data) {
        if (data != null) {
            Arrays.fill(data, (byte) 0);
        }
    }

    public static void wipe(BinaryValue value) {
        clear(value);
    }

    /**
     * Both values must hold at least length bytes; for example, a length of 16 needs 16 bytes in
     * each.
     */
    public static byte[] xor(BinaryValue a, BinaryValue b, int length) {
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            out[i] = (byte) (a.getBytes()[i] ^ b.getBytes()[i]);
        }
        return out;
    }
}
