/*
 * Holds the four values a card removal needs until the network answers. In onResponse it passes
 * all four, unchanged, to CardWallet.removeCardInternal.
 */
package uz.myid.android.sdk;

import com.valbelix.hce.sec.interfaces.CardsNetworkAPIIF;
import com.quatalin.hce.dao.HCECard;
import com.quatalin.hce.internal.callback.EmptyCallback;
import com.quatalin.hce.internal.card.CardDetails;

import app.cardpayment.CardWallet;

/**
 * Removes a card once its network allows it.
 */
public final class RemoveCardCallback implements EmptyCallback {
    public final CardWallet wallet;
    public final CardDetails cardDetails;
    public final CardsNetworkAPIIF cardManager;
    public final HCECard card;

    /**
     * The fields are set once here and are final, so the callback removes exactly the card it was
     * built with.
     */
    public RemoveCardCallback(CardWallet wallet, CardDetails cardDetails, CardsNetworkAPIIF cardManager, HCECard card) {
        this.wallet = wallet;
        this.cardDetails = cardDetails;
        this.cardManager = cardManager;
        this.card = card;
    }

    /** The network allows the removal. */
    @Override
    public void onResponse() {
        // If the network never calls onResponse, this removal never runs.
        CardWallet.removeCardInternal(wallet, cardDetails, cardManager, card);
    }
}
