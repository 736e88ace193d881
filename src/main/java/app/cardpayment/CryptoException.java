/*
 * A card payment exception whose error code is always CRYPTO_ERROR.
 */
package app.cardpayment;

/**
 * Ошибка криптографии.
 */
public class CryptoException extends CardPaymentException {

    public CryptoException(String message) {
        super(message, ErrorCode.CRYPTO_ERROR);
    }
}
