/*
 * Analytics event logged under "Settings". CardsPinResetHandler fills its params from the nullable
 * operation id.
 */
package uz.myid.android.sdk

class CardsPinResetCancelClickEvent(operationId: String?) : AnalyticsEvent2(
    4,
    "cards_pin_reset_cancel_click",
    "Settings",
) {
    override val params: Function1<EventParams, Unit> = CardsPinResetHandler(operationId = operationId)
}
