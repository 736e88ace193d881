package app.cardpayment;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.internal.card.CardDetails;

/**
 * Adds a card to the wallet.
 */
public class AddCardHelper {
    public final CardStore store;

    public AddCardHelper(CardStore store) {
        this.store = store;
    }

    /** Stores the card under its external id and has its network provision it. */
    public CardDetails addCard(String externalId, CardNetwork network, String firstName, String lastName) {
        CardDetails card = store.addCard(externalId, network, null, null, null, firstName, lastName, null);
        // The store returns null when the card could not be stored; nothing is provisioned then.
        if (card != null) {
            card.provision();
        }
        return card;
    }
}
