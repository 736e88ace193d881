/*
 * Watches model changes, reduces each model to its loading state and toggles the fragment's
 * loading and hint visibility to match. Repeated equal states are skipped.
 */
package uz.myid.android.sdk

class StateBinder(val view: DepositWithdrawalFragment): ModelObserver {
    var lastState: LoadingState? = null
    override fun onModelChanged(model: Any) {
        // Any model that is not a DepositWithdrawUiState makes this cast throw.
        model as DepositWithdrawUiState

        val currentState = model.loadingState()
        val last = lastState

        // Stored before the comparison, so the next call always compares against this state.
        lastState = currentState

        // The first call always applies, because last is null then.
        if (last != null && currentState == last) return

        when (currentState) {
            is LoadingState.Loading -> {
                // The spinner follows the Loading value, and the hint is hidden either way.
                view.isLoadingVisible.set(currentState.value)
                view.isHintVisible.set(false)
            }
            is LoadingState.Idle -> {
                view.isLoadingVisible.set(false)
                view.isHintVisible.set(true)
            }
        }
    }
}
