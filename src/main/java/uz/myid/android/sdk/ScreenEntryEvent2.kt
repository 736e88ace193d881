/*
 * Analytics event for entering a screen, named after its EventType3. Its params record where the
 * user came from and, when present, an entry point.
 */
package uz.myid.android.sdk

class ScreenEntryEvent2(
    val event: EventType3,
    val entryPoint: String?,
) : AnalyticsEvent2(4, event.eventName, event.screen) {

    override val params: (MessageSink) -> Unit = { eventData ->
        eventData.setNamedValue(eventData.resolveValue(ScreenSource.SCREEN_FROM), "screen_from")

        entryPoint?.let {
            eventData.setNamedValue(it, "entry_point")
        }
    }

    override fun paramsBuilder(): (MessageSink) -> Unit {
        return params
    }

    /**
     * Only P2P_VIEW pushes its screen onto the store's history; other events record nothing here.
     */
    override fun record(store: AnalyticsStore) {
        if (event == EventType3.P2P_VIEW) {
            store.screenHistory().push(event.screen)
        }
    }
}
