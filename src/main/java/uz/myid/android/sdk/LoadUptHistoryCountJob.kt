/*
 * Loads the history count, sending a non-null result to pay events or posting the error message,
 * with the loading flag cleared either way.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.tkb.TkbViewModel

suspend fun loadUptHistoryCount(viewModel: TkbViewModel) {
    viewModel.mutableIsLoading.value = true

    val uptHistoryCountResult = viewModel.repository.uptHistoryCount()

    // A success whose value is null also takes the else branch, where exceptionOrNull is null, so
    // a null message is posted.
    if (uptHistoryCountResult.getOrNull() != null) {
        viewModel.mutablePayEvents.send(uptHistoryCountResult.getOrThrow())
        viewModel.mutableIsLoading.value = false
    } else {
        viewModel.mutableMessage.postValue(uptHistoryCountResult.exceptionOrNull()?.message)
        viewModel.mutableIsLoading.value = false
    }
}
