/*
 * Exception whose code defaults to NO_SESSION_KEYS_AVAILABLE when only a message is given.
 */
package app.cardpayment;

public class SessionException extends CardPaymentException {
    public SessionException(String message) {
        this(message, ErrorCode.NO_SESSION_KEYS_AVAILABLE);
    }

    public SessionException(String message, ErrorCode errorCode) {
        super(message, errorCode);
    }
}
