package uz.gallenex.common.analytics.logger

/** An analytics event that a screen logs: the app's analytics events. */
typealias EventLogger = uz.myid.android.sdk.AnalyticsEvent2
