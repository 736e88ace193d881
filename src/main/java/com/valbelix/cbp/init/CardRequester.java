/*
 * Asks the backend to replenish a card's keys and, when that request reports an error, tells the
 * CardListener which locally stored HCE cards belong to that card. requestCard builds a
 * ReplenishRequest from the HceConfig instance id and the card id and hands it to
 * CardApiClient.replenishCard with a success callback that does nothing and an error callback that
 * calls onReplenishFailed.
 */
package com.valbelix.cbp.init;

import com.valbelix.cbp.CardApiClient;
import com.valbelix.cbp.card.Card2;
import com.quatalin.hce.dao.HCECard;
import com.quatalin.hce.listeners.CardListener;

import app.cardpayment.ActivationService;
import app.cardpayment.CardStore;
import app.cardpayment.HceConfig;
import app.cardpayment.Logger2;
import app.cardpayment.ReplenishRequest;

public class CardRequester {

    public final ActivationService repository;
    public final CardApiClient executor;
    public final HceConfig session;
    public final CardListener listener;
    public final CardStore store;
    public final Logger2 config;

    public CardRequester(
            ActivationService repository,
            CardApiClient executor,
            HceConfig session,
            CardListener listener,
            CardStore store,
            Logger2 config
    ) {
        this.repository = repository;
        this.executor = executor;
        this.session = session;
        this.listener = listener;
        this.store = store;
        this.config = config;
    }

    public void requestCard(String cardId) {
        ReplenishRequest request =  new ReplenishRequest(session.getInstanceId(), cardId);
        executor.replenishCard(
                request,
                response -> { },
                e -> onReplenishFailed(cardId)
        );
    }


    /**
     * When new keys could not be had, every local card of the failed card is reported as needing
     * replenishment, with high priority while it still has keys.
     */
    public void onReplenishFailed(String cardId) {
        // Every record in getCards(false) with the given id is handled, and local cards match by
        // substring: a card whose externalId occurs anywhere in the record's PAN string is
        // reported, so one record can match several local cards.
        for (Card2 card : repository.getCards(false)) {
            if (card.getCardId().equals(cardId)) {
                for (HCECard localCard : store.getHceCards()) {
                    if (card.getPan().contains(localCard.externalId)) {
                        listener.replenishmentRequired(localCard, card.readBalance() > 0);
                    }
                }
            }
        }
    }
}
