/*
 * Suspending step that calls deleteAllDevices with the given token request and routes failures to
 * the view model's error LiveData.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.TokenRequest

internal class DeleteSingleDeviceContinuation(
    private val viewModel: MainViewModel,
    private val request: TokenRequest
) {
    suspend operator fun invoke() {
        when (val result = viewModel.apiRepository.deleteAllDevices(request)) {
            is Success -> {}
            is ApiError -> viewModel.errorLiveData.postValue(result.error)
            is ApiCommonError ->
                if (result.code == "unKnownHost") viewModel.getCallFromApi().call()
                else viewModel.errorLiveData.postValue(
                    result.errorMessage
                )
        }
    }
}
