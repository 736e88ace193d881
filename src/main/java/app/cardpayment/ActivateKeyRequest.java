package app.cardpayment;

import flexjson.JSON;

/**
 * Asks the server for the wallet's mobile keys.
 */
public final class ActivateKeyRequest {
    @JSON(name = "mpaId")
    public final String mpaId;
    @JSON(name = "deviceInformation")
    public final String deviceInformation;

    public ActivateKeyRequest(String mpaId, String deviceInformation) {
        this.mpaId = mpaId;
        this.deviceInformation = deviceInformation;
    }
}
