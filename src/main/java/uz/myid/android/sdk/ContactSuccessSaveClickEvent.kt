/*
 * An analytics event whose type, name and screen are fixed, so each instance logs the same way.
 */
package uz.myid.android.sdk

class ContactSuccessSaveClickEvent : AnalyticsEvent(
    type = 4,
    name = "contact_success_save_click",
    screenName = "Contact Success",
)
