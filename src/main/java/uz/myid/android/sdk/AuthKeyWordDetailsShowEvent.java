/*
 * Analytics event that passes 6, "auth_key_word_details_show" and null to its base constructor.
 */
package uz.myid.android.sdk;

public final class AuthKeyWordDetailsShowEvent extends AnalyticsEvent2 {
    public AuthKeyWordDetailsShowEvent() {
        super(6, "auth_key_word_details_show", null);
    }
}
