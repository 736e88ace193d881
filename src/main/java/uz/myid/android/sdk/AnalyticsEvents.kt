package uz.myid.android.sdk

object AnalyticsEvents {
    internal fun createHomeEvent(
        eventName: String,
        params: MutableMap<String, Any>? = null,
        setScreenFrom: Boolean = false
    ): MyHomeNewEvent {
        // Every event built here has the screen fixed to "Home".
        return MyHomeNewEvent(eventName, "Home", params, setScreenFrom = setScreenFrom)
    }
}
