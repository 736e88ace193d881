package com.valbelix.cbp.dao.profile;

import flexjson.JSON;

/**
 * The issuer's card that a digitized card stands for: its reference and expiry (YYMM).
 */
public class MostData {
    public static class ExternalCard {
        @JSON(name = "cardRef")
        public String cardRef;
        @JSON(name = "expiryDate")
        public String expiryDate;

        public String getCardRef() {
            return cardRef;
        }

        public String getExpiryDate() {
            return expiryDate;
        }
    }

    @JSON(name = "externalCard")
    public ExternalCard externalCard;

    public ExternalCard getExternalCard() {
        return externalCard;
    }
}
