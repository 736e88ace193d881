/*
 * An SDK failure for bad transaction input; its code is invalid input unless the caller gives
 * another.
 */
package app.cardpayment;

public class InvalidTransactionException extends CardPaymentException {
    public InvalidTransactionException(String message) {
        this(message, ErrorCode.INVALID_INPUT);
    }

    public InvalidTransactionException(String message, ErrorCode errorCode) {
        super(message, errorCode);
    }
}
