/*
 * Reports a card usable only while readBalance is below 3: 2 passes, 3 fails.
 */
package com.valbelix.cbp.keymanagement;

import com.valbelix.cbp.card.Card2;

public class KeyUsagePolicy {

    public boolean isUsable(Card2 card) {
        boolean isUsable = card.readBalance() < 3;
        return isUsable;
    }

}
