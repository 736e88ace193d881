package uz.myid.android.sdk;

/**
 * A card profile held in memory while the card store re-encrypts its table.
 */
public final class CardProfileBackup {
    public final String cardId;
    public final byte[] data;
    public final long state;
    public final long pinState;

    public CardProfileBackup(String cardId, byte[] data, long state, long pinState) {
        this.cardId = cardId;
        this.data = data;
        this.state = state;
        this.pinState = pinState;
    }
}
