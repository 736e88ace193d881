/*
 * Turns ski orders list intents into SkiOrdersAnalyticsEvent logs tagged with the screen
 * arguments' filter, group id and since time. onMessage, onAction and onLabel only check that
 * their value is present, and onClear does nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.vouchers.list.args.AmirsoyVouchersListArgs

/**
 * Sends analytics events for the intents of the ski orders list screen.
 */
internal class VouchersListAnalyticsHandler(
    private val analyticsManager: AnalyticsManager,
    private val args: AmirsoyVouchersListArgs,
) : AnalyticsHandler {
    override fun onMessage(
        fragment: Any?,
    ) {
        fragment.requireMessage()
    }

    override fun onAction(
        fragment: Any?,
    ) {
        fragment.requireAction()
    }

    override fun onLabel(
        fragment: Any?,
    ) {
        fragment.requireLabel()
    }

    override fun onIntent(
        intent: Any?,
    ) {
        // Example: ActionSelected with Card gives SKIORDERS_BOTTOMSHEET_ADD_SKIPASS, and with
        // Voucher gives SKIORDERS_BOTTOMSHEET_NEW_SKIPASS. Because the inner when has no else, it
        // must cover every SkiPassType value.
        val analyticsEvent = when (intent) {
            SkiOrdersIntent.TrackScreenView -> SkiOrdersEvent.SKIORDERS_VIEW
            SkiOrdersIntent.OnAddButtonClick -> SkiOrdersEvent.SKIORDERS_BOTTOMSHEET_SKIPASS
            is SkiOrdersIntent.ActionSelected -> {
                when (intent.action) {
                    SkiPassType.Card -> SkiOrdersEvent.SKIORDERS_BOTTOMSHEET_ADD_SKIPASS
                    SkiPassType.Voucher -> SkiOrdersEvent.SKIORDERS_BOTTOMSHEET_NEW_SKIPASS
                }
            }
            else -> null
        }

        // Null comes from a null intent or from any intent not listed above, and in either case
        // nothing is logged.
        if (analyticsEvent != null) {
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

    override fun onClear() {}
}

/** The store's message, action and label reach the handler only as values: each must be there. */
private fun Any?.requireMessage() {
    // requireNotNull throws IllegalArgumentException with this message when the value is null.
    requireNotNull(this) { "A store message was expected" }
}

private fun Any?.requireAction() {
    requireNotNull(this) { "A store action was expected" }
}

private fun Any?.requireLabel() {
    requireNotNull(this) { "A store label was expected" }
}
