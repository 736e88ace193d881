/*
 * Suspending step that fetches paid card applications through the view model's repository.
 * Depending on the response type, it posts either the list to paidApplications or a message to
 * errorLiveData.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.model.PaidApplication

class LoadPaymentApplicationsContinuation(
    val viewModel: MainViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val response = viewModel.apiRepository.getPaidCardApplications()) {
            is ApiSuccess2<*> -> {
                val body = response.data as ApiError2<*>?
                if (body != null && body.success) {
                    // A successful body with null data posts an empty list rather than nothing.
                    val data = body.data as List<*>?
                    viewModel.paidApplications.setValue((data ?: listOf<Any>()) as List<PaidApplication>)
                } else {
                    // Falls back to the raw response data text when the body or its message is
                    // null.
                    viewModel.errorLiveData.setValue(body?.message ?: response.data.toString())
                }
            }
            is ApiFailure2<*> -> {
                viewModel.errorLiveData.setValue(response.error)
            }
            is ApiCommonError<*> -> {
                // An unknown-host error completes callFromApi instead of showing a message. Any
                // other response type falls through and posts nothing.
                if (response.code == "unKnownHost") {
                    viewModel.callFromApi.onComplete()
                } else {
                    viewModel.errorLiveData.setValue(response.errorMessage)
                }
            }
            else -> {}
        }
    }
}
