package uz.myid.android.sdk

class CardsPinResetCancelClickEvent(operationId: String?) : AnalyticsEvent(
    eventName = "cards_pin_reset_cancel_click",
    screenName = "Settings",
) {
    /**
     * Parameters carry the operation id, which may be null.
     */
    override val parameters = CardsPinResetHandler(operationId = operationId)
}
