/*
 * An error for a call made in the wrong state; the one-argument form uses ErrorCode.WRONG_STATE.
 */
package app.cardpayment;

public class StateException extends CardPaymentException {
    public StateException(String message) {
        this(message, ErrorCode.WRONG_STATE);
    }

    public StateException(String message, ErrorCode errorCode) {
        super(message, errorCode);
    }
}
