/*
 * Sends a P2P notification-viewed request through the view model's API repository and suspends
 * until that call returns.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.model.P2PNotificationViewedRequest

suspend fun MarkNotificationAsViewedCoroutine(
    viewModel: MainViewModel,
    listener: P2PNotificationViewedRequest,
) {
    viewModel.apiRepository.markNotificationAsViewed(listener)
}
