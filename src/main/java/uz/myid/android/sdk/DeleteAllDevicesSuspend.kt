/*
 * Asks the view model's repository to delete all devices and routes the outcome back to the view
 * model. Success does nothing, and an "unKnownHost" code retries the call returned by
 * getCallFromApi. Every other failure message is posted to errorLiveData.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.TokenRequest

suspend fun deleteAllDevicesSuspend(viewModel: MainViewModel, request: TokenRequest) {
    when (val deleteAllDevicesResult = viewModel.apiRepository.deleteAllDevices(request)) {
        is Success -> {
            // nothing to do on success
        }
        is ApiError -> viewModel.errorLiveData.value = deleteAllDevicesResult.error
        is ApiCommonError -> when (deleteAllDevicesResult.code) {
            "unKnownHost" -> viewModel.getCallFromApi().retry()
            else -> viewModel.errorLiveData.value = deleteAllDevicesResult.errorMessage
        }
    }
}
