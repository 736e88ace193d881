/*
 * Analytics event named payments_mark_geo in the Payments group, with leading value 4.
 */
package uz.myid.android.sdk

class PaymentsMarkGeoItem : AnalyticsEvent2(4, "payments_mark_geo", "Payments")
