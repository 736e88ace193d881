/*
 * Internal error with the error code always set to INVALID_REMOTE_PAYMENT_CREDENTIALS.
 */
package app.cardpayment;

/**
 * Недействительные удалённые платёжные данные.
 */
public class InvalidRemotePaymentCredentialsException extends InternalErrorException {

    public InvalidRemotePaymentCredentialsException(String message) {
        super(message, ErrorCode.INVALID_REMOTE_PAYMENT_CREDENTIALS);
    }
}
