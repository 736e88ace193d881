package uz.myid.android.sdk

/** An analytics service's tracker: it takes the events it [accepts] and logs each with its parameters. */
abstract class EventTracker {
    abstract fun accepts(event: Any): Boolean

    abstract fun logEvent(event: Any, params: ViewParamsMap)
}
