package app.cardpayment;

import com.quatalin.hce.internal.card.CardDetails;

/**
 * Links the stored cards to their payment network.
 */
public interface NetworkManager {
    boolean attachStatusHandler(CardDetails details);

    void reset();

    /** Called once before the store asks about each card it loads. */
    default void prepare() {
        reset();
    }

    /** A card has a network instance once a status handler is attached to it. */
    default boolean hasNetworkInstance(CardDetails details) {
        return attachStatusHandler(details);
    }
}
