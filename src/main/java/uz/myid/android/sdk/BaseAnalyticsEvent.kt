package uz.myid.android.sdk

/** The analytics event base, under the name the payment screens' events extend it by. */
typealias BaseAnalyticsEvent = AnalyticsEvent2
