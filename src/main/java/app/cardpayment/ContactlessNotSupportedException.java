/*
 * Exception for a contactless failure whose code defaults to INVALID_CONTACTLESS_CREDENTIALS when
 * only a message is given.
 */
package app.cardpayment;

public class ContactlessNotSupportedException extends CardPaymentException {
    public ContactlessNotSupportedException(String message) {
        this(message, ErrorCode.INVALID_CONTACTLESS_CREDENTIALS);
    }

    public ContactlessNotSupportedException(String message, ErrorCode errorCode) {
        super(message, errorCode);
    }
}
