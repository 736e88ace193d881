/*
 * An error for a full transaction store; the one-argument form uses
 * ErrorCode.TRANSACTION_STORAGE_LIMIT_REACH.
 */
package app.cardpayment;

public class TransactionLimitException extends CardPaymentException {
    public TransactionLimitException(String message) {
        this(message, ErrorCode.TRANSACTION_STORAGE_LIMIT_REACH);
    }

    public TransactionLimitException(String message, ErrorCode errorCode) {
        super(message, errorCode);
    }
}
