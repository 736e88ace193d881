/*
 * Declares an analytics event set up entirely by its constructor arguments, with no overrides.
 */
package uz.myid.android.sdk

class AuthKeyForgetIdCheckSuccessClickEvent :
    AnalyticsEvent(4, "auth_key_forget_id_check_success_click", "auth_key")
