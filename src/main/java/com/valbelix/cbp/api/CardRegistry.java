package com.valbelix.cbp.api;

import android.util.Log;

import app.cardpayment.ActivationService;
import app.cardpayment.CardOperationException;
import app.cardpayment.CardService;
import app.cardpayment.Logger2;

import com.valbelix.cbp.businesslogic.DefaultCardManager;
import com.valbelix.cbp.card.Card2;
import com.valbelix.cbp.keymanagement.KeyUsagePolicy;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * Manages available cards and their state in the Application
 */
public class CardRegistry {

    public final CardService cardManager;
    public final KeyUsagePolicy defaultKey;
    /**
     * Overrides live only in memory for the lifetime of this registry; they are lost when a new
     * registry is built.
     */
    public final HashMap<String, KeyUsagePolicy> keysByCard;
    public final ActivationService database;
    public final Logger2 logger;
    public final DefaultCardManager businessLogic;
    public Card2 currentCard;

    public CardRegistry(
            CardService cardManager, 
            KeyUsagePolicy defaultKey,
            DefaultCardManager businessLogic,
            ActivationService database,
            Logger2 logger) {
        // Starts empty, so every card uses defaultKey until putKey or setKey is called.
        keysByCard = new HashMap<>();
        this.cardManager = cardManager;
        this.defaultKey = defaultKey;
        this.businessLogic = businessLogic;
        this.database = database;
        this.logger = logger;
    }

    /**
     * Checks the database; a failure is only logged
     * @return always true
     */
    public boolean checkDatabase() {
        // Errors are swallowed after logging, so callers get true whether or not the check passed.
        try {
            cardManager.checkDatabase();
        } catch (CardOperationException l0) {
            logger.d(Log.getStackTraceString(l0));
        }
        return true;
    }

    /**
     * Retrieves a list of all cards from the database
     * @return the cards list
     */
    public ArrayList<Card2> getCards() {
        // Declares no checked exception while getCards(boolean) does; a CardOperationException
        // from the database still propagates because this call is not wrapped.
        return getCards(false);
    }

    /**
     * Retrieves a list of available cards
     * @param refresh refresh parameter passed to the database
     * @return the cards list
     * @throws CardOperationException if the Database has not been initialized;
     */
    public ArrayList<Card2> getCards(boolean refresh) throws CardOperationException {
        return database.getCards(refresh);
    }


    /**
     * Retrieves a list of enabled cards
     * @return cards list or null if the card list is unavailable
     */
    public ArrayList<Card2> getUsableCards() {
        return getUsableCards(false);
    }

    /**
     * Retrieves a list of enabled cards
     * @param refresh refresh parameter passed to the database
     * @return cards list or null if the card list is unavailable
     */
    public ArrayList<Card2> getUsableCards(boolean refresh) {
        ArrayList<Card2> allCards = getCards(refresh);
        // A null from the database is passed through as null instead of an empty list, so callers
        // must check both.
        if (allCards == null) {
            return null;
        }
        ArrayList<Card2> usableCards = new ArrayList<>();
        for (Card2 cd : allCards) {
            // Enabled means contactless supported, as set from CardInfo in the Card2 constructor,
            // not the activation state.
            if (cd.isEnabled()) {
                usableCards.add(cd);
            }
        }
        return usableCards;
    }

    /**
     * Sets the specified card as the currently active one
     * @param c the card to select
     */
    public void setCurrentCard(Card2 c) {
        currentCard = c;
    }

    /**
     * Returns the card manually selected by the user, null if none was selected
     */
    public Card2 getCurrentCard() {
        return currentCard;
    }

    /**
     * Returns the user-selected card or the default card if no card
     * was selected by the user
     */
    public Card2 getActiveCard() {
        // Calls getCurrentCard twice; the selected card always wins, and the default card is only
        // resolved when nothing is selected.
        return getCurrentCard() == null ? getDefaultCard() : getCurrentCard();
    }

    /**
     * Inserts or updates a card-key association
     * @param s The id of the card
     * @param k The key associated with the card
     */
    public void putKey(String s, KeyUsagePolicy k) {
        keysByCard.put(s, k);
    }

    /**
     * Retrieves the key associated with the card for use in APDU transactions
     * @param c The card in use
     */
    public KeyUsagePolicy getKey(Card2 c) {
        return getKey(c.getCardId());
    }

    /**
     * Retrieves the key associated with the card for use in APDU transactions
     * @param cardId The id of the card in use
     * @return the key associated with the card, or the default key if none is found
     */
    public KeyUsagePolicy getKey(String cardId) {
        // containsKey is checked rather than relying on get, so an id explicitly mapped to null
        // returns null instead of the default key.
        return keysByCard.containsKey(cardId) ? keysByCard.get(cardId) :  defaultKey;
    }



    /**
     * Removes a card-key association from the card registry
     * @param c The card for which the key should be removed
     */
    public void removeKey(Card2 c) {
        removeKey(c.getCardId());
    }

    /**
     * Removes a card-key association from the card registry
     * @param cardId The Id of the card for which key should be removed
     */
    public void removeKey(String cardId) {
        // After removal the card falls back to defaultKey again.
        keysByCard.remove(cardId);
    }

    /**
     * Sets a key to be used for the specified card.
     * @param c Card whose active key should be altered
     * @param k Key to be used (active only for the lifetime of this registry object)
     */
    public void setKey(Card2 c, KeyUsagePolicy k) {
        putKey(c.getCardId(), k);
    }

    /**
     * Retrieves the card marked as a default card.
     * @return The default card, or null if it was not set
     */
    public Card2 getDefaultCard() {
        // May throw IllegalStateException when the database is not initialized.
        return businessLogic.getDefaultCard();
    }
}
