package app.cardpayment;

import flexjson.JSON;

/**
 * Body of a card request to the remote management server.
 */
public final class ReplenishRequest {
    @JSON(name = "instanceId")
    public final String instanceId;
    @JSON(name = "cardId")
    public final String cardId;

    public ReplenishRequest(String instanceId, String cardId) {
        this.instanceId = instanceId;
        this.cardId = cardId;
    }
}
