/*
 * Base for screen analytics events that passes 4, the event name and currentScreen to
 * AnalyticsEvent2, fills optional parameters through EventParamsBuilder, and adds currentScreen to
 * the store's screens when tracked.
 */
package uz.myid.android.sdk

abstract class AnalyticsEvent(  eventName: String,
                                val currentScreen: String,
                                entryPoint: String?,
                                screenFrom: String?,
                                popupName: String?,) : AnalyticsEvent2(4, eventName, currentScreen) {

    private val paramsBuilder = EventParamsBuilder(entryPoint, screenFrom, popupName)

    override fun params(): Function1<EventParams, Unit> = paramsBuilder

    override fun track(store: EventStore) {
        store.screens().add(currentScreen)
    }
}
