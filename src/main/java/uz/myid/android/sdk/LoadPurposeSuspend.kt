/*
 * Loads the purpose field for an id and sends the outcome to the view model: a visible purpose, an
 * error message, or a call to the network error handler.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.credit.CreditsViewModel
import uz.gallenex.retail.ui.credit.model.PurposeResponse

suspend fun loadPurpose(
    viewModel: CreditsViewModel,
    id: Long,
) {
    val result = viewModel.creditsRepository.getPurposeField(id)

    if (result is ApiSuccess2) {
        val purpose = result.data as PurposeResponse?
        if (purpose != null && purpose.visible == true) {
            viewModel.purposeLiveData.l(purpose)
        }
    } else if (result is ApiFailure2) {
        viewModel.errorLiveData.l(result.error)
    } else if (result is ApiError) {
        // Only the unKnownHost code goes to the network handler; every other code shows its
        // message.
        if (result.code == "unKnownHost") {
            viewModel.networkErrorHandler().a()
        } else {
            viewModel.errorLiveData.l(result.errorMessage)
        }
    }
}
