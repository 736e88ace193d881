package uz.gallenex.retail.ui.auth.fragments.seconddevice

import uz.myid.android.sdk.AuthRepository
import uz.myid.android.sdk.Disposable
import uz.myid.android.sdk.MutableStateFlow
import uz.myid.android.sdk.NotClientSecondDeviceState
import uz.myid.android.sdk.wrap

class NotClientSecondDeviceViewModel(
    private val repository: AuthRepository,
) : Disposable() {
    /**
     * Starts from a state built with 0, which observers see before any update.
     */
    private val stateFlow = MutableStateFlow<NotClientSecondDeviceState>(NotClientSecondDeviceState(0))

    /**
     * Exposed through wrap so screens read the state but cannot change it.
     */
    val uiState = stateFlow.wrap()
}
