/*
 * Represents one card. It wraps the card's CardInfo and, when built, fixes the card id and the
 * contactless flag, then creates a handshake session and a state machine bound to that id,
 * database and logger. PAN, type, status and counter are read directly from CardInfo, while
 * balance and session data come from the card database. Activation and APDU commands both go
 * through the state machine.
 */
package com.valbelix.cbp.card;

import com.valbelix.cbp.card.state.CardStateMachine;
import com.valbelix.cbp.db.CardDatabase2;

import app.cardpayment.ActivationCallback;
import app.cardpayment.ActivationException;
import app.cardpayment.BinaryValue;
import app.cardpayment.CardDataException;
import app.cardpayment.CardEvent;
import app.cardpayment.CardException2;
import app.cardpayment.CardInfo;
import app.cardpayment.CardOperationException;
import app.cardpayment.CertificateBundle;
import app.cardpayment.CommandException;
import app.cardpayment.ContactlessNotSupportedException;
import app.cardpayment.CryptoException;
import app.cardpayment.CryptoUtils;
import app.cardpayment.CvmResult2;
import app.cardpayment.HandshakeState;
import app.cardpayment.Logger2;
import app.cardpayment.SessionData;
import app.cardpayment.SessionException;

import uz.myid.android.sdk.CvmHandler;
import uz.myid.android.sdk.SessionReadyCallback;

public  class Card2 {
    public final CardDatabase2 database;

    public final Logger2 logger;

    public final HandshakeState session;

    public final CardStateMachine state;

    public final CardInfo cardInfo;

    public final String cardId;

    public final boolean enabled;

    public CvmResult2 cachedData = null;


    public Card2(CardInfo cardInfo, CardDatabase2 db, Logger2 logger) throws CardDataException {
        this.cardInfo = cardInfo;
        this.cardId = cardInfo.getCardId();
        // enabled is read once here and never refreshed, so isEnabled and activate always see the
        // contactless flag from construction time.
        this.enabled = cardInfo.isContactlessSupported();
        this.database = db;
        this.logger = logger;
        this.session = new HandshakeState(logger);
        // Built last, after cardId, database and logger are set, because it takes those values and
        // a CvmHandler wrapping this card.
        state = new CardStateMachine(this.cardId, db, cardInfo.getStateData(), new CvmHandler(this), logger);

    }
    public final String getPan() {
        return this.cardInfo.getPan();
    }


    public final int getCardType() {
        return this.cardInfo.getCardType();
    }
    public final String getCardId(){
        return cardId;
    }

    public final int getStatus() {
        return this.cardInfo.getStatus();
    }

    /**
     * Checks if the card is active.
     * Same check as isStateActive, asking the card's state.
     *
     * @return true if the card is active, false otherwise.
     */

    public boolean isActive() {
        return state.isActive();
    }

    public final int getCounter() {
        return this.cardInfo.getCounter();
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isStateActive() {
        return state.isActive();
    }

    public final int readBalance() {
        try {
            return database.readBalance(getCardId());
        } catch (CardOperationException | CardException2 e) {
            logger.d(e.getMessage());
        }
        // Any CardOperationException or CardException2 is logged and gives 0, the same result as a
        // stored balance of zero.
        return 0;
    }

    public final void resetState() {
        state.reset();
    }

    public final void advanceState() {
        state.advance();
    }

    public final void setPan(String pan) {
        cardInfo.setPan(pan);
    }

    public final void activate(CertificateBundle certs, ActivationCallback callback) throws CryptoException, CardException2, CardOperationException, SessionException {



        // A card without contactless support fails with ContactlessNotSupportedException before
        // the certificates are checked, and null certificates fail with ActivationException. In
        // both cases nothing is changed.
        if (!isEnabled()) {
            throw new ContactlessNotSupportedException("Contactless is not supported");
        } else if (certs == null) {
            throw new ActivationException("Unable to activate contactless");
        }

        // Both the state machine and the session get the certificates before the session data is
        // read. If that read throws, both keep the new certificates.
        state.setCertificates(certs);
        session.setCertificates(certs);
        SessionData rData = database.readSessionData(cardId);
        session.start(rData.getKeyData(), new SessionReadyCallback(this, rData, callback));
    }

    public final void handleEvent(CardEvent event) {
        state.handleEvent(event);
    }

    /**
     * Passes an APDU command to the card's state and returns its response
     * @param apdu the command
     * @return the response, or an empty array if the command failed
     */
    public final byte[] transceive(byte[] apdu) {
        BinaryValue b = BinaryValue.wrap(apdu);
        try {
            return state.process(b).getBytes();
        } catch(CommandException e) {
            logger.d(e.getMessage());
        } finally {
            // Runs after the response bytes are taken and on every exception path, so the wrapped
            // command is cleared before any other exception propagates.
            CryptoUtils.clear(b);
        }
        return new byte[0];
    }

}
