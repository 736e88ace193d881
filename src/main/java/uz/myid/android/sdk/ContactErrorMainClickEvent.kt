/*
 * Fixed analytics event: every instance passes the same three constructor arguments to its parent.
 */
package uz.myid.android.sdk

class ContactErrorMainClickEvent : AnalyticsEvent2(
    4,
    "contact_error_main_click",
    "Contact error"
)
