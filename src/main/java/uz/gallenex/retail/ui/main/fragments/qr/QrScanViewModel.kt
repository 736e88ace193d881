/*
 * Holds a PaymentRepository and three LiveData streams for a recipient, a loading flag and an
 * error. Nothing in this class writes to them. Each public stream is the same MutableLiveData
 * object as its internal counterpart.
 */
package uz.gallenex.retail.ui.main.fragments.qr

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uz.gallenex.legacy.payment.model.Recipient
import uz.myid.android.sdk.PaymentRepository
import uz.myid.android.sdk.PaymentRepositoryImpl

internal class QrScanViewModel(repository: PaymentRepositoryImpl) : ViewModel() {
    internal val repository: PaymentRepository = repository

    internal val mutableRecipient = MutableLiveData<Recipient>()
    val recipient = mutableRecipient

    internal val mutableLoading = MutableLiveData<Boolean>()
    val loading = mutableLoading

    internal val mutableError = MutableLiveData<Throwable>()
    val error = mutableError
}
