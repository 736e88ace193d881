/*
 * Base class for a card network back end. The constructor stores the application, settings, card
 * store, logger and three listeners for subclasses, then registers the new instance with the given
 * ApiFactory. Subclasses supply loading, initialization, card listing, id lookup, release and
 * network fetching through the abstract methods. The concrete methods are defaults:
 * createTransaction yields null, processPushNotification does nothing, and sendResponse reports
 * success at once.
 */
package com.quatalin.hce.internal.card;

import android.app.Application;

import com.valbelix.hce.sec.interfaces.CardsNetworkAPIIF;
import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.internal.callback.EmptyCallback;
import com.quatalin.hce.internal.callback.FailureCallback;
import com.quatalin.hce.internal.callback.ObjectCallback;
import com.quatalin.hce.internal.remote.management.tasks.ManagementTask;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;

import app.cardpayment.ApiFactory;
import app.cardpayment.CardException2;
import app.cardpayment.CardOperationException;
import app.cardpayment.CardStore;
import app.cardpayment.CryptoException;
import app.cardpayment.DuplicateKeyException;
import app.cardpayment.HceConfig;
import app.cardpayment.Logger2;
import app.cardpayment.ManagementTaskType;
import app.cardpayment.ServiceRequest;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.List;

public abstract class BaseCardNetworkApi<TCard, TSettings extends HceConfig> implements CardsNetworkAPIIF {

    protected final Logger2 cardStorage;
    protected final TSettings settings;
    protected final Application application;
    protected final CardStore config;
    protected final TransactionConsentProvider listener;
    protected final TransactionListener transactionListener;
    protected final CardListener cardListener;
    /**
     * Starts true and is returned as is by isNotInitialized; nothing in this class writes it, but
     * subclasses can, since it is protected and not final.
     */
    protected boolean initialized = true;

    public BaseCardNetworkApi(Application application, ApiFactory apiFactory, TSettings settings, CardStore config, Logger2 cardStorage,
                              TransactionConsentProvider listener,
                              TransactionListener transactionListener,
                              CardListener cardListener) {

        this.listener = listener;
        this.transactionListener = transactionListener;
        this.cardListener = cardListener;
        this.settings = settings;
        this.application = application;
        this.cardStorage = cardStorage;
        this.config = config;
        // Registration runs after every field here is set, but before any subclass constructor
        // body, so subclass fields are still unset when the factory first receives this instance.
        apiFactory.register(this);
    }

    /**
     * Returns null without reading either argument; subclasses can override it to build a real
     * ManagementTask.
     */
    public ManagementTask createTransaction(ManagementTaskType taskType, ServiceRequest request) throws CryptoException, CardException2, CardOperationException, DuplicateKeyException {
        return null;
    }

    public abstract long getCardIdFor(CardDetails cardDetails);

    public abstract void release();

    public abstract void load() throws GeneralSecurityException, IOException;

    @Override
    public boolean isNotInitialized() {
        return initialized;
    }

    /**
     * Ignores taskId; subclasses can override it to react to a push.
     */
    @Override
    public void processPushNotification(String taskId) throws RuntimeException {
    }

    /**
     * Calls only successCallback, synchronously on the caller's thread; pan, failureCallback and
     * message are not read, and a null successCallback throws NullPointerException.
     */
    public void sendResponse(String pan, final EmptyCallback successCallback, FailureCallback failureCallback, String message) {
        successCallback.onResponse();
    }



    public abstract List<TCard> getCards();

    public abstract void initialize();

    /**
     * The result arrives through one of the two callbacks rather than as a return value.
     */
    public abstract void fetchCardNetwork(ObjectCallback<CardNetwork> objectCallback, FailureCallback failureCallback);
}
