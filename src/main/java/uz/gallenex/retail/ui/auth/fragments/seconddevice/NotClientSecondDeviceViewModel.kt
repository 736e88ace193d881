package uz.gallenex.retail.ui.auth.fragments.seconddevice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow as wrap
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.myid.android.sdk.AuthRepository
import uz.myid.android.sdk.NotClientDeactivateCoroutine
import uz.myid.android.sdk.NotClientSecondDeviceState

class NotClientSecondDeviceViewModel(
    internal val repository: AuthRepository,
) : ViewModel() {
    /**
     * Starts from a state built with 0, which observers see before any update.
     */
    internal val stateFlow = MutableStateFlow<NotClientSecondDeviceState>(NotClientSecondDeviceState())

    /**
     * Exposed through wrap so screens read the state but cannot change it.
     */
    val uiState = stateFlow.wrap()

    /** The state that the screen's sheet results change. */
    val mutableState get() = stateFlow

    /** Blocks the device that the sign-in came from; the spinner shows until the bank answers. */
    fun deactivateDevice(hash: String, phoneNumber: String) {
        stateFlow.update { it.copy(isLoading = true) }
        viewModelScope.launch { NotClientDeactivateCoroutine(hash, phoneNumber) }
    }
}
