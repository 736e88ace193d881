/*
 * Immutable JSON body carrying an instance id, encrypted PIN, PAN and encrypted key, which
 * flexjson writes under the annotated names. The constructor stores each argument unchanged,
 * including nulls.
 */
package app.cardpayment;

import flexjson.JSON;

/**
 * Body of a card request to the remote management server.
 */
public final class MobilePinRequest {
    @JSON(name = "instanceId")
    public final String instanceId;
    @JSON(name = "encryptedPin")
    public final String encryptedPin;
    @JSON(name = "pan")
    public final String pan;
    @JSON(name = "encryptedKey")
    public final String encryptedKey;

    public MobilePinRequest(String instanceId, String encryptedPin, String pan, String encryptedKey) {
        this.instanceId = instanceId;
        this.encryptedPin = encryptedPin;
        this.pan = pan;
        this.encryptedKey = encryptedKey;
    }
}
