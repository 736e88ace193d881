/*
 * Analytics event AddNew/Contact whose screen name is the card event's value.
 */
package uz.myid.android.sdk

class AddNewContactEvent(event: AddCardEvent) : AnalyticsEvent8(
    screenName = event.value,
    eventType = "AddNew",
    eventName = "Contact",
    null,
    null,
    null
)
