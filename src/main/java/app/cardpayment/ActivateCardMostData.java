package app.cardpayment;

import flexjson.JSON;

/**
 * The issuer's card named in a card activation request.
 */
public class ActivateCardMostData {
    @JSON(name = "cardRef")
    public String cardRef;
    @JSON(name = "expiryDate")
    public String expiryDate;
}
