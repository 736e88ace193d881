/*
 * Database error with the error code always set to LDE_NOT_INITIALIZED.
 */
package app.cardpayment;

/** Ошибка: LDE не инициализирована */
public class LdeNotInitializedException extends DatabaseException {

    public LdeNotInitializedException(String message) {
        super(message, ErrorCode.LDE_NOT_INITIALIZED);
    }
}
