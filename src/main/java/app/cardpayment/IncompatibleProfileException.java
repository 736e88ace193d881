/*
 * Internal error with the error code always set to INCOMPATIBLE_PROFILE.
 */
package app.cardpayment;

/**
 * Несовместимый профиль.
 */
public class IncompatibleProfileException extends InternalErrorException {

    public IncompatibleProfileException(String message) {
        super(message, ErrorCode.INCOMPATIBLE_PROFILE);
    }
}
