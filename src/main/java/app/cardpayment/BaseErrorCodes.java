package app.cardpayment;

/**
 * Root of the numeric error code tables.
 */
public interface BaseErrorCodes {
}
