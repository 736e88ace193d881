package uz.gallenex.retail.ui.main.dialog

import android.content.SharedPreferences
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.Disposable
import uz.myid.android.sdk.MainRepository
import uz.myid.android.sdk.MutableLiveDataState

class VirtualMasterViewModel(
    val sharedPreferences: SharedPreferences,
    val repository: MainRepository,
    val sessionData: DeviceSession
): Disposable() {

    /**
     * text points at the same object; the order coroutine sets mutableText.
     */
    val mutableText: MutableLiveDataState<String> = MutableLiveDataState()
    val text: MutableLiveDataState<String> = mutableText

    /** Set once the issue request has finished (VirtualMasterDialogFragment observes it). */
    val mutableEnabled: MutableLiveDataState<Boolean> = MutableLiveDataState()
}
