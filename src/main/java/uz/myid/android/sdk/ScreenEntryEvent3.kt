/*
 * Describes a screen-entry analytics event. Its parameters add screen_from and, when present,
 * entry_point, and handling it records the event's screen in the store.
 */
package uz.myid.android.sdk

class ScreenEntryEvent3(
    val event: ScreenEvent,
    val entryPoint: String?
) : AnalyticsEvent2(4, event.eventName, event.screen) {
    val paramsBuilder: (MessageSink) -> Unit = {
        it.put(it.read(ScreenSource.SCREEN_FROM), "screen_from")
        entryPoint?.let { value ->
            it.put(value, "entry_point")
        }
    }

    override val params: (MessageSink) -> Unit
        get() = paramsBuilder

    override fun handle(store: AnalyticsStore) {
        val eventContext = store.screenState()
        eventContext.setScreen(event.screen)
    }
}
