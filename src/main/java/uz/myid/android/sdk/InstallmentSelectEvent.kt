/*
 * A fixed analytics event that carries the Installment screen name and its event name.
 */
package uz.myid.android.sdk

class InstallmentSelectEvent : AnalyticsEvent2(
    4,
    screenName = "Installment",
    name = "inst3_cardselector_select"
)
