package app.cardpayment;

/**
 * Base of the payment SDK's failures; each carries an error code.
 */
public class CardPaymentException extends RuntimeException {
    public final ErrorType errorCode;

    public CardPaymentException(String message, ErrorType errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorType getErrorCode() {
        return errorCode;
    }
}
