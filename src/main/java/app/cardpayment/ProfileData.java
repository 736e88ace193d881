/*
 * Serializable JSON holder whose three public fields are bound through flexjson @JSON names, with
 * plain getters and setters that store and return values as given, without checks.
 */
package app.cardpayment;

import java.io.Serializable;

import flexjson.JSON;

/**
 * ## DTO carrying mobile device data, MPA specific data and card profiles.
 */
public class ProfileData implements Serializable {

    @JSON(name = "mobileDeviceData")
    public MobileDeviceData mobileDeviceData;

    /**
     * The JSON key differs from the field name, so renaming the field leaves the key intact, while
     * changing this name changes the key read and written.
     */
    @JSON(name = "MPA_SpecificData")
    public OnSuccessBlock mpaSpecificData;

    @JSON(name = "cardProfiles")
    public RequestBodyMapper[] cardProfiles;

    public void setMpaSpecificData(OnSuccessBlock mpaSpecificData) {
        this.mpaSpecificData = mpaSpecificData;
    }

    public MobileDeviceData getMobileDeviceData() {
        return mobileDeviceData;
    }


    public OnSuccessBlock getMpaSpecificData() {
        return mpaSpecificData;
    }

    public RequestBodyMapper[] getCardProfiles() {
        return cardProfiles;
    }

    public void setCardProfiles(RequestBodyMapper[] cardProfiles) {
        this.cardProfiles = cardProfiles;
    }

    public void setMobileDeviceData(MobileDeviceData mobileDeviceData) {
        this.mobileDeviceData = mobileDeviceData;
    }
}
