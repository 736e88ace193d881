/*
 * An analytics event that carries only the name auth_add_sms_repeat_click.
 */
package uz.myid.android.sdk

class AuthSmsRepeatClickEvent :
    AnalyticsEvent2(
        name = "auth_add_sms_repeat_click",
    )
