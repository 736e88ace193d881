package uz.myid.android.sdk

/**
 * An event sent with its own [properties] as parameters. With [withScreenFrom] it also sends the
 * screen the user came from as "screen_from", and records its own screen as the one the next
 * events come from.
 */
class PropertiesAnalyticsEvent(
    type: Int,
    name: String,
    screenName: String,
    private val properties: Map<String, Any?>?,
    private val withScreenFrom: Boolean,
) : AnalyticsEvent2(type, name, screenName) {

    override val params: (MessageSink) -> Unit = { sink ->
        if (withScreenFrom) {
            sink.setNamedValue(sink.resolveValue(EventParam.SCREEN_FROM), "screen_from")
        }
        properties?.forEach { (key, value) -> sink.setNamedValue(value, key) }
    }

    override fun track(store: AnalyticsStore) {
        if (withScreenFrom) {
            store.params().put(EventParam.SCREEN_FROM, currentScreen)
        }
    }
}
