package com.valbelix.cbp.dao.card;

import flexjson.JSON;
import flexjson.JSONDeserializer;
import flexjson.JSONSerializer;

import java.nio.charset.StandardCharsets;

/**
 * A digitized card as the card store keeps it: its id, PAN and the data that its payments use.
 */
public class DigitizedCardProfile {
    @JSON(name = "cardId")
    public String cardId;
    @JSON(name = "pan")
    public String pan;
    @JSON(name = "expiryDate")
    public String expiryDate;
    @JSON(name = "contactlessSupported")
    public boolean contactlessSupported;
    @JSON(name = "cardData")
    public String cardData;

    public boolean getContactlessSupported() {
        return contactlessSupported;
    }

    public String toJsonString() {
        return new JSONSerializer().exclude("*.class").serialize(this);
    }

    public static DigitizedCardProfile valueOf(byte[] json) {
        return new JSONDeserializer<DigitizedCardProfile>().deserialize(new String(json, StandardCharsets.UTF_8), DigitizedCardProfile.class);
    }
}
