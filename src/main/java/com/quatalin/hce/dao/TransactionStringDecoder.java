package com.quatalin.hce.dao;

import com.quatalin.hce.internal.card.CardDetailsStringDecoder;

/**
 * The hidden-string helper under the name the security checks call; it is CardDetailsStringDecoder
 * with its arguments in the other order.
 */
public final class TransactionStringDecoder {
    public static int subSequence() {
        return CardDetailsStringDecoder.endsWith();
    }

    public static String subSequence(String input, int key) {
        return CardDetailsStringDecoder.endsWith(key, input);
    }
}
