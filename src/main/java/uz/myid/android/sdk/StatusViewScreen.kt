package uz.myid.android.sdk

/**
 * Analytics event for when the Status screen is viewed.
 *
 * **Event Name:** `status_view`
 *
 * **Properties:**
 * - `entry_point`: The entry point of the screen, added only when given.
 * - `screen_from`: The previous screen the user came from.
 */
internal class StatusViewScreen(
    private val entryPoint: String?,
) : AnalyticsEvent2(4, "status_view", "Status") {
    /**
     * Entry point is optional, but screen_from is always written, resolved from the shared params.
     */
    override val params: Function1<EventParams, Unit> = StatusViewProperties(this)

    override fun track(scope: AnalyticsStore) {
        scope.dispatchMessage("store", "status_view")
    }

    private class StatusViewProperties(
        private val screen: StatusViewScreen,
    ) : Function1<EventParams, Unit> {
        override fun invoke(params: EventParams) {
            val entryPoint = screen.entryPoint
            // A null entry point leaves the property out instead of sending an empty value.
            entryPoint?.let { params.setNamedValue(it, "entry_point") }

            val screenFrom = params.resolveValue(EventParam.SCREEN_FROM)
            params.setNamedValue(screenFrom, "screen_from")
        }
    }
}
