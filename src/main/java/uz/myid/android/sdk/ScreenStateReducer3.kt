/*
 * Builds the next payment-group screen state for each message by copying the current one with only
 * the affected fields replaced.
 */
package uz.myid.android.sdk

internal class ScreenStateReducer3 : Reducer<PaymentGroupState, GroupMessage> {
    override fun reduce(
        state: PaymentGroupState, msg: GroupMessage,
    ): PaymentGroupState = with(state) { when (msg) {
        is GroupMessage.AvailablePaymentsLoaded ->
            copy(availablePayments = msg.payments, isLoadingData = false)

        is GroupMessage.GroupNameChanged ->
            copy(groupName = msg.name)

        is GroupMessage.AddedPaymentsChanged ->
            copy(addedPayments = msg.payments)

        // LoadingStarted only sets the loading flag, and LoadingFinished or
        // AvailablePaymentsLoaded clears it.
        GroupMessage.LoadingStarted ->
            copy(isLoadingData = true)

        GroupMessage.LoadingFinished ->
            copy(isLoadingData = false)

        // Reset empties the name and the added payments and clears both flags. It keeps
        // availablePayments, so data loaded earlier survives it.
        GroupMessage.GroupReset ->
            copy(
                groupName = GroupNameListItem(""),
                addedPayments = emptyList(),
                isLoadingData = false,
                isCreatingGroup = false,
            )

        is GroupMessage.CreatingGroupChanged ->
            copy(isCreatingGroup = msg.isCreating)
    } }
}
