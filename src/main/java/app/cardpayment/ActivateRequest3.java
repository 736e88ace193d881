package app.cardpayment;

import flexjson.JSON;

/**
 * Body of a card request to the remote management server.
 */
public final class ActivateRequest3 {
    @JSON(name = "instanceId")
    public final String instanceId;
    @JSON(name = "externalId")
    public final String externalId;

    public ActivateRequest3(String instanceId, String externalId) {
        this.instanceId = instanceId;
        this.externalId = externalId;
    }
}
