/*
 * Looks up the store's CardDetails for a host app's card by its external id. It returns them, or
 * throws IllegalArgumentException when the card is null or unknown.
 */
package com.valbelix.hce.sec.methods;

import android.content.Context;

import com.valbelix.hce.sec.interfaces.SecurityServiceClientIF;
import com.valbelix.hce.sec.interfaces.CardsStoreIF;
import com.quatalin.hce.dao.HCECard;
import com.quatalin.hce.internal.card.CardDetails;

/**
 * Finds the wallet's record of a host app's card, which must exist.
 */
public class AssertCard {
    public final Context context;
    public final HCECard card;
    public final CardsStoreIF store;
    public final SecurityServiceClientIF securityClient;

    public AssertCard(Context context, HCECard card, CardsStoreIF store, SecurityServiceClientIF securityClient) {
        this.context = context;
        this.card = card;
        this.store = store;
        this.securityClient = securityClient;
    }

    public CardDetails execute() {
        if (card == null) {
            throw new IllegalArgumentException("Card is required");
        }
        // The lookup uses only the external id. A null result from the store becomes an exception,
        // so callers never get null back.
        CardDetails details = store.getCardByExternalId(card.getExternalId());
        if (details == null) {
            throw new IllegalArgumentException("Unknown card " + card.getExternalId());
        }
        return details;
    }
}
