package uz.myid.android.sdk

/**
 * Screen-related event.
 */
abstract class ScreenEvent18(
    eventName: String,
    val screen: String,
    attributes: Map<String, Any?>?
) : AnalyticsEvent2(4, eventName, screen) {
    /**
     * The attribute map is kept once and handed out as the attributes writer.
     */
    private val attributes = attributes

    override val params: (MessageSink) -> Unit = { sink ->
        this.attributes?.forEach { (key, value) -> sink.setNamedValue(value, key) }
    }

    /**
     * Applying the event records its screen as the screen the next events come from.
     */
    override fun track(store: AnalyticsStore) {
        store.params().put(EventParam.SCREEN_FROM, screen)
    }
}
