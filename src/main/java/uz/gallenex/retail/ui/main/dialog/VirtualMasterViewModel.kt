package uz.gallenex.retail.ui.main.dialog

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.MainRepository
import uz.myid.android.sdk.MutableLiveDataState

class VirtualMasterViewModel(
    val sharedPreferences: SharedPreferences,
    val repository: MainRepository,
    val sessionData: DeviceSession
): ViewModel() {

    /**
     * text points at the same object; the order coroutine sets mutableText.
     */
    val mutableText: MutableLiveDataState<String> = MutableLiveDataState()
    val text: MutableLiveDataState<String> = mutableText

    /** Set once the issue request has finished (VirtualMasterDialogFragment observes it). */
    val mutableEnabled: MutableLiveDataState<Boolean> = MutableLiveDataState()
}
