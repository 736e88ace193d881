/*
 * Wraps an event name in a MyHomeNewEvent tied to the fixed Newhome screen.
 */
package uz.myid.android.sdk

object AnalyticsEventFactory {

    fun createEvent(eventName: String, isOnce: Boolean = false): MyHomeNewEvent {
        val currentScreen = "Newhome"
        return MyHomeNewEvent(eventName, currentScreen, null, isOnce)
    }
}
