/*
 * Analytics event whose number, name and group default to fixed values.
 */
package uz.myid.android.sdk

class AuthKeyFailClickEvent(
    eventNumber: Int = 4,
    eventName: String = "auth_key_forget_id_check_fail_click",
    eventGroup: String = "auth_key",
): AnalyticsEvent2(eventNumber, eventName, eventGroup) {
}
