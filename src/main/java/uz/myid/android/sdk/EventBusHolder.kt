package uz.myid.android.sdk

import javax.inject.Provider

/**
 * How the services screen reaches the app's event bus: [instance] provides the holder, and its bus
 * is the analytics manager, which hands each posted event on to the trackers.
 */
class EventBusHolder private constructor() {
    fun bus(): AnalyticsManager = AppContainer.init().getAnalyticsLogger()

    companion object {
        val instance: Provider<EventBusHolder> = Provider { EventBusHolder() }
    }
}

/** Posting an event on the bus tracks it. */
fun AnalyticsManager.post(event: Any) = track(event)

/** The logger as the screens name it: its debug calls go to every planted tree. */
val Logger.instance: Logger.LogTree get() = composite

fun Logger.LogTree.d(message: String?, vararg args: Any?) = logDebug(message, *args)
