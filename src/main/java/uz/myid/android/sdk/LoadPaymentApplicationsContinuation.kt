package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import uz.gallenex.retail.ui.main.MainViewModel

class LoadPaymentApplicationsContinuation(
    val viewModel: MainViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Success with a body flagged success publishes data, a missing list becoming empty; any
        // other success publishes the message or the raw value as an error.
        when (val response = viewModel.apiRepository.getPaidCardApplications()) {
            is ApiSuccess2 -> {
                val body = response.value as ApiError2?
                if (body != null && body.success) {
                    val data = body.data as List<*>?
                    viewModel.paymentApplicationsLiveData.setValue(data ?: listOf<Any>())
                } else {
                    viewModel.errorLiveData.setValue(body?.message ?: response.value.toString())
                }
            }
            is ApiFailure2 -> {
                viewModel.errorLiveData.setValue(response.message)
            }
            is ApiError -> {
                // An unknown host goes to the dedicated handler instead of the error stream; other
                // result types are ignored.
                if (response.code == "unKnownHost") {
                    viewModel.getCallFromApi().onUnknownHost()
                } else {
                    viewModel.errorLiveData.setValue(response.errorMessage)
                }
            }
            else -> {}
        }
    }
}
