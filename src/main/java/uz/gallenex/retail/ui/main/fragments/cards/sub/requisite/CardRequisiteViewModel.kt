/*
 * Builds the state for a card's requisite screen from the Card passed in the saved-state
 * arguments. At construction the card is read and two flags are worked out from its brand and bin.
 * The screen then turns on loading through loadingState, calls loadRequisite, and observes
 * requisite, title and loading. These three are read-only views of the private fields that
 * loadRequisite writes.
 */
package uz.gallenex.retail.ui.main.fragments.cards.sub.requisite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.CardRequisite
import uz.myid.android.sdk.ApiSuccess2
import uz.myid.android.sdk.CardsRepository2
import uz.myid.android.sdk.isPrefix49169907Or08
import uz.myid.android.sdk.isPrefix5555

class CardRequisiteViewModel(
    private val cardsRepository: CardsRepository2,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val mutableRequisite = MutableLiveData<CardRequisite>()
    val requisite: LiveData<CardRequisite> = mutableRequisite

    private val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle

    /**
     * loadingState returns this same object as writable. The screen can switch it on, while
     * loadRequisite only switches it off.
     */
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /** The loading flag the screen sets before the load starts. */
    val loadingState: MutableLiveData<Boolean> get() = mutableLoading

    /** Loads the card's requisites by its token; the title is the card's holder. */
    suspend fun loadRequisite() {
        // card is assigned during construction, so it is set before this can run. A null token is
        // sent as an empty string.
        val result = cardsRepository.getCardRequisite(card.token.orEmpty())
        (result as? ApiSuccess2)?.data?.data?.let { requisite ->
            mutableRequisite.value = requisite
            mutableTitle.value = requisite.clientFIO.orEmpty()
        }
        // Switched off whatever the result, so a failed load ends loading but keeps the last
        // requisite and title.
        mutableLoading.value = false
    }

    val card: Card
    val hasMastercardBrand: Boolean
    val hasBin: Boolean

    init {
        // If the argument is absent, requireNotNull throws IllegalArgumentException and the view
        // model cannot be created.
        card = requireNotNull(savedStateHandle.get<Card>(CARD_ARG)) { "argument CARD_ARG not found" }
        // True for either brand spelling. Otherwise it is true only for a non-null bin that passes
        // isPrefix5555. For example, a VISA brand whose bin passes that check still counts, while
        // a null bin with any other brand gives false.
        hasMastercardBrand = card.cardBrand in listOf("MASTER_CARD", "MASTERCARD") ||
                (card.bin?.isPrefix5555() == true)
        // The bin may be null here, so how null is treated depends on isPrefix49169907Or08.
        hasBin = card.bin.isPrefix49169907Or08()
    }

    companion object {
        const val CARD_ARG = "card_argument"
    }
}
