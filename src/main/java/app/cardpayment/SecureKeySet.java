/*
 * Holds five BinaryValue keys, an expiry flag and a KeyStoreHandle. The fields are final, so the
 * references never change, but wipe clears their contents through CryptoUtils.clear and then
 * clears the key store. The getters return the same objects that wipe clears, so anyone holding
 * them is affected by a wipe.
 */
package app.cardpayment;

/**
 * Набор ключей вместе с хранилищем ключей, который можно очистить целиком
 */
public class SecureKeySet {

    public final BinaryValue primaryKey;
    public final BinaryValue secondaryKey;
    public final BinaryValue tertiaryKey;
    public final BinaryValue masterKey;
    public final BinaryValue sessionKey;

    /**
     * Fixed at construction. isExpired returns this flag and does not check any time.
     */
    public final boolean expired;

    public final KeyStoreHandle keyStore;

    public SecureKeySet(BinaryValue primaryKey, BinaryValue secondaryKey, BinaryValue tertiaryKey,
                        BinaryValue masterKey, BinaryValue sessionKey, boolean isExpired, KeyStoreHandle keyStore) {
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
        this.tertiaryKey = tertiaryKey;
        this.masterKey = masterKey;
        this.sessionKey = sessionKey;
        expired = isExpired;
        this.keyStore = keyStore;
    }

    public BinaryValue getMasterKey() {
        return masterKey;
    }

    public KeyStoreHandle getKeyStore() {
        return keyStore;
    }

    public BinaryValue getSessionKey() {
        return sessionKey;
    }

    public BinaryValue getSecondaryKey() {
        return secondaryKey;
    }

    public BinaryValue getTertiaryKey() {
        return tertiaryKey;
    }

    public BinaryValue getPrimaryKey() {
        return primaryKey;
    }

    public boolean isExpired() {
        return expired;
    }

    /**
     * Очистка всех ключей и хранилища
     */
    public void wipe() {
        // The keys are cleared before the key store. A null keyStore makes the last step throw a
        // NullPointerException after the keys are already cleared.
        CryptoUtils.clear(masterKey);
        CryptoUtils.clear(sessionKey);
        CryptoUtils.clear(secondaryKey);
        CryptoUtils.clear(tertiaryKey);
        CryptoUtils.clear(primaryKey);

        keyStore.clear();
    }
}
