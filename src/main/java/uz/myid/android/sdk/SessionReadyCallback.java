package uz.myid.android.sdk;

import com.valbelix.cbp.card.Card2;

import app.cardpayment.ActivationCallback;
import app.cardpayment.SessionData;

/**
 * Hands a card whose contactless session is ready to the activation callback.
 */
public final class SessionReadyCallback {
    public final Card2 card;
    public final SessionData data;
    public final ActivationCallback callback;

    public SessionReadyCallback(Card2 card, SessionData data, ActivationCallback callback) {
        this.card = card;
        this.data = data;
        this.callback = callback;
    }

    public void onSessionReady() {
        callback.onActivated(card);
    }
}
