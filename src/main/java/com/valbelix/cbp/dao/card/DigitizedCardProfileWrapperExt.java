package com.valbelix.cbp.dao.card;

import com.valbelix.cbp.dao.profile.MostData;

/**
 * A delivered card profile that names the issuer's card behind it.
 */
public abstract class DigitizedCardProfileWrapperExt extends DigitizedCardProfileWrapper {
    public abstract MostData getMostData();
}
