/*
 * Builds an analytics event in the MY_HOME_NEW_EVENT category, named after the current screen. It
 * can optionally carry the previous screen and extra properties.
 */
package uz.myid.android.sdk

internal class AnalyticsEvent3(
    eventName: String,
    private val currentScreen: String,
    private val properties: Map<String, Any>?,
    private val includeScreenFrom: Boolean
) : AnalyticsEvent2(
    eventName = eventName,
    analyticsName = currentScreen,
    category = AnalyticsCategory.MY_HOME_NEW_EVENT
) {
    override val propertiesBuilder: (EventParams) -> Unit = { params ->
        if (includeScreenFrom) {
            // Lowercasing gives the parameter name screen_from.
            val screenFrom = "SCREEN_FROM".lowercase()
            val SCREEN_FROM = params.resolveValue(EventParam.SCREEN_FROM)
            // The first argument is the value and the second is the name, as in the calls below.
            // Here the resolved SCREEN_FROM value is stored under screen_from.
            params.setNamedValue(SCREEN_FROM, screenFrom)
        }
        params.setNamedValue("MY_HOME_NEW_EVENT", "event_key")
        properties?.entries?.forEach { (key, value) ->
            params.setNamedValue(value, key)
        }
    }

    override fun applyScreenFrom(store: EventStore) {
        // With the flag off, the store is left untouched.
        if (!includeScreenFrom) return
        store.eventBuilder().set(EventParam.SCREEN_FROM, currentScreen)
    }
}
