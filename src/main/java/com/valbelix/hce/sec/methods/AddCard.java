/*
 * Checks a request to add a card and hands it to AddCardHelper, which returns the new card's
 * details. The card id, the two PIN entries and the card's absence from the store are checked
 * first, in that order. Any failed check throws before anything is logged or added.
 */
package com.valbelix.hce.sec.methods;

import android.content.Context;

import com.valbelix.hce.sec.interfaces.SecurityServiceClientIF;
import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.internal.card.CardDetails;
import com.quatalin.hce.internal.common.HCELogger;

import app.cardpayment.AddCardHelper;
import app.cardpayment.CardStore;

/**
 * Adds a card to the wallet.
 */
public class AddCard {
    public final Context context;
    public final HCELogger logger;
    public final CardStore store;
    public final AddCardHelper helper;
    public final SecurityServiceClientIF securityClient;

    public AddCard(Context context, HCELogger logger, CardStore store, AddCardHelper helper, SecurityServiceClientIF securityClient) {
        this.context = context;
        this.logger = logger;
        this.store = store;
        this.helper = helper;
        this.securityClient = securityClient;
    }

    /** The card is stored under userId and provisioned; both PIN entries must be the same. */
    public CardDetails execute(String userId, String pictureBase64, String name, String surname, String pin1, String pin2,
                               String phone, CardNetwork network) {
        // A null or empty id throws IllegalArgumentException.
        if (userId == null || userId.isEmpty()) {
            throw new IllegalArgumentException("Card id is required");
        }
        // A null first PIN fails here even if the second is also null. Equal entries pass without
        // any check of their length or digits.
        if (pin1 == null || !pin1.equals(pin2)) {
            throw new IllegalArgumentException("PIN entries do not match");
        }
        // Duplicates are judged by external id, so an id already in the store throws
        // IllegalStateException instead of adding a second card.
        if (store.getCardByExternalId(userId) != null) {
            throw new IllegalStateException("Card " + userId + " is already in the wallet");
        }
        logger.log("Adding card " + userId);
        return helper.addCard(userId, network, name, surname);
    }
}
