package uz.myid.android.sdk;

import com.valbelix.cbp.card.Card2;

import app.cardpayment.CvmResult2;

/**
 * Keeps the cardholder verification of a card for its payments.
 */
public final class CvmHandler {
    public final Card2 card;

    public CvmHandler(Card2 card) {
        this.card = card;
    }

    public void record(boolean verified) {
        card.cachedData = new CvmResult2(verified, System.currentTimeMillis());
    }

    /** Whether the cardholder was verified for this card. */
    public boolean isVerified() {
        CvmResult2 result = card.cachedData;
        return result != null && result.verified;
    }
}
