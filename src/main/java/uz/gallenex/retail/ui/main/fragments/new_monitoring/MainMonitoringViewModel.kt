/*
 * Declares a view model that takes a MainMonitoringRepository and, in its init block, constructs
 * two CardSelectLiveData<Any> instances.
 */
package uz.gallenex.retail.ui.main.fragments.new_monitoring

import androidx.lifecycle.ViewModel
import uz.myid.android.sdk.CardSelectLiveData
import uz.myid.android.sdk.MainMonitoringRepository

class MainMonitoringViewModel(repository: MainMonitoringRepository) : ViewModel() {
    init {
        CardSelectLiveData<Any>()
        CardSelectLiveData<Any>()
    }
}
