package uz.gallenex.retail.ui.main.fragments.qr

import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.model.RequestMoneyRequest
import uz.myid.android.sdk.ApiSuccess2
import uz.myid.android.sdk.CardToCardRepository
import uz.myid.android.sdk.Resource

class RequestMoneyViewModel(private val repository: CardToCardRepository) : ViewModel() {

    /**
     * Results of the money request and of sharing are kept apart so each screen action observes
     * only its own outcome.
     */
    val requestResult = MutableLiveData<Resource<String>>()
    val shareResult = MutableLiveData<Resource<String>>()

    /** Set by the first tap that leaves the screen, so that a second tap does nothing. */
    val isFundraisingClicked = ObservableBoolean(false)

    /** Posted when the screen asks to be closed. */
    val backPressed = MutableLiveData<Boolean>()

    /** The user's transfer limit in whole units, once loaded. */
    private var transactionLimit: Long? = null

    init {
        loadTransactionLimit()
    }

    fun getTransactionLimit(): Long? = transactionLimit

    /** requestResult follows the limit's load: the card choice opens once it has arrived. */
    private fun loadTransactionLimit() {
        requestResult.value = Resource.Loading
        viewModelScope.launch {
            val limit = (repository.loadTransactionLimits() as? ApiSuccess2)?.data?.data?.limitAmount
            if (limit != null) {
                transactionLimit = limit.toLong()
                requestResult.value = Resource.Success(limit.toLong().toString())
            } else {
                requestResult.value = Resource.Error(IllegalStateException("transaction limit not loaded"))
            }
        }
    }

    fun onBackPress() {
        backPressed.value = true
    }

    /** Shares a request for the amount and card in body (the screen's JSON); arguments are the screen's own. */
    fun share(arguments: Bundle, body: String) {
        sendRequest(RequestMoneyRequest(body))
    }

    /** Loads the link to the money request; shareResult gets its url. */
    fun sendRequest(request: RequestMoneyRequest) {
        shareResult.value = Resource.Loading
        viewModelScope.launch {
            val url = (repository.loadRequestMoneyLink(request) as? ApiSuccess2)?.data?.data?.url
            shareResult.value = if (url != null) Resource.Success(url)
            else Resource.Error(IllegalStateException("request link not loaded"))
        }
    }
}
