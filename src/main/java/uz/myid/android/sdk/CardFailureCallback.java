/*
 * Routes a failed card change back to its DigitalCardManager. The constructor keeps the manager,
 * the card's details and a kind code. onFailure then hands them, with the cause, to the manager's
 * static handler for a failed suspension or a failed removal.
 */
package uz.myid.android.sdk;

import com.valbelix.cbp.DigitalCardManager;
import com.quatalin.hce.internal.callback.FailureCallback;
import com.quatalin.hce.internal.card.CardDetails;

/**
 * Reports a card change that the server refused.
 */
public final class CardFailureCallback implements FailureCallback {
    public final DigitalCardManager manager;
    public final CardDetails cardDetails;
    /** 0: a suspension failed; 1: a removal failed. */
    public final int kind;

    public CardFailureCallback(DigitalCardManager manager, CardDetails cardDetails, int kind) {
        this.manager = manager;
        this.cardDetails = cardDetails;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception cause) {
        // Only 0 means a suspension; every other kind, not just 1, is handled as a removal.
        if (kind == 0) {
            DigitalCardManager.onSuspendFailed(manager, cardDetails, cause);
        } else {
            DigitalCardManager.onRemoveFailed(manager, cardDetails, cause);
        }
    }
}
