package com.quatalin.hce.internal.card;

import android.os.Bundle;

/**
 * Answers the APDUs of one contactless payment for a card network.
 */
public interface TransactionHandler {
    byte[] processCommandApdu(byte[] commandApdu, Bundle extras);

    void onDeactivated(int reason);
}
