/*
 * Analytics event that passes 6, the name auth_key_word_details_click and null to AnalyticsEvent2.
 */
package uz.myid.android.sdk

class AuthKeyWordDetailsClickEvent : AnalyticsEvent2(6, "auth_key_word_details_click", null)
