/*
 * Declares the analytics event auth_key_word_input, overriding nothing from AnalyticsEvent2.
 */
package uz.myid.android.sdk

class AuthKeyWordInputEvent : AnalyticsEvent2("auth_key_word_input")
