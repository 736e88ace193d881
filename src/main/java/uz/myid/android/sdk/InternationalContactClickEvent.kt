/*
 * Analytics event named inter_contact_click, fixed to the International screen.
 */
package uz.myid.android.sdk

class InternationalContactClickEvent (
) : AnalyticsEvent2(
    name = "inter_contact_click",
    screenName = "International"
)
