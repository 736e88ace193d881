/*
 * Card failure coded INVALID_INPUT, unless the two-argument constructor supplies another code.
 */
package app.cardpayment;

public class CardException2 extends CardPaymentException {
    public CardException2(String message) {
        this(message, ErrorCode.INVALID_INPUT);
    }

    public CardException2(String message, ErrorCode errorCode) {
        super(message, errorCode);
    }
}
