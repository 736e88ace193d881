package app.cardpayment;

import flexjson.JSON;

/**
 * Tells the server which cards the device holds and how many keys each has.
 */
public class ProfileRequest {
    @JSON(name = "profileData")
    public ProfileData profileData;

    public void setProfileData(ProfileData profileData) {
        this.profileData = profileData;
    }
}
