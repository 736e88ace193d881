package app.cardpayment;

import flexjson.JSON;

/**
 * The server's answer to an activation: its service data holds the wrapped mobile keys.
 */
public class ActivateResponse {
    @JSON(name = "serviceData")
    public String serviceData;
}
