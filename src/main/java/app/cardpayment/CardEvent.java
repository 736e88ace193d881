package app.cardpayment;

/**
 * Events that move a card's payment state.
 */
public enum CardEvent {
    DEACTIVATED, CVM_COMPLETED
}
