/*
 * Folds a BottomSheetAction3 into a UptSendingInputState by returning a copy with exactly one
 * field replaced from the action. The input state itself is left unchanged.
 */
package uz.myid.android.sdk

/**
 * Represents the form state reducer.
 */
class FormStateReducer : Reducer<UptSendingInputState, BottomSheetAction3> {
    override fun reduce(
        state: UptSendingInputState,
        action: BottomSheetAction3,
    ): UptSendingInputState {
        // Nine action subtypes each map to one field. Any other subtype throws
        // SdkRuntimeException(0), so a new action needs a branch here or reduce fails at run time.
        val updatedState = when (action) {
            is BottomSheetAction3.Payload -> state.copy(payloadType = action.value)
            is BottomSheetAction3.Text2 -> state.copy(text = action.text)
            is BottomSheetAction3.Flag -> state.copy(enabled = action.enabled)
            is BottomSheetAction3.UserMonthlyLimit -> state.copy(monthlyLimitInput = action.model)
            is BottomSheetAction3.UserOneTimeLimit -> state.copy(oneTimeLimitInput = action.model)
            is BottomSheetAction3.Summary -> state.copy(summaryModel = action.model)
            is BottomSheetAction3.Error -> state.copy(errorModel = action.model)
            is BottomSheetAction3.CurrencyList2 -> state.copy(currencyListModel = action.model)
            is BottomSheetAction3.MonthlyLimit -> state.copy(limitsModel = action.model)
            else -> throw SdkRuntimeException(0)
        }
        return updatedState
    }
}
