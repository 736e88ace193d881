package app.cardpayment;

/**
 * Идентификатор MPA, его fingerprint и строка-токен.
 *
 * @see BinaryValue
 * @see CryptoUtils
 */
public class MpaCredentials {

    /**
     * Строка-токен.
     */
    public String sessionToken;

    /**
     * Идентификатор MPA.
     */
    public final BinaryValue cmsMpaId;

    /**
     * Fingerprint MPA.
     */
    public final BinaryValue mpaFingerPrint;

    /**
     * The token is set separately and starts as null.
     */
    public MpaCredentials(BinaryValue cmsMpaId, BinaryValue mpaFingerPrint) {
        this.cmsMpaId = cmsMpaId;
        this.mpaFingerPrint = mpaFingerPrint;
    }

    /**
     * @return строка-токен.
     */
    public String getSessionToken() {
        return sessionToken;
    }

    /**
     * Проверяет параметры сессии.
     *
     * @return true, если оба значения заданы и не пусты
     */
    public boolean hasValidCredentials() {
        // A null or empty ID or fingerprint makes the credentials invalid.
        return (cmsMpaId != null && !cmsMpaId.isEmpty()) &&
            (mpaFingerPrint != null && !mpaFingerPrint.isEmpty());
    }

    /**
     * Очищает идентификатор, fingerprint и строку-токен.
     */
    public void clear() {
        // The buffers are cleared in place; the final references themselves stay.
        CryptoUtils.clear(cmsMpaId);
        CryptoUtils.clear(mpaFingerPrint);
        sessionToken = null;
    }

    /**
     * Устанавливает строку-токен.
     *
     * @param sessionToken
     */
    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }
}
