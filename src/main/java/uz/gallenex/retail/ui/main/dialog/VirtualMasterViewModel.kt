package uz.gallenex.retail.ui.main.dialog

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.MainRepository

class VirtualMasterViewModel(
    val sharedPreferences: SharedPreferences,
    val repository: MainRepository,
    val sessionData: DeviceSession
): ViewModel() {

    /**
     * text points at the same object; the order coroutine sets mutableText.
     */
    val mutableText: MutableLiveData<String> = MutableLiveData()
    val text: MutableLiveData<String> = mutableText

    /** Set once the issue request has finished (VirtualMasterDialogFragment observes it). */
    val mutableEnabled: MutableLiveData<Boolean> = MutableLiveData()
}
