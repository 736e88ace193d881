/*
 * Looks up a recipient by bmId and posts the loading state, then either the recipient or the
 * error, to the view model's LiveData.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.qr.QrScanViewModel

internal suspend fun loadRecipientByBmId(viewModel: QrScanViewModel, bmId: Long) {
    viewModel.mutableLoading.postValue(true)
    viewModel.repository.getRecipientByBmId(bmId)
        .onSuccess { r ->
            viewModel.mutableRecipient.postValue(r)
        }
        .onFailure { e ->
            viewModel.mutableError.postValue(e)
        }
    // Reached after either branch, so loading is cleared on failure as well as on success.
    viewModel.mutableLoading.postValue(false)
}
