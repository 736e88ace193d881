package uz.myid.android.sdk

/**
 * Only the Defer action is handled; every other action is ignored.
 */
internal class ActionReducer : MviExecutor<CreditAction, PaymentsSearchAction, PaymentsSearchState, PaymentsSearchMessage, SearchIntent>() {
    override fun reduce(action: PaymentsSearchAction, getState: () -> PaymentsSearchState) {
        if (action == PaymentsSearchAction.Defer) {
            dispatch(SearchIntent.CloseIntent)
        }
    }
}
