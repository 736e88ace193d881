/*
 * Serves the DCBP card network on top of BaseCardNetworkApi. The constructor injects its services
 * through ComponentFactory, shares two of them with the network details handler, builds a
 * RemoteManager and registers a lifecycle observer with the Application. Card actions find the
 * local Card2 whose PAN contains the card's external id, then send a request through remoteClient
 * with callback objects built from this manager; static helpers, which take the manager as a
 * parameter, do the local status change, logging and listener calls. createTransaction turns
 * remote management requests into ManagementTask objects, and transaction() lazily builds a
 * handler that feeds APDUs to a TransactionSession.
 */
package com.valbelix.cbp;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.valbelix.cbp.businesslogic.DefaultCardManager;
import com.valbelix.cbp.api.CardRegistry;
import com.valbelix.cbp.card.Card2;
import com.valbelix.cbp.init.AppModule;
import com.valbelix.cbp.init.CardRequester;
import com.valbelix.cbp.lifecycle.LifecycleObserver;
import com.valbelix.cbp.remotemanagement.RemoteManager;
import com.valbelix.cbp.transaction.TransactionSession;
import com.valbelix.cbp.dao.credentials.SingleUseKeyDcbp;
import com.valbelix.cbp.dao.profile.DigitizedCardProfileDCBP;
import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.dao.CardStatus;
import com.quatalin.hce.dao.HCECard;
import com.quatalin.hce.dao.HCECardDetails;
import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.internal.callback.EmptyCallback;
import com.quatalin.hce.internal.callback.FailureCallback;
import com.quatalin.hce.internal.callback.ObjectCallback;
import com.quatalin.hce.internal.card.BaseCardNetworkApi;
import com.quatalin.hce.internal.card.CardDetails;
import com.quatalin.hce.internal.card.TransactionHandler;
import com.quatalin.hce.internal.remote.AbstractHttpApi;
import com.quatalin.hce.internal.remote.management.tasks.ManagementTask;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;

import app.cardpayment.MpaCredentials;
import app.cardpayment.ServiceRequest;
import app.cardpayment.CardOperationException;
import app.cardpayment.SessionValue;
import app.cardpayment.ManagementTaskType;
import app.cardpayment.CardSessionManager;
import app.cardpayment.CardService;
import app.cardpayment.Logger2;
import app.cardpayment.RemoteRequestParser;
import app.cardpayment.HceConfig;
import app.cardpayment.NetworkManager;
import app.cardpayment.MobilePinRequest;
import app.cardpayment.ActivateRequest3;
import app.cardpayment.CardActionRequest;
import app.cardpayment.CardException2;
import app.cardpayment.ComponentFactory;
import app.cardpayment.CryptoUtils;
import app.cardpayment.CardDetailsHandler;
import app.cardpayment.ApiFactory;
import app.cardpayment.PinUtils;
import app.cardpayment.CardStore;
import app.cardpayment.CardSettings;
import app.cardpayment.CardStateException;
import app.cardpayment.BinaryValue;
import app.cardpayment.ActivationService;
import app.cardpayment.DuplicateKeyException;
import app.cardpayment.CryptoException;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.List;

import uz.myid.android.sdk.DeleteCardTask;
import uz.myid.android.sdk.ResumeSkippedTask;
import uz.myid.android.sdk.ResumeCardTask;
import uz.myid.android.sdk.SuspendSkippedTask;
import uz.myid.android.sdk.SuspendCardTask;
import uz.myid.android.sdk.CaseCallback;
import uz.myid.android.sdk.MultiCallbackHolder;
import uz.myid.android.sdk.CallbackDispatcher2;
import uz.myid.android.sdk.ForwardingCallback;
import uz.myid.android.sdk.DispatchAdapter;
import uz.myid.android.sdk.SwitchAdapter;
import uz.myid.android.sdk.FlowLauncher;
import uz.myid.android.sdk.CardFailureCallback;
import uz.myid.android.sdk.MobilePinCallback;
import uz.myid.android.sdk.DeleteSkippedTask;

public class DigitalCardManager extends BaseCardNetworkApi {
    /**
     * These fields up to businessLogic, plus remoteClient and sdkApi, are filled by injection in
     * the constructor; only transactionHandler starts empty and is filled on demand.
     */
    public CardService cardService;
    public ActivationService businessService;
    public CardRequester cardInitializer;
    public TransactionHandler transactionHandler;
    public LifecycleObserver lifecycleCallbacks;
    public CardSessionManager paymentSession;
    public DefaultCardManager businessLogic;
    /**
     * Built in the constructor from the injected card and activation services, so it exists only
     * after injection.
     */
    public final RemoteManager remoteManagement;
    public final CardSettings cardSettings;

    public CardApiClient remoteClient;

    public CardRegistry sdkApi;

    /**
     * The parameter named cardSettings is the HceConfig; the field of the same name is a
     * CardSettings that wraps it together with the context.
     */
    public DigitalCardManager(Application context, ApiFactory appResources, CardStore config, Logger2 logger, TransactionConsentProvider consentProvider, TransactionListener transactionListener, CardListener cardListener, AppModule appModule, HTTPClient httpClient, HceConfig cardSettings, NetworkManager cardDetailsHandler) {
        super(context, appResources, cardSettings, config, logger, consentProvider, transactionListener, cardListener);
        this.cardSettings = new CardSettings(context, cardSettings);

        // Injection must run before the lines below: until then cardService, businessService and
        // lifecycleCallbacks are null and would be passed on as null.
        ComponentFactory.builder()
                .appModule(appModule)
                .build()
                .inject(this);

        ((CardDetailsHandler)cardDetailsHandler).lde = cardService;
        ((CardDetailsHandler)cardDetailsHandler).business = businessService;

        this.remoteManagement = new RemoteManager(cardService, businessService, logger, config, context);
        context.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public static CardListener getCardListener(DigitalCardManager manager) {
        return manager.cardListener;
    }

    public static CardListener cardListenerOf(DigitalCardManager manager) {
        return manager.cardListener;
    }

    /**
     * The static helpers take the manager as a parameter and only touch its fields; each one logs
     * and then tells cardListener the outcome.
     */
    public static void onResumeFailed(DigitalCardManager manager, CardDetails cardDetails, Exception e) {
        manager.cardStorage.log("Card status change failed 'resumeCard 2': " + e);
        manager.cardStorage.logException(e);
        manager.cardListener.cardStatusChangeFailed(cardDetails.getHCECard(), e);
    }

    /**
     * The local suspend runs first; if it or the listener's cardSuspended throws, the failure path
     * runs, so the listener can see both a success and a failure call.
     */
    public static void onSuspendConfirmed(DigitalCardManager manager, String cardId, CardDetails cardDetails) {
        try {
            manager.cardService.suspendCard(cardId);
            manager.cardStorage.log("Card suspended 'suspendCard'");
            manager.cardListener.cardSuspended(cardDetails.getHCECard());
        } catch (Exception e) {
            manager.cardStorage.log("Card status change failed 'suspendCard 2': " + e);
            manager.cardStorage.logException(e);
            manager.cardListener.cardStatusChangeFailed(cardDetails.getHCECard(), e);
        }
    }

    public static void onSuspendFailed(DigitalCardManager manager, CardDetails cardDetails, Exception e) {
        manager.cardStorage.log("Card status change failed 'suspendCard': " + e);
        manager.cardStorage.logException(e);
        manager.cardListener.cardStatusChangeFailed(cardDetails.getHCECard(), e);
    }

    public static void onCardDeleted(DigitalCardManager manager, CardDetails cardDetails) {
        manager.cardStorage.log("Card deleted remove card");
        manager.cardListener.cardDeleted(cardDetails.getHCECard());
    }

    /**
     * Builds MpaCredentials from the hex instance id and device info, and turns the DCBP network
     * on only after they are saved. Only the three listed exceptions reach failureCallback; a
     * failure while parsing the hex values, which happens before the try, propagates to the
     * caller.
     */
    public static void storeCredentials(DigitalCardManager manager, EmptyCallback callback, FailureCallback failureCallback) {
        MpaCredentials credentials = new MpaCredentials(BinaryValue.fromHex(manager.settings.getInstanceId()), BinaryValue.fromHex(manager.cardSettings.getDeviceInfo()));
        try {
            manager.businessService.saveCredentials(credentials);
            manager.settings.setNetworkEnabled(CardNetwork.DCBP, true);
            callback.onResponse();
        } catch (CardStateException | CardException2 | CryptoException e) {
            failureCallback.onFailure(e);
        }
    }

    public static void onRemoveFailed(DigitalCardManager manager, CardDetails cardDetails, Exception e) {
        manager.cardStorage.log("Card status change failed 'removeCard'");
        manager.cardListener.cardStatusChangeFailed(cardDetails.getHCECard(), e);
    }

    public static void onProvisionFailed(DigitalCardManager manager, Exception e) {
        manager.cardStorage.log("CARD PROVISION FAILED: " + e);
        manager.cardListener.cardProvisionFailed(e);
    }

    /**
     * Same order as the suspend confirmation: local resume, log, then cardActivated; any exception
     * from these goes to cardStatusChangeFailed.
     */
    public static void onResumeConfirmed(DigitalCardManager manager, String cardId, CardDetails cardDetails) {
        try {
            manager.cardService.resumeCard(cardId);
            manager.cardStorage.log("CARD ACTIVATED DCBP RESUME CARD");
            manager.cardListener.cardActivated(cardDetails.getHCECard());
        } catch (Exception e) {
            manager.cardStorage.log("Card status change failed 'resumeCard': " + e);
            manager.cardStorage.logException(e);
            manager.cardListener.cardStatusChangeFailed(cardDetails.getHCECard(), e);
        }
    }

    /**
     * The logger is stored in the base class as cardStorage; several accessors here return that
     * same field or the same cardListener.
     */
    public static Logger2 getLogger(DigitalCardManager manager) {
        return manager.cardStorage;
    }

    public static TransactionConsentProvider getConsentProvider(DigitalCardManager manager) {
        return manager.listener;
    }

    public static TransactionListener getTransactionListener(DigitalCardManager manager) {
        return manager.transactionListener;
    }

    public static CardListener getCardListenerRef(DigitalCardManager manager) {
        return manager.cardListener;
    }

    public static Logger2 getLoggerCopy(DigitalCardManager manager) {
        return manager.cardStorage;
    }

    public static CardListener listenerOf(DigitalCardManager manager) {
        return manager.cardListener;
    }

    public static CardStore getConfig(DigitalCardManager manager) {
        return manager.config;
    }

    public static CardListener obtainCardListener(DigitalCardManager manager) {
        return manager.cardListener;
    }

    @Override
    public void initialize() {
        // Initialisation failures are logged and rethrown unchecked, so callers learn that the card
        // service is unusable.
        try {
            cardService.initialize();
        } catch (CardOperationException e) {
            cardStorage.logException(e);
            throw new IllegalStateException("Card service initialisation failed", e);
        }
    }

    @Override
    public List getCards() {
        return sdkApi.getCards();
    }

    @Override
    public void load() throws GeneralSecurityException, IOException {
        initialized = false;
    }

    @Override
    public void release() {
        sdkApi.checkDatabase();
    }

    @Override
    public HCECardDetails getCardDetails(CardDetails internalCardDetails) {
        // The PAN is passed as both of the first two arguments.
        return new HCECardDetails(internalCardDetails.getPan(),
                internalCardDetails.getPan(),
                internalCardDetails.getExpiryDate(),
                internalCardDetails.getNetwork(),
                internalCardDetails.getNetworkId());
    }

    @Override
    public CardNetwork network() {
        return CardNetwork.DCBP;
    }

    @Override
    public void provisionCard(CardDetails cardDetails) {
        // The request pairs this device's instance id with the card's external id; the outcome
        // arrives only through the two callbacks.
        remoteClient.activateCard(
                new ActivateRequest3(settings.getInstanceId(), cardDetails.getExternalId()),
                new SwitchAdapter(4),
                new CallbackDispatcher2(this, 8));
    }

    @Override
    public void fetchCardNetwork(ObjectCallback callback, FailureCallback failureCallback) {
        // Answers at once on the calling thread with the fixed DCBP network.
        callback.onResponse(CardNetwork.DCBP);
    }

    @Override
    public void replenishCard(CardDetails cardDetails) {
        // A new card is requested when fewer than 5 payments are left: a balance of 4 triggers
        // requestCard with the card id, while 5 does nothing. A matching local card is required,
        // since readBalance is called on findCard's result.
        if (findCard(cardDetails).readBalance() < 5) {
            cardStorage.log("numberPaymentsLeft() < 5");
            cardInitializer.requestCard(findCard(cardDetails).getCardId());
        }
    }

    @Override
    public void resumeCard(CardDetails cardDetails) {
        // An already activated card is left alone and no request is sent.
        if (cardDetails.getStatus().equals(CardStatus.ACTIVATED)) {
            return;
        }

        Card2 card = findCard(cardDetails);
        String cardId = card.getCardId();
        remoteClient.resumeCard(
                new CardActionRequest(settings.getInstanceId(), cardId),
                new MultiCallbackHolder(this, cardId, cardDetails),
                new ForwardingCallback(4, this, cardDetails));
    }

    @Override
    public void suspendCard(CardDetails cardDetails) {
        // An already suspended card is left alone and no request is sent.
        if (cardDetails.getStatus().equals(CardStatus.SUSPENDED)) {
            return;
        }

        Card2 card = findCard(cardDetails);
        String cardId = card.getCardId();

        remoteClient.suspendCard(
                new CardActionRequest(settings.getInstanceId(), cardId),
                new FlowLauncher(this, cardId, cardDetails, 0),
                new CardFailureCallback(this, cardDetails, 0));
    }

    @Override
    public void stopContactlessPayment(CardDetails cardDetails) {
        // A matching local card is required; its state is advanced locally and nothing is sent to
        // the server.
        Card2 card = findCard(cardDetails);
        card.advanceState();
    }

    @Override
    public void removeCard(final CardDetails cardDetails) throws Exception {

        if (cardDetails == null) {
            throw new IllegalStateException("cardDetails could not be null");
        }

        Card2 card = findCard(cardDetails);

        // The default card mark is cleared before the card is deregistered.
        boolean useHolder = businessLogic.isDefaultCard(card);
        if (useHolder) {
            businessLogic.clearDefaultCard();
        }

        // Three local steps run before the server call; their failures are only logged, and the
        // boolean results are ignored, so the delete request is sent either way. Both
        // tryRemoveCardKeys and tryEnableCard call removeKeys for the same id.
        deregisterCard(card);
        tryRemoveCardKeys(card);
        tryEnableCard(card);

        String cardId = card.getCardId();

        remoteClient.deleteCard(
                new CardActionRequest(settings.getInstanceId(), cardId),
                new CaseCallback(2, this, cardDetails),
                new CardFailureCallback(this, cardDetails, 1));
    }

    @Override
    public TransactionHandler transaction() {
        // The handler is built once and then reused for every later call on this manager.
        if (transactionHandler == null) {
            transactionHandler = new TransactionHandler() {
                private TransactionSession transactionSession;

                @Override
                public final byte[] processCommandApdu(byte[] commandApdu, Bundle arguments) {
                    DigitalCardManager manager = DigitalCardManager.this;
                    getLogger(manager).log("TRANSACTION HANDLER PROCESS: " + transactionSession);

                    // A session is created on the first APDU after construction or after a
                    // deactivation and reused for the following APDUs of that exchange.
                    if (transactionSession == null) {
                        transactionSession = new TransactionSession(getConsentProvider(manager), manager.paymentSession, getTransactionListener(manager), getCardListenerRef(manager), manager.businessService, manager.cardInitializer, getLoggerCopy(manager));
                    }

                    return transactionSession.processCommand(commandApdu, arguments);
                }

                @Override
                public final void onDeactivated(int reason) {
                    if (transactionSession != null) {
                        transactionSession.onDeactivated(reason);
                    }

                    // Clearing the session makes the next APDU start a new TransactionSession; the
                    // payment session is ended even when no APDU was processed.
                    transactionSession = null;
                    paymentSession.endSession();
                }
            };
        }

        return transactionHandler;
    }

    @Override
    public void sendResponse(String code, EmptyCallback callback, FailureCallback failureCallback, String pinCode) {
        // Builds a PIN block, XORs it with a PAN block, encrypts the result with a freshly
        // generated key, and sends the block together with that key encrypted under the stored
        // encryption key. Any exception before the send, including a bad PIN or PAN, goes to
        // failureCallback.
        byte[] aesKey = null;

        try {
            final String pan = PinUtils.getCardNumber();
            aesKey = PinUtils.generateKey();

            final byte[] key = aesKey;
            BinaryValue.wrap(key).toHex();
            // ISO format 0 PIN block, combined with the PAN block below
            final String clearPinBlock = "04" + pinCode + "FFFFFFFFFF";

            final BinaryValue pinValue = BinaryValue.fromHex(clearPinBlock);
            final BinaryValue sequence = BinaryValue.fromHex("0000");
            // substring(3, 15) takes 12 PAN digits; with the "0000" prefix that gives 16 hex
            // digits, or 8 bytes. A 4-digit PIN such as "1234" gives the same 16 digits in the PIN
            // block, so both blocks match in length. A PAN shorter than 15 characters throws here
            // and reaches failureCallback.
            final BinaryValue panValue = BinaryValue.fromHex(pan.substring(3, 15));
            final BinaryValue panSeq = sequence.concat(panValue);
            // The XOR runs over the PIN block's length, so a PIN of another length changes the
            // block size relative to the fixed 8-byte PAN block.
            final BinaryValue cryptoblock = BinaryValue.wrap(CryptoUtils.xor(pinValue, panSeq, pinValue.length()));
            final byte[] encryptedKey = PinUtils.encrypt(cryptoblock.getBytes(), key);
            final String encryptedPin = BinaryValue.wrap(encryptedKey).toHex();

            final MobilePinRequest request = new MobilePinRequest(settings.getInstanceId(), encryptedPin, pan, PinUtils.encryptKey(key, settings.getEncryptionKey()));
            remoteClient.setMobilePin(
                    request,
                    new MobilePinCallback(this, callback, failureCallback),
                    new DispatchAdapter(failureCallback, 5));
        } catch (Exception e) {
            failureCallback.onFailure(e);
        }
    }

    @Override
    public long getCardIdFor(final CardDetails details) {
        // Returns the matching card's readBalance value, or 0 when no local card matches.
        final Card2 card = findCard(details);
        return card == null ? 0 : card.readBalance();
    }

    @Override
    public ManagementTask createTransaction(final ManagementTaskType type, final ServiceRequest request) throws CryptoException, CardException2, CardOperationException, DuplicateKeyException {
        // Each type is checked in its own if, so at most one branch sets the task; a type not
        // listed here returns null. The parser is only used to read JSON from the request's
        // serviceData.
        ManagementTask task = null;
        final AbstractHttpApi parser = new RemoteRequestParser(null, cardStorage);

        if (type == ManagementTaskType.PROVISIONCP) {
            final DigitizedCardProfileDCBP internal = parser.parseJson(request.serviceData, DigitizedCardProfileDCBP.class);
            task = remoteManagement.provisionCard(internal);
        }

        if (type == ManagementTaskType.PROVISIONSUK) {
            final SingleUseKeyDcbp internal = parser.parseJson(request.serviceData, SingleUseKeyDcbp.class);
            task = remoteManagement.provisionSingleUseKey(internal);
        }

        if (type == ManagementTaskType.DELETE) {
            final SessionValue value = parser.parseJson(request.serviceData, SessionValue.class);
            final BinaryValue identifier = BinaryValue.fromHex(value.getValue());
            // getHceCard and findCardDetails each do a full lookup, so a branch that calls both
            // scans the cards twice.
            final HCECard card = getHceCard(identifier);
            // A delete for a card that has no local details becomes a skipped task instead of an
            // error.
            if (card == null) {
                task = new DeleteSkippedTask(cardStorage);
            } else {
                final Card2 internal = findCard(findCardDetails(identifier));
                task = new DeleteCardTask(this, cardStorage, internal, card, identifier);
            }
        }

        if (type == ManagementTaskType.RESUME) {
            final SessionValue value = parser.parseJson(request.serviceData, SessionValue.class);
            final BinaryValue identifier = BinaryValue.fromHex(value.getValue());

            final HCECard card = getHceCard(identifier);

            final CardDetails details = findCardDetails(identifier);
            // Resume is skipped when the card is unknown or already activated.
            task = (details == null || details.getStatus() == CardStatus.ACTIVATED) ? new ResumeSkippedTask(cardStorage) : new ResumeCardTask(this, cardStorage, identifier, card);
        }

        if (type == ManagementTaskType.SUSPEND) {
            final SessionValue value = parser.parseJson(request.serviceData, SessionValue.class);
            final BinaryValue identifier = BinaryValue.fromHex(value.getValue());

            final HCECard card = getHceCard(identifier);

            final CardDetails details = findCardDetails(identifier);
            // Suspend runs only for a known card that is activated; every other status is skipped.
            task = (details == null || details.getStatus() != CardStatus.ACTIVATED) ? new SuspendSkippedTask(cardStorage) : new SuspendCardTask(this, cardStorage, identifier, card);
        }

        if (type == ManagementTaskType.GETDEVICEINFORMATION) {
            task = remoteManagement.syncKeysTask();
        }

        return task;
    }

    public final CardDetails findCardDetails(final BinaryValue identifier) {
        // Maps a card id to the CardDetails in config: first it finds the PAN of the card whose id
        // equals the identifier's hex text (an exact, case-sensitive match, with a later match
        // replacing an earlier one), then it returns the first config entry whose external id is
        // contained in that PAN. The empty string marks "no card found", which leads to null.
        final List<Card2> cards = businessService.getCards(true);
        String activePAN = "";
        for (final Card2 card : cards) {
            if (card.getCardId().equals(identifier.toHex())) {
                activePAN = card.getPan();
            }
        }

        if (!activePAN.isEmpty()) {
            // forgetCards is called before the cards are listed again on every lookup that found a
            // PAN.
            config.forgetCards();
            for (final CardDetails details : config.getCards()) {
                if (activePAN.contains(details.getExternalId())) {
                    return details;
                }
            }
        }
        return null;
    }

    public final HCECard getHceCard(final BinaryValue identifier) {
        final CardDetails details = findCardDetails(identifier);
        return details == null ? null : details.getHCECard();
    }

    @Override
    public void mayRemoveCard(CardDetails cardDetails, EmptyCallback callback) {
        callback.onResponse();
    }

    /**
     * Calls removeKeys for the card id; the two listed exceptions are logged as warnings and give
     * false.
     */
    public final boolean tryEnableCard(Card2 card) {
        String cardId = card.getCardId();
        try {
            cardService.removeKeys(BinaryValue.fromHex(cardId));
        } catch (CardException2 | CardOperationException e) {
            cardStorage.warn(Log.getStackTraceString(e));
            return false;
        }
        return true;
    }

    /**
     * Like tryEnableCard, but a NullPointerException is also logged, and in that case the method
     * still returns true.
     */
    public final boolean tryRemoveCardKeys(Card2 card) {
        String cardId = card.getCardId();
        try {
            cardService.removeKeys(BinaryValue.fromHex(cardId));
        } catch (CardOperationException | CardException2 e) {
            cardStorage.warn(Log.getStackTraceString(e));
            return false;
        } catch (NullPointerException e) {
            cardStorage.warn(Log.getStackTraceString(e));
        }
        return true;
    }

    /**
     * The first card in the list whose PAN contains the external id wins; an id of "1234" would
     * match any PAN containing those digits. Returns null when nothing matches, and most callers
     * use the result without checking.
     */
    public final Card2 findCard(CardDetails cardDetails) {
        List<Card2> list = businessService.getCards(true);

        for (Card2 item : list) {
            if (item.getPan().contains(cardDetails.getExternalId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Deregistration failures are logged and swallowed, so removal carries on.
     */
    public final void deregisterCard(final Card2 card) {
        final String cardId = card.getCardId();
        try {
            cardService.deregister(BinaryValue.fromHex(cardId));
        } catch (CardOperationException | CardException2 exception) {
            cardStorage.warn(Log.getStackTraceString(exception));
        }
    }
}
