package app.cardpayment;

/**
 * Outcome of the M/Chip cardholder verification.
 */
public interface DocumentListener {
    boolean isSuccessful();
}
