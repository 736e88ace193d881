package app.cardpayment;

import flexjson.JSON;

/**
 * The server's answer to a wallet registration.
 */
public class RegisterResponse2 {
    @JSON(name = "mpaId")
    public String mpaId;
    @JSON(name = "walletId")
    public String walletId;
    @JSON(name = "connectionCode")
    public String connectionCode;
}
