/*
 * An Android host card emulation service that passes each NFC command APDU to the current card's
 * TransactionHandler and returns its reply. A ServiceComponent fills logger, cardManager and
 * listener during onCreate. processCommandApdu and onDeactivated both look up the handler through
 * findTransactionHandler, which loads the card on demand and reports CARD_NOT_SET to listener when
 * no card or network is available. Each log call is skipped when logger is null.
 */
package com.quatalin.hce.internal;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import com.quatalin.hce.internal.card.CardDetails;
import com.quatalin.hce.internal.card.TransactionHandler;
import com.quatalin.hce.listeners.CardNotAllowedReason;
import com.quatalin.hce.listeners.TransactionListener;

import app.cardpayment.CardSessionManager;
import app.cardpayment.ComponentHolder;
import app.cardpayment.CryptoUtils2;
import app.cardpayment.HceLogger;
import app.cardpayment.ServiceComponent;

public abstract class HceService extends HostApduService {

    public HceLogger logger;
    public CardSessionManager cardManager;
    public TransactionListener listener;


    /**
     * Returns null after notifying listener when there is no card or no network. getCard runs
     * again after loadCard so that a card loaded by that call is picked up.
     */
    public final TransactionHandler findTransactionHandler() {
        CardDetails card = cardManager.getCard();

        if (card == null) {
            cardManager.loadCard();
            card = cardManager.getCard();
        }

        if (card == null || card.getNetwork() == null) {
            if (logger != null) {
                logger.log(card == null ? "Card is null call cardNotAllowed" : "Card network is null call cardNotAllowed");
            }

            listener.cardNotAllowed(CardNotAllowedReason.CARD_NOT_SET);

            return null;
        }

        return card.transaction();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ServiceComponent component = ComponentHolder.INST.cmp;

        // Without a registered component all three fields stay null, and processCommandApdu then
        // returns null.
        if (component != null) {
            component.injectCardDependencies(this);
        }

        if (logger != null) {
            logger.log("HCEService OnCreate");
        }
    }

    @Override
    public void onDeactivated(int reason) {
        if (logger != null) {
            logger.log("On deactivate: " + reason);
        }

        TransactionHandler handler = findTransactionHandler();

        if (handler != null) {
            handler.onDeactivated(reason);
        }
    }

    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        if (logger != null) {
            logger.log("" + CryptoUtils2.bytesToHex(commandApdu));
        }

        if (cardManager != null) {
            TransactionHandler handler = findTransactionHandler();
            byte[] response = null;
            // An IDLE session is only logged, and any handler that was found still processes the
            // command.
            boolean notStarted = cardManager.getState() == CardSessionManager.State.IDLE;

            if (handler == null || notStarted) {
                if (logger != null) {
                    logger.log("unhandled: " + handler + "   not started: " + notStarted);
                }
            }

            if (handler != null) {
                response = handler.processCommandApdu(commandApdu, extras);
            }

            if (logger != null) {
                logger.log("" + CryptoUtils2.bytesToHex(response));
            }

            // This may be null when no handler was found, and it is passed back to the platform
            // unchanged.
            return response;
        }

        return null;
    }
}
