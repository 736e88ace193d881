/*
 * Holds a card profile as the DCBP network sends it, each field bound to its JSON name, and
 * converts it to the stored DigitizedCardProfile.
 */
package com.valbelix.cbp.dao.profile;

import com.valbelix.cbp.dao.card.DigitizedCardProfile;
import com.valbelix.cbp.dao.card.DigitizedCardProfileWrapperExt;

import flexjson.JSON;
import flexjson.JSONSerializer;

/**
 * A card profile that the DCBP network sends in a PROVISIONCP task; the card's PAN field keeps its MostData as JSON.
 */
public class DigitizedCardProfileDCBP extends DigitizedCardProfileWrapperExt {
    @JSON(name = "cardId")
    public String cardId;
    @JSON(name = "mostData")
    public MostData mostData;
    /**
     * Stays true when the JSON leaves the field out.
     */
    @JSON(name = "contactlessSupported")
    public boolean contactlessSupported = true;
    @JSON(name = "cardData")
    public String cardData;

    @Override
    public String getCardId() {
        return cardId;
    }

    @Override
    public MostData getMostData() {
        return mostData;
    }

    @Override
    public DigitizedCardProfile toDigitizedCardProfile() {
        DigitizedCardProfile profile = new DigitizedCardProfile();
        profile.cardId = cardId;
        // The whole MostData is serialized to JSON without class entries and stored in the pan
        // field. The expiry is copied out separately, and it is null when MostData or its external
        // card is missing.
        profile.pan = new JSONSerializer().exclude("*.class").deepSerialize(mostData);
        profile.expiryDate = mostData == null || mostData.externalCard == null ? null : mostData.externalCard.expiryDate;
        profile.contactlessSupported = contactlessSupported;
        profile.cardData = cardData;
        return profile;
    }
}
