/*
 * Sends a payment to a recipient account and asks for a commission quote, reporting results
 * through a PayViewListener that must be assigned before either call. pay raises loading, sends
 * the request through the repository in viewModelScope, and clears loading on both outcomes.
 * calculateCommission builds a source and destination pair and reports only a non-null quote.
 */
package uz.gallenex.retail.ui.main.fragments.payments.requisite.sub

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalFrom
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalculateCommissionRequest
import uz.gallenex.retail.ui.main.fragments.payments.requisite.model.RequestRequisite
import uz.myid.android.sdk.CardSelectLiveData
import uz.myid.android.sdk.CheckAccountRepository
import uz.myid.android.sdk.DefaultResponse
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.Success

class RequisitePayViewModel(
    val repository: CheckAccountRepository,
    val sessionData: DeviceSession
) : ViewModel() {

    /**
     * Must be set before pay or calculateCommission completes, because reading it while unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var listener: PayViewListener
    /** The signed-in session (its client id goes in the payment's sender). */
    val session: DeviceSession get() = sessionData
    val loading = CardSelectLiveData<Boolean>()

    interface PayViewListener {
        fun onConfirm(message: String)
        fun onAlert(message: String)
        fun onInfo(message: String)
        fun onWarning(message: String)
        fun onNotice(message: String)
        fun onSessionExpired()
        fun onAmountChanged(amount: Double)
        fun onError(message: String)
        /** The commission could not be had (GetCommissionAmountCoroutine): shown as an error. */
        fun onCommissionError(message: String) = onError(message)
    }

    fun pay(
        body: RequestRequisite
    ) {
        // Raised before the coroutine starts; each branch below clears it again.
        loading.setValue(true)

        viewModelScope.launch {
            val request = repository.requestPay(body)
            if (request is Success) {
                loading.postValue(false)
                val result = request.value as DefaultResponse<*>?
                if (result != null && result.success) {
                    listener.onSessionExpired()
                } else {
                    // A failed response with no message fires no callback, so only the loading
                    // flag changes.
                    result?.message?.let {
                        listener.onError(it)
                    }
                }
            } else {
                loading.postValue(false)
                // Every non-Success result becomes the fixed text "error", and the failure's
                // details are not passed on.
                listener.onError("error")
            }

        }
    }

    fun calculateCommission(fromId: String?, amount: Double, typeFrom: String, toId: String?) {
        // A new random id is made on each call, so two quotes for the same amount are still
        // separate requests.
        val requestId = UUID.randomUUID().toString()
        val calFrom = CalFrom(fromId, typeFrom, 860)
        // The destination is always typed ACCOUNT and uses the same code 860 as the source.
        val calTo = CalFrom(toId, "ACCOUNT", 860)
        val request = CalculateCommissionRequest(requestId, calFrom, calTo, amount)
        viewModelScope.launch {
            val response = repository.calculateCommission(request)
            // A failed response or a null quote is dropped without calling any listener method.
            if (response is Success) {
                val commission = response.value as Double?
                if (commission != null) {
                    listener.onAmountChanged(commission)
                }
            }
        }
    }
}
