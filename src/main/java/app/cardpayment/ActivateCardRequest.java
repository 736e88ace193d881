package app.cardpayment;

import flexjson.JSON;

/**
 * Asks the server to activate a digitized card that the device already holds.
 */
public class ActivateCardRequest {
    @JSON(name = "dcId")
    public String dcId;
    @JSON(name = "mostData")
    public ActivateCardMostData mostData;
}
