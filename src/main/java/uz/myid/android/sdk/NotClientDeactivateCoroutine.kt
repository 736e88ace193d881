package uz.myid.android.sdk

import kotlinx.coroutines.flow.update
import uz.gallenex.retail.ui.auth.fragments.seconddevice.NotClientSecondDeviceViewModel
import uz.gallenex.retail.ui.auth.fragments.seconddevice.SecondDeviceDialogType

internal suspend fun NotClientSecondDeviceViewModel.NotClientDeactivateCoroutine(deviceId: String, deviceToken: String) {
    // Both outcomes clear isLoading, so the spinner stops whether blocking succeeds or
    // fails.
    repository.blockActiveDevices(deviceId, deviceToken).onSuccess {
        stateFlow.update {
            it.copy(isLoading = false, isSecondDeviceFlowFinished = true)
        }
    }.onFailure {
        // On failure isSecondDeviceFlowFinished is left untouched, and the error is shown through the
        // dialog type instead.
        stateFlow.update {
            it.copy(isLoading = false, displayedSheet = SecondDeviceDialogType.NOT_CLIENT_DEACTIVATE_ERROR)
        }
    }
}
