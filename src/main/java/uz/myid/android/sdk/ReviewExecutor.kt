/*
 * Turns timeline intents and actions into loads: pull-to-refresh reloads the installment id held
 * in the current state, an id-holding action loads that id, and retry only emits Succeed2. Each
 * load sets Loading first, then starts LoadStatusTimelineCoroutine in the view-model scope with
 * this executor and the id.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch

class ReviewExecutor(
    repository: InstallmentStatusTimelineRepositoryImpl,
) : BaseViewModel2<InstallmentStatusTimelineIntent, InstallmentStatusTimelineState, Event2>() {

    val repository: InstallmentStatusTimelineRepository = repository

    override fun processIntent(intent: InstallmentStatusTimelineIntent) {
        when (intent) {
            InstallmentStatusTimelineIntent.PullToRefresh -> load(
                installmentId = currentState().installmentId,
            )

            InstallmentStatusTimelineIntent.RetryClicked -> emitEvent(Event2.Succeed2)
        }
    }

    /**
     * Does the same as load, except that the id comes from the action rather than from state.
     */
    override fun processAction(action: LongIdentifiable) =
        when (action) {
            is LongIdentifiable.LongIdHolder -> {
                setState(RequestState2.Loading)
                launch(
                    id = action.id,
                )
            }
        }

    private fun load(
        installmentId: Long,
    ) {
        setState(RequestState2.Loading)
        launch(
            id = installmentId,
        )
    }

    private fun launch(
        id: Long,
    ) {
        scope.launch(block = LoadStatusTimelineCoroutine(this, id, null))
    }
}
