package uz.gallenex.retail.ui.main.fragments.credit.repay

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.credit.model.RepayCreditAccountRequest
import uz.myid.android.sdk.Loading
import uz.myid.android.sdk.ApiSuccess2
import uz.gallenex.retail.ui.main.fragments.credit.model.GraphData
import uz.myid.android.sdk.CF2
import uz.myid.android.sdk.Q53
import uz.myid.android.sdk.n75
import uz.myid.android.sdk.rn4

/**
 * sharedPreferences is a plain constructor parameter, not stored.
 */
class RepayCreditViewModel(
    sharedPreferences: SharedPreferences,
    val repository: CF2,
    val sessionData: rn4
) : n75() {
    val message = Q53<String>()
    /**
     * Exposes the same instance as message under a second name, so observers of either see
     * identical values.
     */
    val messageData: Q53<String>
        get() = message
    val loading = Q53<Loading.LoadingState>()
    val graphData = Q53<GraphData>()

    /** Repays the credit from its account; loading ends in Success, or in Error with the message. */
    fun autoRepayCredit(request: RepayCreditAccountRequest) {
        loading.value = Loading.LoadingState.Loading
        viewModelScope.launch {
            val response = (repository.repayCreditFromAccount(request) as? ApiSuccess2)?.data
            if (response?.success == true) {
                loading.value = Loading.LoadingState.Success
            } else {
                loading.value = Loading.LoadingState.Error
                message.value = response?.message ?: ""
            }
        }
    }

}
