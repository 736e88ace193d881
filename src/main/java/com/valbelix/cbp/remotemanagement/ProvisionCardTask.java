/*
 * Activation task for a card already held locally: execute and notifyListener do nothing, and
 * buildActivationRequest returns a new ActivateCardRequest whose dcId is the stored card's id and
 * whose mostData carries the card reference and expiry date from the MostData given at
 * construction.
 */
package com.valbelix.cbp.remotemanagement;

import com.valbelix.cbp.card.Card2;
import com.valbelix.cbp.dao.profile.MostData;

import app.cardpayment.ActivateCardMostData;
import app.cardpayment.ActivateCardRequest;
import app.cardpayment.ActivateCardTask;
import com.quatalin.hce.listeners.CardListener;
import app.cardpayment.Logger2;

public final class ProvisionCardTask extends ActivateCardTask {
    public final Card2 card;
    public final MostData mostData;

    public ProvisionCardTask(Logger2 logger2, Card2 card, MostData mostData) {
        super(logger2);
        this.card = card;
        this.mostData = mostData;
    }

    @Override
    public final void execute() {
    }

    @Override
    public final ActivateCardRequest buildActivationRequest() {
        ActivateCardRequest activateCardRequest = new ActivateCardRequest();
        activateCardRequest.dcId = card.getCardId();
        activateCardRequest.mostData = new ActivateCardMostData();
        // A null mostData or a null external card throws NullPointerException here, so no request
        // is returned.
        activateCardRequest.mostData.cardRef = this.mostData.getExternalCard().getCardRef();
        activateCardRequest.mostData.expiryDate = this.mostData.getExternalCard().getExpiryDate();

        return activateCardRequest;
    }

    @Override
    public final void notifyListener(CardListener hceCardListener) {
    }
}
