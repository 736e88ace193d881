/*
 * Converts between byte arrays and lowercase hex digits: encodeHex and bytesToHex encode, while
 * decodeHex and its alias hexToBytes decode.
 */
package app.cardpayment;

/**
 * Hexadecimal encoding of byte arrays.
 */
public final class HexUtils {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static byte[] decodeHex(char[] data) throws HexParseException {
        // Two characters make one byte, so an odd length is rejected before any output is built.
        if ((data.length & 1) != 0) {
            throw new HexParseException("Odd number of hex characters");
        }
        byte[] out = new byte[data.length / 2];
        for (int i = 0; i < out.length; i++) {
            // Character.digit accepts either case and returns -1 for any character that is not a
            // base-16 digit, which the check below rejects.
            int hi = Character.digit(data[2 * i], 16);
            int lo = Character.digit(data[2 * i + 1], 16);
            if (hi < 0 || lo < 0) {
                throw new HexParseException("Illegal hex character at " + 2 * i);
            }
            // The high nibble comes first; for example, "3f" gives (3 << 4) | 15 = 63.
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    public static byte[] hexToBytes(char[] data) throws HexParseException {
        return decodeHex(data);
    }

    public static char[] encodeHex(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The mask undoes sign extension: (byte) 0xF0 is -16, shifting gives -1, and masking
            // gives 15, which becomes 'f'.
            out[2 * i] = DIGITS[(data[i] >> 4) & 0x0F];
            out[2 * i + 1] = DIGITS[data[i] & 0x0F];
        }
        return out;
    }

    public static String bytesToHex(byte[] data) {
        return new String(encodeHex(data));
    }
}
