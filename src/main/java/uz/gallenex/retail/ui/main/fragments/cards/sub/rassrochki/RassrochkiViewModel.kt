/*
 * Runs two card actions, unblocking and changing the PIN. Each runs in its own coroutine on
 * viewModelScope. Each raises the shared loading flag before its repository call and lowers it
 * after the call returns. Neither action reads the call's result, so the screen learns only that
 * the request finished.
 */
package uz.gallenex.retail.ui.main.fragments.cards.sub.rassrochki

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.cards.model.ChangeCardPinRequest
import uz.gallenex.retail.ui.main.fragments.credit.model.GraphData
import uz.myid.android.sdk.CardsRepository2
import uz.myid.android.sdk.IdentificationState
import uz.myid.android.sdk.MainRepository

class RassrochkiViewModel(
    internal val cardsRepository: CardsRepository2,
    private val mainRepository: MainRepository,
    private val sessionData: IdentificationState
) : ViewModel() {

    internal val mutableTitle = MutableLiveData<String>()

    /**
     * Both actions share this flag. If their coroutines overlap, the one that finishes first sets
     * it false while the other is still waiting on its call.
     */
    internal val mutableLoading = MutableLiveData<Boolean>()

    private val mutableGraph = MutableLiveData<GraphData>()

    /** Unblocks the card with [token]; loading shows while the request runs. */
    fun unblockization(token: String) {
        viewModelScope.launch {
            mutableLoading.value = true
            // Unblocking is sent as blockCard with status false.
            mainRepository.blockCard(token, status = false)
            mutableLoading.value = false
        }
    }

    /** Sends the card PIN that the user typed; loading shows while the request runs. */
    fun changeCardPin(request: ChangeCardPinRequest) {
        viewModelScope.launch {
            mutableLoading.value = true
            // The request goes to the repository exactly as the caller built it; nothing here
            // checks or changes the PIN.
            cardsRepository.changeCardPIN(request)
            mutableLoading.value = false
        }
    }
}
