/*
 * Exception whose code defaults to LDE_ERROR when only a message is given.
 */
package app.cardpayment;

public class DatabaseException extends CardPaymentException {
    public DatabaseException(String message) {
        this(message, ErrorCode.LDE_ERROR);
    }

    public DatabaseException(String message, ErrorCode errorCode) {
        super(message, errorCode);
    }
}
