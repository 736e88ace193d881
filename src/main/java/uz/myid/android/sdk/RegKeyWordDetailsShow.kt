/*
 * Defines the analytics event for showing the registration key-word details.
 */
package uz.myid.android.sdk

class RegKeyWordDetailsShow : AnalyticsEvent2(6, "reg_key_word_details_show", null)
