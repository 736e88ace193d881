package app.cardpayment;

/**
 * Key material kept beside a key set, wiped with it.
 */
public class KeyStoreHandle {
    public final byte[] material;

    public KeyStoreHandle(byte[] material) {
        this.material = material;
    }

    public void clear() {
        CryptoUtils.wipe(material);
    }
}
