package app.cardpayment;

import flexjson.JSON;

/**
 * A card's entry in the profile sent to the server: its id and how many keys it holds.
 */
public class RequestBodyMapper {
    @JSON(name = "cardId")
    public String cardId;
    @JSON(name = "keyCount")
    public int keyCount;
    @JSON(name = "keyEntries")
    public KeyEntry[] keyEntries;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setKeyCount(int keyCount) {
        this.keyCount = keyCount;
    }

    public void setKeyEntries(KeyEntry[] keyEntries) {
        this.keyEntries = keyEntries;
    }
}
