/*
 * Builds analytics events for the fixed "Home" screen, passing the event name and optional
 * parameters straight through.
 */
package uz.myid.android.sdk

object AnalyticsEvents {
    internal fun createHomeEvent(
        eventName: String,
        params: Map<String, Any?>? = null,
        setScreenFrom: Boolean = false,
        isView: Boolean = false,
    ): MyHomeNewEvent {
        // isView is passed as the event's isOnce flag.
        return MyHomeNewEvent(eventName, "Home", params, isOnce = isView)
    }
}
