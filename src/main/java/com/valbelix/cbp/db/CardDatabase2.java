package com.valbelix.cbp.db;

import com.valbelix.cbp.card.Card2;
import com.valbelix.cbp.dao.card.DigitizedCardProfile;
import com.valbelix.cbp.dao.card.DigitizedCardProfileWrapperExt;
import com.valbelix.cbp.dao.card.ProfileState;
import com.valbelix.cbp.dao.credentials.SingleUseKey;
import com.valbelix.cbp.utils.TransactionUtils;

import app.cardpayment.ActivationService;
import app.cardpayment.BinaryValue;
import app.cardpayment.CardInfo;
import app.cardpayment.CardOperationException;
import app.cardpayment.CardService;
import app.cardpayment.Logger2;
import app.cardpayment.MpaCredentials;
import app.cardpayment.SessionData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import uz.myid.android.sdk.LdeState;

/**
 * The card store (the LDE) as a service: the stored cards with their single-use keys, kept in the
 * encrypted CardDatabase.
 */
public class CardDatabase2 implements ActivationService, CardService {
    public final CardDatabase db;
    public final TransactionUtils utils;
    public final Logger2 logger;
    /** The cards as last read; getCards(true) reads them again. */
    public ArrayList<Card2> cards;

    public CardDatabase2(CardDatabase db, TransactionUtils utils, Logger2 logger) {
        this.db = db;
        this.utils = utils;
        this.logger = logger;
    }

    @Override
    public synchronized ArrayList<Card2> getCards(boolean refresh) {
        if (cards == null || refresh) {
            ArrayList<Card2> read = new ArrayList<>();
            for (Map.Entry<String, DigitizedCardProfile> entry : db.getAllCardProfiles().entrySet()) {
                String cardId = entry.getKey();
                CardInfo info = new CardInfo(cardId, entry.getValue(), db.getCardState(cardId), db.countSingleUseKeys(cardId));
                read.add(new Card2(info, this, logger));
            }
            cards = read;
        }
        return cards;
    }

    @Override
    public List<Card2> listCards(boolean refresh) {
        return getCards(refresh);
    }

    @Override
    public List<CardRecord> getCardRecords(String cardId) {
        return db.getTransactions(cardId);
    }

    /** Sets the store up for the wallet that the credentials name, once. */
    @Override
    public void saveCredentials(MpaCredentials credentials) {
        if (db.getLdeState() != LdeState.INITIALIZED) {
            db.initEnvironment(credentials);
        }
    }

    @Override
    public int readBalance(String cardId) {
        return db.countSingleUseKeys(cardId);
    }

    @Override
    public SessionData readSessionData(String cardId) {
        SingleUseKey key = db.getSingleUseKey(cardId);
        return new SessionData(key == null ? null : key.getContent().getSessionKeyContactlessMd());
    }

    /** The key the next payment of the card uses, or null when its keys are used up. */
    public SingleUseKey nextKey(String cardId) {
        return db.getSingleUseKey(cardId);
    }

    /** A key is used once: it leaves the store with its payment. */
    public void consumeKey(String cardId, SingleUseKey key) {
        db.deleteSingleUseKey(cardId, key.getId().toHexString());
    }

    public DigitizedCardProfile getProfile(String cardId) {
        return db.getCardProfile(cardId);
    }

    public void logTransaction(String cardId, BinaryValue atc, BinaryValue amount, BinaryValue currency, BinaryValue cryptogram, boolean approved) {
        db.addTransaction(utils.toRecord(cardId, atc, amount, currency, cryptogram, approved));
    }

    @Override
    public void initialize() {
        if (db.getLdeState() != LdeState.INITIALIZED) {
            throw new CardOperationException("The card store is not initialized");
        }
        getCards(true);
    }

    @Override
    public void checkDatabase() {
        initialize();
    }

    @Override
    public void addCard(DigitizedCardProfileWrapperExt profile) {
        db.addCardProfile(profile);
        getCards(true);
    }

    /** Makes a provisioned card usable for payments. */
    @Override
    public void addCard(BinaryValue cardId) {
        db.markCardInitialized(cardId.toHexString());
        getCards(true);
    }

    /**
     * A card's first key activates it. The cards already read are kept as they were, so a status
     * asked of them still tells how the card stood before the key came.
     */
    @Override
    public void addSingleUseKey(SingleUseKey key) {
        String cardId = key.getDigitizedCardId().toHexString();
        db.insertSingleUseKey(cardId, key);
        if (db.getCardState(cardId) == ProfileState.UNINITIALIZED) {
            db.markCardInitialized(cardId);
        }
    }

    @Override
    public void deleteCard(BinaryValue cardId) {
        String id = cardId.toHexString();
        db.deleteSingleUseKeys(id);
        db.deleteTransactions(id);
        db.deleteCardProfile(id);
        getCards(true);
    }

    @Override
    public void deregister(BinaryValue cardId) {
        db.deleteTokenReference(cardId.toHexString());
    }

    @Override
    public void removeKeys(BinaryValue cardId) {
        db.deleteSingleUseKeys(cardId.toHexString());
    }

    @Override
    public void suspendCard(BinaryValue cardId) {
        suspendCard(cardId.toHexString());
    }

    @Override
    public void suspendCard(String cardId) {
        db.suspendCard(cardId);
        getCards(true);
    }

    @Override
    public void resumeCard(String cardId) {
        db.markCardInitialized(cardId);
        getCards(true);
    }

    @Override
    public List<String> getCardIds() {
        return db.getCardIds();
    }

    @Override
    public int getKeyCount(String cardId) {
        return db.countSingleUseKeys(cardId);
    }
}
