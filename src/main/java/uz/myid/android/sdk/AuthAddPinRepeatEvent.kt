/*
 * Analytics event named auth_add_pin_repeat_view, adding no behavior of its own.
 */
package uz.myid.android.sdk

internal class AuthAddPinRepeatEvent : AnalyticsEvent2("auth_add_pin_repeat_view")
