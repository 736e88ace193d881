package app.cardpayment;

/**
 * How the card answered a payment.
 */
public enum TransactionOutcome {
    AUTHORIZE_ONLINE, DECLINE, ERROR, ERROR_CONTEXT_CONFLICT
}
