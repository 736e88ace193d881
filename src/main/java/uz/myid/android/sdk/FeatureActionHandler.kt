/*
 * Handles a view model's actions and intents. A voucher-availability check dispatches a visibility
 * event taken from the order-voucher flag, and add-card or buy-card intents publish the matching
 * label; other inputs are ignored.
 */
package uz.myid.android.sdk

class FeatureActionHandler(
    val featureConfig: FeatureConfig,
) : BaseViewModel3<ScreenEvent10, CardSelectionLabel>() {

    override fun handleAction(action: Any) {
        if (action == FeatureAction.CheckOrderVoucherAvailability) {
            dispatch(
                event = FeatureMessage.VisibilityEvent(
                    isVisible = (featureConfig[OrderVoucherFlag] as BooleanFlag)
                        .value,
                ),
            )
        }
    }

    override fun handleIntent(intent: Any) {
        if (intent == CardSelectionAction.AddCardSelected) {
            publish(CardSelectionLabel.OpenAddCard)
        } else if (intent == CardSelectionAction.BuyCardSelected) {
            publish(CardSelectionLabel.OpenBuyCard)
        }
    }
}
