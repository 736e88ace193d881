/*
 * Describes a screen analytics event for an action. Its properties add screen_from, resolved from
 * stored params, only when screenFrom is non-null, and add entry_point when given. persistState
 * stores this screen as the next SCREEN_FROM, and clearStateIfNeeded clears this screen's entry.
 */
package uz.myid.android.sdk

class AnalyticsScreenEvent(
    val event: AnalyticsAction,
    val entryPoint: String?,
    val screenFrom: String?,
) : AnalyticsEvent2(4, event.value, event.currentScreen) {
    override val propertiesBuilder: (EventParams.() -> Unit) = {
        if (screenFrom != null) {
            putNamed(resolveValue(EventParam.SCREEN_FROM), "screen_from")
        }
        entryPoint?.let { putNamed(it, "entry_point") }
    }

    override fun persistState(store: AnalyticsStore) {
        store.params().put(EventParam.SCREEN_FROM, event.currentScreen)
    }

    override fun clearStateIfNeeded(store: AnalyticsStore) {
        store.screens().clear(event.currentScreen)
    }
}
