package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.vouchers.list.args.AmirsoyVouchersListArgs

/**
 * Sends analytics events for the intents of the ski orders list screen.
 */
internal class VouchersListAnalyticsHandler(
    private val analyticsManager: AnalyticsManager,
    private val args: AmirsoyVouchersListArgs,
) : AnalyticsHandler<SkiOrdersIntent> {
    override fun onStart(
        fragment: Any,
    ) {
        fragment.requireMessage()
    }

    override fun onStop(
        fragment: Any,
    ) {
        fragment.requireAction()
    }

    override fun onPause(
        fragment: Any,
    ) {
        fragment.requireLabel()
    }

    override fun onIntent(
        intent: SkiOrdersIntent,
    ) {
        // Only the screen view, add-button and action-selected intents map to events; any other
        // intent yields null and nothing is logged.
        val analyticsEvent = when (intent) {
            SkiOrdersIntent.TrackScreenView -> SkiOrdersEvent.SKIORDERS_VIEW
            SkiOrdersIntent.AddButtonClick -> SkiOrdersEvent.SKIORDERS_BOTTOMSHEET_SKIPASS
            is SkiOrdersIntent.ActionSelected -> {
                // Exhaustive over the two pass types, so a new type must get an event here.
                when (intent.action) {
                    SkiPassType.Add -> SkiOrdersEvent.SKIORDERS_BOTTOMSHEET_ADD_SKIPASS
                    SkiPassType.New -> SkiOrdersEvent.SKIORDERS_BOTTOMSHEET_NEW_SKIPASS
                }
            }
            else -> null
        }

        if (analyticsEvent != null) {
            // Every event carries the screen's filter, group id and since-time from the navigation
            // args.
            analyticsManager.logEvent(
                SkiOrdersAnalyticsEvent(
                    analyticsEvent.eventName,
                    args.filter,
                    args.groupId,
                    args.sinceTime,
                ),
            )
        }
    }

    override fun onDestroy() {}
}
