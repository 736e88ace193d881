/*
 * Defines a fixed analytics event with a set name and screen name.
 */
package uz.myid.android.sdk

class EnterKeyAction : AnalyticsEvent2(
    4,
    name = "enter_next_codeword",
    screenName = "Enter",
)
