package app.cardpayment;

/**
 * What a contactless session of a card starts from: its next single-use key.
 */
public class SessionData {
    public final BinaryValue keyData;

    public SessionData(BinaryValue keyData) {
        this.keyData = keyData;
    }

    public BinaryValue getKeyData() {
        return keyData;
    }
}
