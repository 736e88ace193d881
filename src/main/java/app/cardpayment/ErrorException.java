/*
 * Exception whose error code defaults to INTERNAL_ERROR when only a message is given.
 */
package app.cardpayment;

public class ErrorException extends CardPaymentException {
    public ErrorException(String message) {
        this(message, ErrorCode.INTERNAL_ERROR);
    }

    public ErrorException(String message, ErrorCode errorCode) {
        super(message, errorCode);
    }
}
