package uz.myid.android.sdk

/** A store's analytics observer, under the name that the trackers of several screens give it. */
typealias AnalyticsMessageSink = AnalyticsHandler
