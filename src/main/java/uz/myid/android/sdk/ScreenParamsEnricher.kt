/*
 * Adds the event's current screen under current_screen, only for AnalyticsEvent2 events whose
 * screen is non-null.
 */
package uz.myid.android.sdk

class ScreenParamsEnricher : ResultListener2 {
    override fun onResult(event: Event, params: ViewParamsMap) {
        if (event !is AnalyticsEvent2) return
        val screen = event.currentScreen
        if (screen != null) {
            params.put("current_screen", screen)
        }
    }
}
