/*
 * Failure over unexpected card data: the one-argument constructor uses UNEXPECTED_DATA, and the
 * two-argument one takes any code.
 */
package app.cardpayment;

public class CardDataException extends CardPaymentException {
    public CardDataException(String message) {
        this(message, ErrorCode.UNEXPECTED_DATA);
    }

    public CardDataException(String message, ErrorCode errorCode) {
        super(message, errorCode);
    }
}
