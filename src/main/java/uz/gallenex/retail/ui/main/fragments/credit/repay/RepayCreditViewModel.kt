package uz.gallenex.retail.ui.main.fragments.credit.repay

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.credit.model.RepayCreditAccountRequest
import uz.gallenex.retail.ui.main.fragments.credit.model.RepayCreditRequest
import uz.myid.android.sdk.Loading
import uz.myid.android.sdk.ApiSuccess2
import uz.myid.android.sdk.ApiResult2
import uz.myid.android.sdk.ApiFailure2
import uz.myid.android.sdk.ApiCommonError
import uz.myid.android.sdk.DefaultResponse
import uz.gallenex.retail.ui.main.fragments.credit.model.GraphData
import uz.myid.android.sdk.CF2
import uz.myid.android.sdk.rn4

/**
 * sharedPreferences is a plain constructor parameter, not stored.
 */
class RepayCreditViewModel(
    sharedPreferences: SharedPreferences,
    val repository: CF2,
    val sessionData: rn4
) : ViewModel() {
    val message = MutableLiveData<String>()
    /**
     * Exposes the same instance as message under a second name, so observers of either see
     * identical values.
     */
    val messageData: MutableLiveData<String>
        get() = message
    val loading = MutableLiveData<Loading.LoadingState>()
    val graphData = MutableLiveData<GraphData>()

    /** Repays the credit from its account; loading ends in Success, or in Error with the message. */
    fun autoRepayCredit(request: RepayCreditAccountRequest) {
        loading.value = Loading.LoadingState.Loading
        viewModelScope.launch {
            val result = repository.repayCreditFromAccount(request)
            val response = (result as? ApiSuccess2)?.data
            if (response?.success == true) {
                loading.value = Loading.LoadingState.Success
            } else {
                loading.value = Loading.LoadingState.Error
                message.value = response?.message ?: (result as? ApiFailure2)?.error ?: (result as? ApiCommonError)?.errorMessage ?: ""
            }
        }
    }

    /** Repays the credit from a card or a wallet; loading ends in Success, or in Error with the message. */
    fun repayCredit(request: RepayCreditRequest) = repay { repository.repayCredit(request) }

    /** Repays the installment from a card or a wallet, as [repayCredit]. */
    fun repayInstallment(request: RepayCreditRequest) = repay { repository.repayCreditInstallments(request) }

    /** Runs one repayment: Success, or Error with the bank's refusal (its envelope's or its error answer's message). */
    private fun repay(call: suspend () -> ApiResult2<DefaultResponse<Any?>>) {
        loading.value = Loading.LoadingState.Loading
        viewModelScope.launch {
            val result = call()
            val response = (result as? ApiSuccess2)?.data
            if (response?.success == true) {
                loading.value = Loading.LoadingState.Success
            } else {
                loading.value = Loading.LoadingState.Error
                message.value = response?.message ?: (result as? ApiFailure2)?.error ?: (result as? ApiCommonError)?.errorMessage ?: ""
            }
        }
    }
}
