package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.qr.QrScanViewModel

suspend fun loadRecipientByBmId(viewModel: QrScanViewModel, bmId: Long) {
    // Loading is cleared after both success and failure; a thrown cancellation would leave it set.
    viewModel.mutableLoading.set(true)
    viewModel.repository.getRecipientByBmId(bmId)
        .onSuccess { r ->
            viewModel.mutableRecipient.set(r)
        }
        .onFailure { e ->
            viewModel.mutableError.set(e)
        }
    viewModel.mutableLoading.set(false)
}
