package uz.myid.android.sdk

/**
 * An analytics event of the my-home, payments and merchant screens: its name, the screen it was
 * sent from and its parameters. [isOnce] marks an event that is reported once per screen (a
 * screen view).
 */
class MyHomeNewEvent(
    eventName: String,
    val location: String,
    params: Map<String, Any?>? = null,
    val isOnce: Boolean = false,
) : AnalyticsEvent2(eventName, location) {

    private val values: Map<String, Any?>? = params

    override val params: (MessageSink) -> Unit = { sink ->
        values?.forEach { (key, value) -> sink.setNamedValue(value, key) }
    }

    override fun toString(): String = "MyHomeNewEvent($name, $location, $values, once=$isOnce)"
}

/** An event of the my-home screens by its type: reported from the "Newhome" screen under the type's name. */
fun AnalyticsEvent(type: AnalyticsEventType, params: Map<String, Any?>? = null): MyHomeNewEvent =
    MyHomeNewEvent(type.value, "Newhome", params)

/** An event by its name, sent from the given screen. */
fun AnalyticsEvent(eventName: String, location: String, params: Map<String, Any?>?, isOnce: Boolean): MyHomeNewEvent =
    MyHomeNewEvent(eventName, location, params, isOnce)
