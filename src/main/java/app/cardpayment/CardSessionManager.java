package app.cardpayment;

import com.quatalin.hce.internal.card.CardDetails;

/**
 * The contactless payment session: which card pays and whether a payment is under way.
 */
public class CardSessionManager {
    public enum State {
        IDLE, TRANSACTION
    }

    public final HceConfig config;
    public final CardStore store;
    public volatile State state = State.IDLE;
    public volatile CardDetails card;
    public volatile String consentId;

    public CardSessionManager(HceConfig config, CardStore store) {
        this.config = config;
        this.store = store;
    }

    public State getState() {
        return state;
    }

    public CardDetails getCard() {
        return card;
    }

    /** Takes the wallet's payment card, for a terminal that is tapped without a started payment. */
    public void loadCard() {
        String externalId = config.getPaymentCard();
        card = externalId == null ? null : store.getCardByExternalId(externalId);
    }

    public void setConsentId(String consentId) {
        this.consentId = consentId;
    }

    public String getConsentId() {
        return consentId;
    }

    public void start(CardDetails card) {
        this.card = card;
        config.setPaymentCard(card.getExternalId());
        state = State.TRANSACTION;
    }

    public void stop() {
        CardDetails current = card;
        if (current != null) {
            current.stopContactlessPayment();
        }
        endSession();
    }

    public void endSession() {
        state = State.IDLE;
        consentId = null;
    }
}
