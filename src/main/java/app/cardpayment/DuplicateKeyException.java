/*
 * Exception whose error code defaults to INVALID_INPUT when only a message is given.
 */
package app.cardpayment;

public class DuplicateKeyException extends CardPaymentException {
    public DuplicateKeyException(String message) {
        this(message, ErrorCode.INVALID_INPUT);
    }

    public DuplicateKeyException(String message, ErrorCode errorCode) {
        super(message, errorCode);
    }
}
