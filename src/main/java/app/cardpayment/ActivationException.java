/*
 * Failure during remote management activation: the one-argument constructor codes it
 * REMOTE_MANAGEMENT_ERROR, and the two-argument constructor takes any code.
 */
package app.cardpayment;

public class ActivationException extends CardPaymentException {
    public ActivationException(String message) {
        this(message, ErrorCode.REMOTE_MANAGEMENT_ERROR);
    }

    public ActivationException(String message, ErrorCode errorCode) {
        super(message, errorCode);
    }
}
