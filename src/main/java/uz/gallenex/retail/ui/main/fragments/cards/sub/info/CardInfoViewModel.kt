/*
 * Fetches a card's requisites by token and exposes them, with the holder's name as the title,
 * through read-only LiveData views of private mutable fields. loadCardInfo is the only writer of
 * the requisite and the title.
 */
package uz.gallenex.retail.ui.main.fragments.cards.sub.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.CardRequisite
import uz.myid.android.sdk.ApiSuccess2
import uz.myid.android.sdk.CardsRepository2

class CardInfoViewModel(
    private val cardsRepository: CardsRepository2,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val mutableRequisite = MutableLiveData<CardRequisite>()
    val requisite: LiveData<CardRequisite> = mutableRequisite

    private val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /** Loads the card's number, expiry and security code; its title is the card's holder. */
    suspend fun loadCardInfo(token: String?) {
        // A null token still goes to the repository, as an empty string.
        val result = cardsRepository.getCardRequisite(token.orEmpty())
        (result as? ApiSuccess2)?.data?.data?.let { requisite ->
            mutableRequisite.value = requisite
            // A missing holder name becomes an empty title, so observers of title never receive
            // null.
            mutableTitle.value = requisite.clientFIO.orEmpty()
        }
        // Cleared on every outcome, even when a failed result left requisite and title unchanged.
        mutableLoading.value = false
    }
}
