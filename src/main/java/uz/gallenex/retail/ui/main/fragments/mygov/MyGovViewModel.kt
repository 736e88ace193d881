/*
 * Loads the list of services through the repository and unwraps its reply for the caller. The
 * reply is read in two steps: first the Success result, then its DefaultResponse body, whose data
 * is cast to a list of services.
 */
package uz.gallenex.retail.ui.main.fragments.mygov

import androidx.lifecycle.MutableLiveData as CardSelectLiveData
import androidx.lifecycle.ViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.mygov.model.MyGovServicesResponse as MyGov
import uz.myid.android.sdk.DefaultResponse
import uz.myid.android.sdk.MyGovRepository
import uz.myid.android.sdk.ApiSuccess2 as Success

class MyGovViewModel(val repository: MyGovRepository) : ViewModel() {
    private val liveCardSelect: CardSelectLiveData<Card> = CardSelectLiveData()

    suspend fun loadServices(): ArrayList<MyGov> {
        val response = repository.getServices()
        if (response is Success){
            val nonNull = response.data as DefaultResponse<*>?
            if (nonNull != null){
                val data = nonNull.data
                val nonNull2 = data as ArrayList<MyGov>?
                if (nonNull2 != null) {
                    return nonNull2
                }
            }
        }
        // Any other reply, or a null at any step, gives an empty list, so callers never get null.
        return arrayListOf()
    }
}
