/*
 * Declares a fixed analytics event of type 4 for the auth_key screen.
 */
package uz.myid.android.sdk

class AuthKeyForgetIdCreateSuccessClickEvent : AnalyticsEvent2(
    type = 4,
    name = "auth_key_forget_id_create_success_click",
    screenName = "auth_key"
)
