/*
 * Protocol failure coded UNEXPECTED_PROTOCOL_MESSAGE, unless the two-argument constructor is given
 * a different code.
 */
package app.cardpayment;

public class CommandException extends CardPaymentException {
    public CommandException(String message) {
        this(message, ErrorCode.UNEXPECTED_PROTOCOL_MESSAGE);
    }

    public CommandException(String message, ErrorCode errorCode) {
        super(message, errorCode);
    }
}
