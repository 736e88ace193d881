package com.valbelix.cbp.transaction;

import android.os.Bundle;

import com.valbelix.cbp.card.Card2;
import com.valbelix.cbp.init.CardRequester;
import com.quatalin.hce.dao.CompletedTransactionOutcome;
import com.quatalin.hce.dao.HCECard;
import com.quatalin.hce.dao.Transaction;
import com.quatalin.hce.dao.TransactionAbortReason;
import com.quatalin.hce.internal.card.CardDetails;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;

import app.cardpayment.ActivationService;
import app.cardpayment.BinaryValue;
import app.cardpayment.CardEvent;
import app.cardpayment.CardSessionManager;
import app.cardpayment.Logger2;

import java.util.Arrays;

/**
 * One contactless payment, from the terminal's first command until the field is lost: it hands
 * each command to the payment card's state machine, asks the host app's consent before the card
 * pays, and tells the host app how the payment ended. A card that is low on single-use keys after
 * paying asks for more.
 */
public class TransactionSession {
    /** Fewer keys than this left after a payment and the card asks for more. */
    public static final int REPLENISH_BELOW = 5;
    public static final byte[] SW_CONDITIONS_NOT_SATISFIED = {0x69, (byte) 0x85};
    public static final byte[] SW_FILE_NOT_FOUND = {0x6A, (byte) 0x82};

    public final TransactionConsentProvider consentProvider;
    public final CardSessionManager paymentSession;
    public final TransactionListener transactionListener;
    public final CardListener cardListener;
    public final ActivationService cards;
    public final CardRequester cardRequester;
    public final Logger2 logger;
    public Card2 card;
    public HCECard hceCard;
    public boolean finished;

    public TransactionSession(TransactionConsentProvider consentProvider, CardSessionManager paymentSession,
                              TransactionListener transactionListener, CardListener cardListener,
                              ActivationService cards, CardRequester cardRequester, Logger2 logger) {
        this.consentProvider = consentProvider;
        this.paymentSession = paymentSession;
        this.transactionListener = transactionListener;
        this.cardListener = cardListener;
        this.cards = cards;
        this.cardRequester = cardRequester;
        this.logger = logger;
    }

    public byte[] processCommand(byte[] command, Bundle extras) {
        if (card == null && !findCard()) {
            return SW_FILE_NOT_FOUND;
        }
        boolean pays = command.length > 1 && command[0] == (byte) 0x80 && command[1] == (byte) 0xA8;
        if (pays && !consentProvider.isConsentGiven()) {
            logger.log("Payment refused: no consent");
            finished = true;
            transactionListener.contactlessPaymentAborted(hceCard, TransactionAbortReason.DEACTIVATED, new IllegalStateException("No consent for the payment"));
            return SW_CONDITIONS_NOT_SATISFIED;
        }
        byte[] response = card.transceive(command);
        if (pays) {
            finish(command);
        }
        return response;
    }

    /** The stored card behind the session's card: the first whose PAN holds its external id. */
    public final boolean findCard() {
        CardDetails details = paymentSession.getCard();
        if (details == null) {
            return false;
        }
        for (Card2 candidate : cards.getCards(false)) {
            if (candidate.getPan() != null && candidate.getPan().contains(details.getExternalId())) {
                card = candidate;
                hceCard = details.getHCECard();
                return true;
            }
        }
        return false;
    }

    public final void finish(byte[] command) {
        finished = true;
        if (Boolean.TRUE.equals(card.state.approved)) {
            // PDOL data follows 80 A8 00 00 Lc 83 L: TTQ (4), then the amount (6 bytes BCD)
            long amount = command.length >= 17 ? Long.parseLong(BinaryValue.wrap(Arrays.copyOfRange(command, 11, 17)).toHex()) : 0;
            transactionListener.contactlessPaymentCompleted(hceCard, CompletedTransactionOutcome.AUTHORIZED, new Transaction(amount));
            if (card.readBalance() < REPLENISH_BELOW) {
                cardRequester.requestCard(card.getCardId());
            }
        } else {
            transactionListener.contactlessPaymentFailed(hceCard, new IllegalStateException("The card refused the payment"));
        }
    }

    public void onDeactivated(int reason) {
        if (card != null) {
            if (!finished) {
                transactionListener.contactlessPaymentAborted(hceCard, TransactionAbortReason.DEACTIVATED, null);
            }
            card.handleEvent(CardEvent.DEACTIVATED);
        }
    }
}
