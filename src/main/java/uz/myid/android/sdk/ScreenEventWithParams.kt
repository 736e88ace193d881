/*
 * Builds an analytics event whose params callback writes an optional screen_from value, the entry
 * point's name as event_key, and then every caller attribute. Track puts currentScreen under
 * SCREEN_FROM in the store's params. The short constructor fixes the screen to "AnorNasiya" and
 * passes no attributes.
 */
package uz.myid.android.sdk

import java.util.Locale

class ScreenEventWithParams(
    eventName: String,
    currentScreen: String,
    entryPointKey: AnalyticsCategory,
    withScreenFrom: Boolean,
    val attributes: Map<String, Any>?
) : AnalyticsEvent2(eventName, currentScreen) {

    constructor(eventName: String, entryPointKey: AnalyticsCategory, withScreenFrom: Boolean) :
        this(eventName, "AnorNasiya", entryPointKey, withScreenFrom, null)

    override val params: (EventParams) -> Unit get() = attributesAction

    override fun track(store: EventStore) {
        with(store.params()) {
            put(EventParam.SCREEN_FROM, currentScreen)
        }
    }

    val attributesAction =
        ScreenEventAttributes(withScreenFrom = withScreenFrom, owner = this, entryKey = entryPointKey)

    class ScreenEventAttributes(
        val withScreenFrom: Boolean, val owner: ScreenEventWithParams, val entryKey: AnalyticsCategory
    ) : (EventParams) -> Unit {

        override fun invoke(p1: EventParams) {
            val eventParams = p1
            if (withScreenFrom) {
                with(eventParams) {
                    // setNamedValue takes the value first and the key second; the key here is
                    // lowercased to "screen_from".
                    setNamedValue(resolveValue(EventParam.SCREEN_FROM), "SCREEN_FROM".lowercase(Locale.ROOT))
                }
            }
            with(eventParams) {
                setNamedValue(entryKey.name, "event_key")
            }
            // Attributes are written last, after event_key; a null map adds nothing.
            owner.attributes?.forEach { (k, v) ->
                with(eventParams) {
                    setNamedValue(v, k)
                }
            }
        }
    }
}
