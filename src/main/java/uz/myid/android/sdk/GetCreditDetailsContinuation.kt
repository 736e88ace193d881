/*
 * Loads credit details for the executor's application. It first dispatches a loading state, then
 * asks the repository using the args' application number and client id, and finally dispatches
 * either the details or an error state.
 */
package uz.myid.android.sdk

class GetCreditDetailsContinuation(private val executor: ConfirmApplicationExecutor) {

    suspend fun invokeSuspend() {
        executor.dispatch(ConfirmApplicationMsg.LoadingStateSet)
        val result = executor.repository.getCreditDetails(
            applicationNumber = executor.args.applicationNumber,
            clientId = executor.args.clientId
        )
        // A successful but null result dispatches nothing, so LoadingStateSet is the last message
        // sent.
        result.onSuccess { executor.dispatch(ConfirmApplicationMsg.CreditDetailsUpdated(it ?: return@onSuccess)) }
        result.onFailure { executor.dispatch(ConfirmApplicationMsg.ErrorStateSet) }
    }
}
