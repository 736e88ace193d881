package app.cardpayment;

import com.valbelix.cbp.card.Card2;

/**
 * Told when a card's contactless session is ready.
 */
public interface ActivationCallback {
    void onActivated(Card2 card);
}
