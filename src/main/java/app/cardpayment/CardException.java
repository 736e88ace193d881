/*
 * Card failure coded INTERNAL_ERROR, unless the two-argument constructor is given another code.
 */
package app.cardpayment;

public class CardException extends CardPaymentException {
    public CardException(String message) {
        this(message, ErrorCode.INTERNAL_ERROR);
    }

    public CardException(String message, ErrorCode errorCode) {
        super(message, errorCode);
    }
}
