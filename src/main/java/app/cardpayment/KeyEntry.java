package app.cardpayment;

import flexjson.JSON;

/**
 * One single-use key in a key synchronisation request.
 */
public class KeyEntry {
    @JSON(name = "keyId")
    public String keyId;
}
