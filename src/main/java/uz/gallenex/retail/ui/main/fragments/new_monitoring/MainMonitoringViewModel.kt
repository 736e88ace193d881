package uz.gallenex.retail.ui.main.fragments.new_monitoring

import uz.myid.android.sdk.CardSelectLiveData
import uz.myid.android.sdk.Disposable
import uz.myid.android.sdk.MainMonitoringRepository

/**
 * The repository parameter is not stored, so nothing in this class can reach it after
 * construction.
 */
class MainMonitoringViewModel(repository: MainMonitoringRepository) : Disposable() {
    init {
        CardSelectLiveData<Any>()
        CardSelectLiveData<Any>()
    }
}
