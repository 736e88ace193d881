package com.valbelix.cbp.api;

import android.util.Log;

import com.valbelix.cbp.card.Card2;
import com.valbelix.cbp.db.CardRecord;

import app.cardpayment.ActivationService;
import app.cardpayment.BinaryValue;
import app.cardpayment.CardException2;
import app.cardpayment.CardOperationException;
import app.cardpayment.CardService;
import app.cardpayment.Logger2;

import java.util.List;

/**
 * Handles card related database operations
 */
public class CardApi {

    public final CardService cardManager;
    public final ActivationService database;
    public final Logger2 logger;

    public CardApi(CardService cardManager, ActivationService database, Logger2 loggerService) {
        this.cardManager = cardManager;
        this.database = database;
        this.logger = loggerService;
    }

    /**
     * Retrieves the card records stored for the given card
     * @param pan identifier of the card to look up
     * @return the records list
     * @throws IllegalStateException if the Database has not been initialized
     * @throws IllegalArgumentException if the input is invalid
     */
    public List<CardRecord> getCards(String pan) {
        // A CardOperationException is reported as an uninitialized database and a CardException2
        // as bad input; neither reaches the caller as a checked exception.
        try {
            return database.getCardRecords(pan);
        } catch (CardOperationException a) {
            throw new IllegalStateException("The Database has not been initialized");
        } catch (CardException2 l) {
            throw new IllegalArgumentException("Invalid Input: " + l);
        }
    }
    /**
     * Returns false and logs the stack trace when the manager rejects the id or the operation
     * fails; no exception escapes for those two types.
     */
    public boolean deleteCard(String cardId) {
        try {
            cardManager.deleteCard(BinaryValue.fromString(cardId));
            return true;
        } catch (CardException2 | CardOperationException l0) {
            logger.d(Log.getStackTraceString(l0));
            return false;
        }
    }

    /**
     * Deletes a card and returns the result; a NullPointerException is logged and
     * treated as success
     * @param cardId card to be deleted
     * @return false if the deletion failed, otherwise true
     */
    public boolean deleteCardQuietly(String cardId) {
        // Held in a local so both catch blocks log through the same reference even if the field
        // were reassigned.
        Logger2 safeLogger = logger;
        try {
            cardManager.deleteCard(BinaryValue.fromString(cardId));
            return true;
        } catch (CardOperationException | CardException2 l0) {
            safeLogger.d(Log.getStackTraceString(l0));
            return false;
        } catch (NullPointerException l0) {
            safeLogger.d(Log.getStackTraceString(l0));
        }
        return true;
    }

    /**
     * Adds the card with the given id
     * @param cardId id of the card
     * @return true if the card was successfully added
     */
    public boolean addCard(String cardId) {
        // Failures are logged at debug level and turned into false; the caller cannot tell a
        // rejected id from a failed operation.
        try {
            cardManager.addCard(BinaryValue.fromString(cardId));
            return true;
        } catch (CardOperationException | CardException2 l0) {
            logger.d(Log.getStackTraceString(l0));
            return false;
        }
    }

    /**
     * Retrieves the card records stored for the given card
     * @param c the card to look up
     * @return the records list
     */
    public List<CardRecord> getCards(Card2 c) {
        // Looks up by the card id rather than the PAN; a null card throws NullPointerException
        // here.
        return getCards(c.getCardId());
    }

    /**
     * Deletes a card and returns the result
     * @param c the card to be deleted
     * @return true if the card was successfully deleted
     */
    public boolean deleteCard(Card2 c) {
        return deleteCard(c.getCardId());
    }

    /**
     * Deletes a card and returns the result
     * @param c card to be deleted
     * @return false if the deletion failed, otherwise true
     */
    public boolean deleteCardQuietly(Card2 c) {
        return deleteCardQuietly(c.getCardId());
    }


}
