/*
 * An AnalyticsEvent2 carrying the given event's value under the "Homes" label.
 */
package uz.myid.android.sdk

class HomesAnalyticsEvent(event: AnalyticsEvent6) : AnalyticsEvent2(event.value, "Homes")
