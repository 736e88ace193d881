/*
 * Card state failure coded WRONG_STATE by default; the two-argument constructor takes another
 * code.
 */
package app.cardpayment;

public class CardStateException extends CardPaymentException {
    public CardStateException(String message) {
        this(message, ErrorCode.WRONG_STATE);
    }

    public CardStateException(String message, ErrorCode errorCode) {
        super(message, errorCode);
    }
}
