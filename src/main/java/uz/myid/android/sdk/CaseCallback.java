/*
 * Carries a card manager and card details into a response callback. Whatever response arrives, it
 * passes both to the manager's static card-deleted handler.
 */
package uz.myid.android.sdk;

import com.valbelix.cbp.DigitalCardManager;
import com.quatalin.hce.internal.callback.ObjectCallback;
import com.quatalin.hce.internal.card.CardDetails;

/**
 * Reports a card that the server deleted.
 */
public final class CaseCallback implements ObjectCallback<Object> {
    public final int kind;
    public final DigitalCardManager manager;
    public final CardDetails cardDetails;

    public CaseCallback(int kind, DigitalCardManager manager, CardDetails cardDetails) {
        this.kind = kind;
        this.manager = manager;
        this.cardDetails = cardDetails;
    }

    /** The server deleted the card. */
    @Override
    public void onResponse(Object response) {
        // The response value is not inspected.
        DigitalCardManager.onCardDeleted(manager, cardDetails);
    }
}
