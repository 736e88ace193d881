/*
 * A ViewModel that takes a MonitoringPagingRepository and constructs three CardSelectLiveData
 * objects in its init block.
 */
package uz.gallenex.retail.ui.main.fragments.monitoring

import androidx.lifecycle.ViewModel
import uz.myid.android.sdk.CardSelectLiveData
import uz.myid.android.sdk.MonitoringPagingRepository

class MonitoringViewModel(repository: MonitoringPagingRepository) : ViewModel() {
    init {
        CardSelectLiveData<Any>()
        CardSelectLiveData<Any>()
        CardSelectLiveData<Any>()
    }
}
