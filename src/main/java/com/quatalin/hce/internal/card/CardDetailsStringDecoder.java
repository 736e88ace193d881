package com.quatalin.hce.internal.card;

import java.util.Random;

public class CardDetailsStringDecoder {

    // Returns a key in the range 1..75.
    public static int endsWith() {
        int next;
        try {
            Random r = new Random();
            next = r.nextInt(0x4B);
        } catch (CardDetails$ParseException e) {
            return 0;
        }
        return next + 0x01;
    }

    // XORs each char with the running key masked by 0x5F.
    public static String endsWith(int key, String input) {
        final char[] in = input.toCharArray();
        final int l = in.length;
        int i = 0x00;
        int k = key;
        // By precedence this is ((0+4)<<5) - 1 = 127, then 127 ^ 0x20 = 95, which is 0x5F.
        int f = (0x00 + 0x04 << 0x05) - 0x01 ^ 0x20;
        while (i != l) {
            // The key rises by one per char, so decoding must use the same starting key as
            // encoding. Applying decode twice with one key restores the input.
            in[i] = (char) (in[i] ^ (k & f));
            i += 0x01;
            k += 0x01;
        }
        return String.valueOf(in, 0x00, l).intern();
    }
}
