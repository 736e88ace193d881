/*
 * Turns screen intents and screen messages into analytics events. Each recognised case becomes one
 * AllServicesScreenEvent passed to analyticsManager.trackEvent, and every other case is ignored.
 */
package uz.myid.android.sdk

internal class AnalyticsMessageHandler(
    val analyticsManager: AnalyticsManager
) : AnalyticsMessageSink {

    override fun onIntent(value: Any) {
        // The cast runs before matching, so an argument that is not a ScreenEvent19 throws
        // ClassCastException rather than reaching the empty else branch. Subtypes not listed here
        // fall through to that branch.
        when (value as ScreenEvent19) {
            is ScreenEvent19.ViewEventMarker -> analyticsManager.trackEvent(
                AllServicesScreenEvent(ScreenEventType.RU_GET_VIEW, "")
            )

            is ScreenEvent19.ExitScreen -> analyticsManager.trackEvent(
                AllServicesScreenEvent(ScreenEventType.RU_GET_BACK_TRANSFER)
            )

            is ScreenEvent19.OpenCardSelector -> analyticsManager.trackEvent(
                AllServicesScreenEvent(ScreenEventType.RU_GET_BOTTOM_SHEET_CARDS)
            )

            is ScreenEvent19.UpdateAbstractCard -> analyticsManager.trackEvent(
                AllServicesScreenEvent(ScreenEventType.RU_GET_BOTTOM_SHEET_CARD)
            )

            is ScreenEvent19.UpdateAbstractWallet -> analyticsManager.trackEvent(
                AllServicesScreenEvent(ScreenEventType.RU_GET_BOTTOM_SHEET_WALLET)
            )

            is ScreenEvent19.UzsAmountChanged -> analyticsManager.trackEvent(
                AllServicesScreenEvent(ScreenEventType.RU_GET_INPUT_SUM)
            )

            is ScreenEvent19.OpenMonthlyLimitBottomSheet -> analyticsManager.trackEvent(
                AllServicesScreenEvent(ScreenEventType.RU_GET_BOTTOM_SHEET_LIMIT)
            )

            is ScreenEvent19.CreatePayment -> analyticsManager.trackEvent(
                AllServicesScreenEvent(ScreenEventType.RU_GET_NEXT_WEB_VIEW)
            )

            is ScreenEvent19.CloseErrorBottomSheet -> analyticsManager.trackEvent(
                AllServicesScreenEvent(ScreenEventType.RU_GET_POP_UP_LATER)
            )

            else -> {}
        }
    }

    override fun onMessage(value: Any) {
        // Only ShowErrorBottomSheet is tracked, as RU_GET_POP_UP with the fixed error type
        // errorserver, and nothing inside the message is read. A non-TransferScreenMessage
        // argument makes the cast throw.
        when (value as TransferScreenMessage) {
            is TransferScreenMessage.ShowErrorBottomSheet -> analyticsManager.trackEvent(
                AllServicesScreenEvent(
                    type = ScreenEventType.RU_GET_POP_UP,
                    errorType = "errorserver"
                )
            )

            else -> {}
        }
    }

    /**
     * The handler holds no state of its own, so there is nothing to release.
     */
    override fun onClear() {
        // no-op
    }
}
