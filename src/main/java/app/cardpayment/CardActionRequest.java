package app.cardpayment;

import flexjson.JSON;

/**
 * Body of a card request to the remote management server.
 */
public final class CardActionRequest {
    @JSON(name = "instanceId")
    public final String instanceId;
    @JSON(name = "cardId")
    public final String cardId;

    public CardActionRequest(String instanceId, String cardId) {
        this.instanceId = instanceId;
        this.cardId = cardId;
    }
}
