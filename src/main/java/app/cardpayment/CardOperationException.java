/*
 * Operation failure coded LDE_NOT_INITIALIZED by default; the two-argument constructor lets the
 * caller choose the code.
 */
package app.cardpayment;

public class CardOperationException extends CardPaymentException {
    public CardOperationException(String message) {
        this(message, ErrorCode.LDE_NOT_INITIALIZED);
    }

    public CardOperationException(String message, ErrorCode errorCode) {
        super(message, errorCode);
    }
}
