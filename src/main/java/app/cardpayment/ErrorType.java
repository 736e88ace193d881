package app.cardpayment;

/**
 * Marks the code that an SDK exception carries.
 */
public interface ErrorType {
}
