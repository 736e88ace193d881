package uz.myid.android.sdk

/** An analytics event of a given type, with its parameters if it has any. */
data class AnalyticsEvent4(val type: AnalyticsEventType, val params: Map<AnalyticsKey, Any>?)
