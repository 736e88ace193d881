/*
 * Holds state for a list of credit applications: the credit models, an error message and a loaded
 * flag.
 */
package uz.gallenex.retail.ui.main.fragments.notifications.zayavki

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uz.gallenex.retail.ui.main.model.SingleCreditModel
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.MainRepository

class ZayavkiViewModel(
    val repository: MainRepository,
    sessionData: DeviceSession,
) :
    ViewModel() {

    var loaded: Boolean = false
    val errorMessage = MutableLiveData<String>()
    /**
     * This is the same LiveData instance as errorMessage under a second name, not a copy.
     */
    val errorLiveData = errorMessage
    val credits = MutableLiveData<ArrayList<SingleCreditModel>>()

}
