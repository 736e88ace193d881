package com.valbelix.cbp.businesslogic;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;

import com.valbelix.cbp.card.Card2;
import com.quatalin.hce.HCEService;

import app.cardpayment.ActivationService;
import app.cardpayment.CardOperationException;

/**
 * Stores and resolves which of the cards is set as the default in the application
 */
public class DefaultCardManager {

    public final SharedPreferences preferences;
    public final ActivationService database;
    public final Context context;
    private final static String KEY_DEFAULT = "KEY_DEFAULT";

    public DefaultCardManager(Context context, ActivationService db) {
        database = db;
        this.context = context;
        // Private preferences file holding only the id of the default card, not the card data.
        preferences = context.getSharedPreferences("PREF_DEFAULT_CARD", Context.MODE_PRIVATE);
    }

    /**
     * Removes the info about the default card
     */
    public void clearDefaultCard() {
        // apply() writes asynchronously; the change is visible to this instance immediately.
        preferences.edit().remove(KEY_DEFAULT).apply();
    }

    /**
     * Finds out whether the specified card is the default card for this application
     * @param c the card in query
     * @return true if the HCE service is the default payment service and the card is the one
     * registered as default
     */
    public boolean isDefaultCard(Card2 c) {
        // Short-circuit order matters: a null card stops before NFC is queried, and the null check
        // on getDefaultCard precedes the id comparison. getDefaultCard is evaluated twice, each
        // time scanning the database.
        return (c != null)
                && CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(context))
                .isDefaultServiceForCategory(
                        new ComponentName(context, HCEService.class), CardEmulation.CATEGORY_PAYMENT)
                && getDefaultCard() != null
                && c.getCardId()
                .equals(getDefaultCard().getCardId());
    }

    /**
     * Mark the specified card as the default card in this application
     * @param c the card to be marked
     */
    public void setDefaultCard(Card2 c) {
        // Stores only the id; a null card throws NullPointerException before anything is written.
        preferences.edit().putString(KEY_DEFAULT, c.getCardId()).apply();
    }

    /**
     * Get information about the default card kept in the database
     * @return the default card information
     * @throws IllegalStateException if the database has not been initialized
     */
    public Card2 getDefaultCard() {
        // A missing database yields null instead of an exception.
        if (database == null) return null;
        String def = preferences.getString(KEY_DEFAULT, null);
        if (def == null) {
            return null;
        }

        try {
            // Linear scan by id; if the stored id no longer matches any card, null is returned
            // while the stale preference remains.
            for (Card2 card : database.getCards(false)) {
                if (card.getCardId().equals(def)) return card;
            }
        } catch (CardOperationException e) {
            // Converts the checked exception into an unchecked one for callers.
            throw new IllegalStateException("DB Not initialized: " + e);
        }

        return null;
    }


}
