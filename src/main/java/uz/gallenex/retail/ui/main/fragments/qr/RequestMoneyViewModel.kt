package uz.gallenex.retail.ui.main.fragments.qr

import uz.myid.android.sdk.CardToCardRepository
import uz.myid.android.sdk.Disposable
import uz.myid.android.sdk.MutableLiveDataState
import uz.myid.android.sdk.Resource

class RequestMoneyViewModel(private val repository: CardToCardRepository) : Disposable() {

    /**
     * Results of the money request and of sharing are kept apart so each screen action observes
     * only its own outcome.
     */
    val requestResult = MutableLiveDataState<Resource<String>>()
    val shareResult = MutableLiveDataState<Resource<String>>()

}
