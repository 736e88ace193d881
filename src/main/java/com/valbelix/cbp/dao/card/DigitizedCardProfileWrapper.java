package com.valbelix.cbp.dao.card;

/**
 * A card profile as a network delivers it, convertible into the stored profile.
 */
public abstract class DigitizedCardProfileWrapper {
    public abstract String getCardId();

    public abstract DigitizedCardProfile toDigitizedCardProfile();
}
