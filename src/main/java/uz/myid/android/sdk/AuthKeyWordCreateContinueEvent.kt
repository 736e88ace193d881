/*
 * Analytics event sent with the fixed name "auth_key_word_create_continue_click".
 */
package uz.myid.android.sdk

class AuthKeyWordCreateContinueEvent : AnalyticsEvent2("auth_key_word_create_continue_click")
