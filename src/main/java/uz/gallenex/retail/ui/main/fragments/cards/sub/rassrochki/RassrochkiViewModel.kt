package uz.gallenex.retail.ui.main.fragments.cards.sub.rassrochki

import androidx.lifecycle.MutableLiveData
import uz.gallenex.retail.ui.main.fragments.credit.model.GraphData
import uz.myid.android.sdk.CardsRepository2
import uz.myid.android.sdk.Disposable
import uz.myid.android.sdk.IdentificationState
import uz.myid.android.sdk.MainRepository

/**
 * Holds title, loading and graph state, built from the card repository, the main repository and
 * the identification session.
 */
class RassrochkiViewModel(
    private val cardsRepository: CardsRepository2,
    private val mainRepository: MainRepository,
    private val sessionData: IdentificationState
) : Disposable() {

    private val mutableTitle = MutableLiveData<String>()

    private val mutableLoading = MutableLiveData<Boolean>()

    private val mutableGraph = MutableLiveData<GraphData>()
}
