/*
 * Analytics event with no parameters; it passes the name reg_key_word_details_click to
 * AnalyticsEvent2.
 */
package uz.myid.android.sdk

internal class RegKeyWordDetailsClickEvent : AnalyticsEvent2("reg_key_word_details_click")
