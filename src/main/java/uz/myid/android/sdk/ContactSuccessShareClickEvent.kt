/*
 * Fixed analytics event for the share click on Contact Success.
 */
package uz.myid.android.sdk

class ContactSuccessShareClickEvent : AnalyticsEvent2(
    4,
    "contact_success_share_click",
    "Contact Success"
)
