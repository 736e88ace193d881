package app.cardpayment;

import flexjson.JSON;

/**
 * Asks the server for the wallet's mobile keys, for this installation.
 */
public final class ActivateKeyRequest {
    @JSON(name = "mpaId")
    public final String mpaId;
    @JSON(name = "instanceId")
    public final String instanceId;

    public ActivateKeyRequest(String mpaId, String instanceId) {
        this.mpaId = mpaId;
        this.instanceId = instanceId;
    }
}
