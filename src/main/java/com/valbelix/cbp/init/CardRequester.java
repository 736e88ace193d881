package com.valbelix.cbp.init;

import com.valbelix.cbp.CardApiClient;
import com.quatalin.hce.listeners.CardListener;

import app.cardpayment.ActivationService;
import app.cardpayment.CardStore;
import app.cardpayment.HceConfig;
import app.cardpayment.Logger2;
import app.cardpayment.ReplenishRequest;

import uz.myid.android.sdk.CompositeCallback;
import uz.myid.android.sdk.MultiCallback2;

/**
 * Holds the collaborators needed to ask the backend for more keys for one card.
 */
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

    /**
     * The request carries this instance's id from the session plus cardId; the result reaches
     * CompositeCallback along with this requester.
     */
    public void requestCard(String cardId) {
        ReplenishRequest request =  new ReplenishRequest(session.getInstanceId(), cardId);
        executor.replenishCard(
                request,
                new MultiCallback2(4),
                new CompositeCallback(this, cardId)
        );
    }

}
