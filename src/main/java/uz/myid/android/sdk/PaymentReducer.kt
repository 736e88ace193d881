/*
 * Builds a new TransferConfirmationState from a BooleanStateValue. It copies every field from the
 * current state except the second one, which takes message.enabled. Any other message throws.
 */
package uz.myid.android.sdk

class PaymentReducer : Reducer<TransferConfirmationState, BooleanState> {

    override fun reduce(state: TransferConfirmationState, message: BooleanState) =
        when (message) {
            is BooleanState.BooleanStateValue -> with(state) {
                TransferConfirmationState(loading, message.enabled, informerModel, tableRows, totalAmount, currency)
            }
            else -> throw NoWhenBranchMatchedException()
        }
}
