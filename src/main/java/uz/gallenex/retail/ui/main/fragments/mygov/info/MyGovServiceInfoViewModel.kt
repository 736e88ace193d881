/*
 * Offers two suspending lookups that pass straight to the repository and unwrap its result: a list
 * of service info entries for a group, and one service's info by id. Each returns the inner
 * payload only on ApiSuccess2.
 */
package uz.gallenex.retail.ui.main.fragments.mygov.info

import androidx.lifecycle.ViewModel
import uz.gallenex.retail.ui.main.fragments.mygov.model.MyGovServiceInfo
import uz.myid.android.sdk.MyGovRepository
import uz.myid.android.sdk.ApiSuccess2

class MyGovServiceInfoViewModel(private val repository: MyGovRepository) :
    ViewModel() {

    suspend fun getServiceInfoList(group: String): ArrayList<*>? {
        val asyncResult = repository.getServiceInfoList(
            group
        )
        if (asyncResult is ApiSuccess2) {
            // Both the outer data and the inner data may be null, so a success can still yield
            // null.
            return asyncResult.data?.data
        }
        // Any result other than ApiSuccess2 ends here as null.
        return null
    }

    suspend fun getServiceInfo(serviceId: String): MyGovServiceInfo? {
        val asyncResult = repository.getServiceInfo(
            serviceId
        )
        if (asyncResult is ApiSuccess2) {
            return asyncResult.data?.data
        }
        return null
    }
}
