/*
 * Loads recent payments when a Load action arrives; every other action is ignored. A coroutine on
 * the inherited scope first sets isLoading, then calls the repository and moves the state to
 * either the fetched list or a cleared loading flag, each step through updateState with its own
 * tag string.
 */
package uz.myid.android.sdk

class ActionHandler6(repository: RecentPaymentsRepositoryImpl) :
    BaseViewModel2<HandlerAction, RecentPaymentsState>() {

    val repository: RecentPaymentsRepository = repository

    override fun handleAction(action: HandlerAction) {
        if (action is HandlerAction.Load) {
            scope.launchWithExceptionHandling {
                with(coroutineScope) {
                    updateState("RecentPaymentWidgetViewModel#loadPayments") { state: RecentPaymentsState ->
                        state.copy(isLoading = true)
                    }

                    // On success the list and the cleared flag go in one copy, so no state holds
                    // the new list while isLoading is still true.
                    repository.getApiRecentPayments()
                        .onSuccess { payments ->
                            updateState("RecentPaymentWidgetViewModel#setApiRecentPayments") { state: RecentPaymentsState ->
                                state.copy(
                                    recentPayments = payments,
                                    isLoading = false
                                )
                            }
                        }
                        .onFailure {
                            // On failure only the flag is cleared; recentPayments keeps whatever
                            // the state held before.
                            updateState("RecentPaymentWidgetViewModel#setIsLoading") { state: RecentPaymentsState ->
                                state.copy(isLoading = false)
                            }
                        }
                }
            }
        }
    }

}
