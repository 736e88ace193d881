package uz.gallenex.retail.ui.main.fragments.qr

import androidx.lifecycle.ViewModel
import uz.gallenex.legacy.payment.model.Recipient
import uz.myid.android.sdk.PaymentRepository
import uz.myid.android.sdk.MutableLiveDataState
import uz.myid.android.sdk.PaymentRepositoryImpl

internal class QrScanViewModel(repository: PaymentRepositoryImpl) : ViewModel() {
    internal val repository: PaymentRepository = repository

    /**
     * Recipient, loading flag and error are exposed as the same mutable holders, so observers and
     * writers share one state object.
     */
    internal val mutableRecipient = MutableLiveDataState<Recipient>()
    val recipient = mutableRecipient

    internal val mutableLoading = MutableLiveDataState<Boolean>()
    val loading = mutableLoading

    internal val mutableError = MutableLiveDataState<Throwable>()
    val error = mutableError
}
