package app.cardpayment;

import flexjson.JSON;

/**
 * The application-specific part of the profile sent to the server.
 */
public class OnSuccessBlock {
    @JSON(name = "version")
    public String version = "1.0";
}
